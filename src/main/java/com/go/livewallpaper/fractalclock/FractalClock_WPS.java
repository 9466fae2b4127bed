package com.go.livewallpaper.fractalclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import com.aoi.livewallpaper.fractalclock.FractalClockGL;

public class FractalClock_WPS extends GLWallpaperService{

    FractalClockRenderer clockSettings;

	public static FractalClockEngine engine;
	@Override
	public WallpaperService.Engine onCreateEngine() {
        if(clockSettings == null){
            clockSettings = new FractalClockRenderer(this);
        }
        
		SharedPreferences preferences = 
			this.getSharedPreferences("com.go.livewallpaper.fractalclock_preferences", Context.MODE_PRIVATE);
	    FractalClockGL.showTime(preferences.getBoolean("ShowTime", true));
	    FractalClockGL.showClock(preferences.getBoolean("ShowClock", true));
        
        // Time
        clockSettings.setUse12Hour((preferences.getBoolean("set12or24", true)));
        boolean secFlash = preferences.getBoolean("SecFlash", false);
        clockSettings.setSecFlash(secFlash);
        engine = new FractalClockEngine(this);
		return engine;
	}
	
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
}
