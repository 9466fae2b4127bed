package com.go.livewallpaper.fractalclock;

import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

final class GLThread extends Thread {
	GLThread(ClockSettings clocksettings, EglConfigChooser configChooser,
			EglContextFactory contextFactory, EglSurfaceFactory surfaceFactory,
			GLProvider glProvider) {
		renderMode = 1;
        width = 0;
        height = 0;
        needRedraw = true;
        sizeChanged = true;
		glThreadManager = new GLThreadManager(this);
		exited = false;
		eventQueue = new ArrayList();
		renderer = clocksettings;
		this.configChooser = configChooser;
		this.contextFactory = contextFactory;
		this.surfaceFactory = surfaceFactory;
		this.glProvider = glProvider;
	}

	private void releaseEglContext() {
		if (eglHasContext) {
			eglHasContext = false;
			eglHelper.destroySurface();
			glThreadManager.releaseEgl(this);
		}
	}

	private void renderLoop() throws InterruptedException {
		eglHelper = new EglHelper(this.configChooser, this.contextFactory,
				this.surfaceFactory, this.glProvider);
		boolean needSurfaceChanged = true;
		boolean needSurfaceCreated = true;
		GL10 gl = null;
		try {
			mainLoop:
			while (!shouldExit()) {
				boolean createdContext;
				boolean createSurface;
				boolean runEvents;
				int w;
				int h;
				synchronized (glThreadManager) {
					createdContext = false;
					while (true) {
						if (paused) {
							releaseEglContext();
						}
						if (!hasSurface) {
							if (!eglReleased) {
								releaseEglContext();
								eglReleased = true;
								glThreadManager.notifyAll();
							}
						} else if (!eglHasContext && glThreadManager.tryAcquireEgl(this)) {
							eglHasContext = true;
							eglHelper.start();
							needRedraw = true;
							createdContext = true;
						}
						
						if (exited) {
							return;
						}
						if (releaseRequested) {
							releaseRequested = false;
							runEvents = true;
							createSurface = false;
							h = 0;
							w = 0;
							break;
						}
						
						// Wait until there is something to draw
						if (paused || !hasSurface || !eglHasContext
								|| width <= 0 || height <= 0
								|| !needRedraw && renderMode != 1) {
							glThreadManager.wait();
							continue;
						}

						createSurface = sizeChanged;
						w = width;
						h = height;
						sizeChanged = false;
						needRedraw = false;
						
						if (hasSurface && eglReleased) {
							eglReleased = false;
							glThreadManager.notifyAll();
							createSurface = true;
						}
						runEvents = false;
						break;
					}
				}
			
				if (runEvents) {
					do {
						Runnable r = dequeueEvent();
						if (r == null) {
							continue mainLoop;
						}
						r.run();
					} while (!shouldExit());
					return;
				}
				
				if (createdContext) {
					createSurface = true;
					needSurfaceCreated = true;
				}
				
				if (createSurface) {
					gl = (GL10) eglHelper.createSurface(surfaceHolder);
					needSurfaceChanged = true;
				}
				
				if (needSurfaceCreated) {
					renderer.onSurfaceCreated(gl, eglHelper.eglConfig);
					needSurfaceCreated = false;
				}
				
				if (needSurfaceChanged) {
					renderer.onSurfaceChanged(gl, w, h);
					needSurfaceChanged = false;
				}
				
				if (w > 0 && h > 0) {
					renderer.onDrawFrame(gl); 
					eglHelper.swap();
				}
			}
		} finally {
			synchronized (glThreadManager) {
				releaseEglContext();
				eglHelper.finish();
			}
		}
	}

	private boolean shouldExit() {
		synchronized (glThreadManager) {
			return exited;
		}
	}

	private Runnable dequeueEvent() {
		synchronized (this) {
			Runnable r;
			if(eventQueue.size() > 0) {
				r = (Runnable) eventQueue.remove(0);
			}
			else {
				r = null;
			}
			return r;
		}
	}

	GLThread eglOwner;
	private GLThreadManager glThreadManager;
	private boolean sizeChanged ;
	private boolean hasSurface;
	private boolean eglReleased;
	private boolean eglHasContext;
	private boolean paused;
	private boolean releaseRequested;
	private SurfaceHolder surfaceHolder;
	private EglHelper eglHelper;
	private ArrayList eventQueue;
	public boolean exited;
	private int width;
	private int height;
	private boolean needRedraw;
	private int renderMode;
	private ClockSettings renderer;
	private EglConfigChooser configChooser;
	private EglContextFactory contextFactory;
	private EglSurfaceFactory surfaceFactory;
	private GLProvider glProvider;
	
	@Override
	public final void run() {
		setName((new StringBuilder()).append("GLThread ").append(getId()).toString());
		try {
			renderLoop();
		} catch (InterruptedException ex) {
			return;
		} finally {
			glThreadManager.threadExiting(this);
		}
	}
	
	public final void setRenderModeWhenDirty() {
		synchronized (glThreadManager) {
			renderMode = 1;
			glThreadManager.notifyAll();
		}
	}

	public final void onWindowResize(int w, int h) {
		synchronized (glThreadManager) {
			width = w;
			height = h;
			sizeChanged = true;
			glThreadManager.notifyAll();
		}
	}

	public final void setSurface(SurfaceHolder holder) {
		surfaceHolder = holder;
		synchronized (glThreadManager) {
			hasSurface = true;
			glThreadManager.notifyAll();
		}
	}

	public final void releaseSurface() {
		synchronized (glThreadManager) {
			hasSurface = false;
			glThreadManager.notifyAll();
			while (eglReleased == false && isAlive() && !exited) {
				try {
					glThreadManager.wait();
				} catch (InterruptedException ex) {
    				Thread.currentThread().interrupt();
				}
			}
		}
	}

	public final void onPause() {
		synchronized (glThreadManager) {
			paused = true;
			glThreadManager.notifyAll();
		}
	}

	public final void onResume() {
		synchronized (glThreadManager) {
			paused = false;
			needRedraw = true;
			glThreadManager.notifyAll();
		}
	}

	public final void requestExitAndWait() {
		synchronized (glThreadManager) {
			exited = true;
			glThreadManager.notifyAll();
		}

		try {
			join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}
}
