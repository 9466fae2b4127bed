package com.go.livewallpaper.downloadGL;

import com.go.livewallpaper.fractalclock.DownloadService;

public abstract class LauncherDownloader {
	public abstract void start();

	/**
	 * Whether DownloadService has written the launcher's apk.
	 */
	public static boolean isDownloaded() {
		return DownloadService.apkFile().exists();
	}
}
