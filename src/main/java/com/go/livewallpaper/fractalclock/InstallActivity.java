package com.go.livewallpaper.fractalclock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the package installer on the downloaded launcher apk.
 */
public class InstallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(DownloadService.apkFile()),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}
}
