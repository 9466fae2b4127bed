package com.go.livewallpaper.downloadGL;

import android.content.Context;
import android.content.Intent;

import com.go.livewallpaper.fractalclock.InstallActivity;
import com.go.livewallpaper.fractalclock.PopActivity;

/**
 * Asks before downloading the launcher, or offers to install it when it is already downloaded.
 */
public class ThemeDownloader extends LauncherDownloader {
	private Context context;

	public ThemeDownloader(Context context) {
		this.context = context;
	}

	@Override
	public void start() {
		Class<?> page = isDownloaded() ? InstallActivity.class : PopActivity.class;
		context.startActivity(new Intent(context, page));
	}
}
