package com.go.livewallpaper.fractalclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

public class PopActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		int type = i.getIntExtra("type", 2);
		if(type == 2) {
			new AlertDialog.Builder(PopActivity.this)
				.setTitle(R.string.launcher_title)
			 	.setIcon(R.drawable.golauncher)
			 	.setMessage(R.string.launcher_sumary)
			 	.setPositiveButton(R.string.alertyes, 
			 			new StartDownloadListener(PopActivity.this))
			 		
			 	.setNegativeButton(R.string.alertno, 
			 			new CancelListener(PopActivity.this))
			 	.create()
			 	.show();
		}
	}
}
