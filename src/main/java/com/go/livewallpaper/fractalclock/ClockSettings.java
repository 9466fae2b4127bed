package com.go.livewallpaper.fractalclock;

import android.opengl.GLSurfaceView;

/**
 * The renderer that GLThread drives, with the clock's time settings.
 */
interface ClockSettings extends GLSurfaceView.Renderer {
    void setUse12Hour(boolean use24Hour);

    void setSecFlash(boolean sec);
}
