package com.go.livewallpaper.fractalclock;

import android.content.DialogInterface;
import android.content.Intent;

final class StartDownloadListener implements DialogInterface.OnClickListener {
	 private PopActivity activity = null;
	
	 StartDownloadListener(PopActivity instance) {
		this.activity = instance;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		Intent i = new Intent(activity, DownloadService.class);
		activity.startService(i);
		activity.finish();
	}
}
