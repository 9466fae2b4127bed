package com.go.livewallpaper.downloadGL;

import android.content.Context;
import android.content.pm.PackageManager;

public final class LauncherChecker {
	static final String LAUNCHER_PACKAGE = "com.gau.go.launcherex";

	private LauncherChecker() {
	}

	public static boolean isInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(LAUNCHER_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
