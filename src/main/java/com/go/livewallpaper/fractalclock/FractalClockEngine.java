package com.go.livewallpaper.fractalclock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import com.aoi.livewallpaper.fractalclock.FractalClockGL;
import com.go.livewallpaper.downloadGL.ComponentLauncher;
import com.go.livewallpaper.downloadGL.SetupChecker;

final class FractalClockEngine extends GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {

    private FractalClock_WPS service;
	public FractalClockEngine(FractalClock_WPS context) {
		super(context);
		this.service = context;
		setRenderer(service.clockSettings);		
		requestRender();
	}
	
	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(false);
	}
	/**
	 * Applies a single changed key; the defaults must match those in onSurfaceChanged.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("ShowTime")) {
			FractalClockGL.showTime(sharedPreferences.getBoolean("ShowTime", true));
		}
		if (key.equals("ShowClock")) {
			FractalClockGL.showClock(sharedPreferences.getBoolean("ShowClock", true));
		}	
		if (key.equals("set12or24")) {
			// Because setUse12Hour inverts its argument, a stored true gives 24-hour display.
			boolean hour12 = sharedPreferences.getBoolean("set12or24", true); 
			this.service.clockSettings.setUse12Hour(hour12);
		}
		if (key.equals("SecFlash")) {

			boolean secFlash = sharedPreferences.getBoolean("SecFlash",
					false);

			this.service.clockSettings.setSecFlash(secFlash);

		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder,int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
	    // Reapplies every setting here, because the change listener only fires on later edits. The
	    // file name must match the one the settings screen writes.
	    SharedPreferences sharedPreferences = this.service.getSharedPreferences("com.go.livewallpaper.fractalclock_preferences", Context.MODE_PRIVATE);
	    
	  	FractalClockGL.showTime(sharedPreferences.getBoolean("ShowTime", true));

		FractalClockGL.showClock(sharedPreferences.getBoolean("ShowClock", true));	

		boolean hour12 = sharedPreferences.getBoolean("set12or24", true); 
		this.service.clockSettings.setUse12Hour(hour12);	
		
		boolean secFlash = sharedPreferences.getBoolean("SecFlash",
				false);

		this.service.clockSettings.setSecFlash(secFlash);

	}
	private boolean iconHidden = false;
	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			// iconHidden is set on the first visible call, so the launch and broadcast happen at
			// most once per engine.
			if(!iconHidden && !SetupChecker.isDone(service)) {
				ComponentLauncher.launch(service.getApplicationContext(), service.getApplicationContext().getPackageName(), MyThemes.class.getName());
				
				Intent intent = new Intent();
				intent.setAction("com.jiubang.intent.action.HIDE_OTHERS_ICON");
				// Package name and class name are joined with no separator.
				intent.putExtra("name", service.getPackageName() + FractalClock_WPS.class.getName());
				service.sendBroadcast(intent);
			}
			iconHidden = true;
		}
		super.onVisibilityChanged(visible);
	}

}
