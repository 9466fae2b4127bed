package com.go.livewallpaper.fractalclock;

import android.app.AlertDialog;
import android.view.KeyEvent;

final class ExitDialog extends AlertDialog {
	private MyThemes owner;
	
	protected ExitDialog() {
		super(null);
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = super.onKeyDown(keyCode, event);
		owner.finish();
		return result;
	}
}
