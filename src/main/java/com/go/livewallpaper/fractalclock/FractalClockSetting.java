package com.go.livewallpaper.fractalclock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class FractalClockSetting extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
		pre.registerOnSharedPreferenceChangeListener(FractalClock_WPS.engine);
	}
	
	@Override
	public boolean onPreferenceTreeClick(
			PreferenceScreen preferenceScreen, Preference preference) {
		if("about".equals(preference.getKey())) {
			Uri uri = Uri.parse("mailto:support@company.example");   
			Intent it = new Intent(Intent.ACTION_VIEW, uri);     
			startActivity(it);  
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
}
