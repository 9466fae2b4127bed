package com.go.livewallpaper.downloadGL;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records the theme's registration, and whether the launcher was there, in the app's preferences.
 */
public final class ThemeRegistration {
	static final String PREFERENCES = "theme_registration";
	static final String COMPONENT = "component";
	static final String LAUNCHER_INSTALLED = "launcherInstalled";

	private ThemeRegistration() {
	}

	public static void onLauncherMissing(Context context, String packageName, String className) {
		register(context, packageName, className, false);
	}

	public static void onLauncherInstalled(Context context, String packageName, String className) {
		register(context, packageName, className, true);
	}

	private static void register(Context context, String packageName, String className, boolean installed) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		preferences.edit()
				.putString(COMPONENT, packageName + "/" + className)
				.putBoolean(LAUNCHER_INSTALLED, installed)
				.commit();
	}
}
