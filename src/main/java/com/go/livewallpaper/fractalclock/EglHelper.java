package com.go.livewallpaper.fractalclock;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Holds the EGL display, config, context and window surface of one GLThread.
 */
final class EglHelper {
	EGLConfig eglConfig;
	private EGL10 egl;
	private EGLDisplay eglDisplay;
	private EGLContext eglContext;
	private EGLSurface eglSurface;
	private EglConfigChooser configChooser;
	private EglContextFactory contextFactory;
	private EglSurfaceFactory surfaceFactory;
	private GLProvider glProvider;

	EglHelper(EglConfigChooser configChooser, EglContextFactory contextFactory,
			EglSurfaceFactory surfaceFactory, GLProvider glProvider) {
		this.configChooser = configChooser;
		this.contextFactory = contextFactory;
		this.surfaceFactory = surfaceFactory;
		this.glProvider = glProvider;
	}

	/**
	 * Initialises the display and makes the context; a context kept from before is used again.
	 */
	public final void start() {
		if (egl == null) {
			egl = (EGL10) EGLContext.getEGL();
		}
		if (eglDisplay == null) {
			eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			egl.eglInitialize(eglDisplay, new int[2]);
			eglConfig = configChooser.chooseConfig(egl, eglDisplay);
		}
		if (eglContext == null) {
			eglContext = contextFactory.createContext(egl, eglDisplay, eglConfig);
		}
		eglSurface = null;
	}

	public final GL createSurface(SurfaceHolder holder) {
		destroySurface();
		eglSurface = surfaceFactory.createSurface(egl, eglDisplay, eglConfig, holder);
		egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
		if (glProvider != null) {
			return glProvider.getGL();
		}
		return eglContext.getGL();
	}

	public final void swap() {
		egl.eglSwapBuffers(eglDisplay, eglSurface);
	}

	public final void destroySurface() {
		if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
			egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_CONTEXT);
			surfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
			eglSurface = null;
		}
	}

	public final void finish() {
		if (eglContext != null) {
			contextFactory.destroyContext(egl, eglDisplay, eglContext);
			eglContext = null;
		}
		if (eglDisplay != null) {
			egl.eglTerminate(eglDisplay);
			eglDisplay = null;
		}
	}
}
