package com.go.livewallpaper.fractalclock;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	private PopActivity activity = null;
	
	CancelListener(PopActivity instance) {
		activity = instance;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
