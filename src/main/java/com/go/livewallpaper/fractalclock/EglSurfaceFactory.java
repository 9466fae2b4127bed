package com.go.livewallpaper.fractalclock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates and destroys window surfaces for a given display and config.
 */
interface EglSurfaceFactory {
    public abstract EGLSurface createSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object window);

    public abstract void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
}
