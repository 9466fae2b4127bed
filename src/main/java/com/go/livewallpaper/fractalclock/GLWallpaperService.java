package com.go.livewallpaper.fractalclock;

import android.service.wallpaper.WallpaperService;

public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GLEngine(this);
    }

}
