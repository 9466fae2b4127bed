package com.go.livewallpaper.fractalclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.go.livewallpaper.downloadGL.ExtraKeys;
import com.go.livewallpaper.downloadGL.LauncherChecker;
import com.go.livewallpaper.downloadGL.LauncherDownloader;
import com.go.livewallpaper.downloadGL.ThemeRegistration;

import java.util.Locale;

public class MyThemes extends Activity {
	private final String packageName = "com.gau.go.launcherex";
	private static MyThemes instance = null;
	private ImageView markView = null;
	private BroadcastReceiver receiver = null;
	private boolean resumed = false;
	private ExitDialog dialog = null;
	private Button downloadButton = null;
	private static float scale = 1.0f;
	LauncherDownloader hook = null;
	
	public MyThemes() {
		hook = null;
		downloadButton = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean installed = LauncherChecker
				.isInstalled(this);
		if (!installed) {
			setContentView(R.layout.launcher);
			markView = (ImageView) findViewById(R.id.markman);
			Context context = getApplicationContext();
			boolean IsCn = context.getResources().getConfiguration().locale
					.equals(Locale.SIMPLIFIED_CHINESE)
					|| context.getResources().getConfiguration().locale
							.equals(Locale.TRADITIONAL_CHINESE);
			if (IsCn) {
				markView.setBackgroundResource(R.drawable.markman_cn);
			} else {
				markView.setBackgroundResource(R.drawable.markman_en);
			}

			downloadButton = (Button) findViewById(R.id.download);
			if (downloadButton != null) {
				downloadButton.setOnClickListener(new DownloadClickListener(this));
				boolean isDownloaded = LauncherDownloader
						.isDownloaded();
				if (isDownloaded) {
					downloadButton.setText(getString(R.string.install_button));
				}
			}

			ThemeRegistration
					.onLauncherMissing(getApplicationContext(),
							getApplicationContext().getPackageName(), MyThemes.class
									.getName());

			Intent intent = new Intent();
			intent.setAction("com.jiubang.intent.action.HIDE_OTHERS_ICON");
			StringBuilder builder = new StringBuilder();
			builder.append(getPackageName()).append(FractalClock_WPS.class.getName());
			intent.putExtra("name", builder.toString());
			sendBroadcast(intent);
		} else {
			Intent intent = new Intent(this, HowToActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	}

	public final void close() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumed) {
			resumed = false;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		intent.getBooleanExtra(ExtraKeys.FLAG_KEY, false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
		if (receiver != null) {
			try {
				getApplication().unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		instance = null;
	}

}
