package com.go.livewallpaper.downloadGL;

import android.content.Context;

public final class SetupChecker {
	private SetupChecker() {
	}

	/**
	 * Setup is done once the theme is registered with the launcher installed.
	 */
	public static boolean isDone(Context context) {
		return context.getSharedPreferences(ThemeRegistration.PREFERENCES, Context.MODE_PRIVATE)
				.getBoolean(ThemeRegistration.LAUNCHER_INSTALLED, false);
	}
}
