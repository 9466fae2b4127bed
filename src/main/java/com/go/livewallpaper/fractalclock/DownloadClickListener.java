package com.go.livewallpaper.fractalclock;

import android.view.View;

import com.go.livewallpaper.downloadGL.ThemeDownloader;

/**
 * this class is the listening implement class of download button clicked
 * 
 */
final class DownloadClickListener implements View.OnClickListener {

	private MyThemes themes;

	DownloadClickListener(MyThemes context) {
		themes = context;
	}
	@Override
	public void onClick(View v) {
		// start download theme
		themes.hook = new ThemeDownloader(themes);
		themes.hook.start();
		themes.close();
	}

}
