package com.go.livewallpaper.fractalclock;

import javax.microedition.khronos.opengles.GL;

interface GLProvider {
    GL getGL();
}
