package com.go.livewallpaper.fractalclock;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper engine that draws through a GLThread.
 */
class GLEngine extends WallpaperService.Engine {
	private GLThread glThread;

	GLEngine(GLWallpaperService service) {
		service.super();
	}

	public void setRenderer(ClockSettings renderer) {
		glThread = new GLThread(renderer, new Rgb565ConfigChooser(),
				new DefaultContextFactory(), new WindowSurfaceFactory(), null);
		glThread.start();
	}

	public void requestRender() {
		glThread.setRenderModeWhenDirty();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		glThread.setSurface(holder);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		glThread.onWindowResize(width, height);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		glThread.releaseSurface();
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			glThread.onResume();
		} else {
			glThread.onPause();
		}
		super.onVisibilityChanged(visible);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		glThread.requestExitAndWait();
	}
}
