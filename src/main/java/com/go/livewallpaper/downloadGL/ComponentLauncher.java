package com.go.livewallpaper.downloadGL;

import android.content.Context;
import android.content.Intent;

public final class ComponentLauncher {
	private ComponentLauncher() {
	}

	/**
	 * Starts the given activity in a new task.
	 */
	public static void launch(Context context, String packageName, String className) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
