package com.go.livewallpaper.fractalclock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.go.livewallpaper.downloadGL.LauncherChecker;
import com.go.livewallpaper.downloadGL.ThemeRegistration;

import java.util.List;

public class HowToActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(LauncherChecker.isInstalled(this)){
			ThemeRegistration.onLauncherInstalled(
					getApplicationContext(),
					getApplicationContext().getPackageName(),
					MyThemes.class.getName());
		}
		Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		boolean support = (activities.size() > 0);
		if(support) {
			Intent i = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			startActivity(i);
			Toast.makeText(HowToActivity.this, R.string.howto_ok, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(HowToActivity.this, R.string.howto_nosupport, Toast.LENGTH_LONG).show();
		}
		finish();
	}

}
