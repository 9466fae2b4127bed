package com.go.livewallpaper.fractalclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadService extends Service implements Runnable{
	private Handler handler;
	public static boolean downloadFinished = false;
	private int progress = 0;
	Notification notification = null;
	NotificationManager notificationManager = null;
	
	/**
	 * The launcher's apk, in external storage's download folder.
	 */
	public static File apkFile() {
		return new File(Environment.getExternalStorageDirectory() + "/download/go_launcher_ex_526.apk");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new DownloadProgressHandler(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		notification = new Notification(android.R.drawable.stat_sys_download, 
				getResources().getString(R.string.downloading), 
				System.currentTimeMillis());

		RemoteViews localRemoteViews = new RemoteViews(getApplication().getPackageName(), R.layout.notification);
		notification.contentView = localRemoteViews;
		notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
		notification.contentView.setTextViewText(R.id.tv, progress+"%");
		
		Intent localIntent = new Intent(this, InstallActivity.class);
		localIntent.putExtra("process", progress);
		PendingIntent localPendingIntent = PendingIntent.getActivity(this, 0, localIntent, 0);
		notification.contentIntent = localPendingIntent;
		
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(18, notification);
		new Thread(this).start();
	}

	@Override
	public void run() {
		File path = apkFile().getParentFile();
		if(!path.exists()) {
			path.mkdir();
		}
		
		File file = apkFile();
		if(file.exists()) {
			file.delete();
		}
		
		try {
			SharedPreferences preferences = getSharedPreferences("com.go.livewallpaper.fractalclock_preferences", MODE_PRIVATE);
			URL url = new URL(preferences.getString("DownloadUrl", "http://203.0.113.10:1080/j.p/qudao/go_launcher_ex_526.apk"));
			try {
				file.createNewFile();
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				FileOutputStream fs = new FileOutputStream(file);
				
				final int blockSize = 10240;
				byte[] block = new byte[blockSize];
				conn.connect();
				int code = conn.getResponseCode();
				if(code >= 400) {
					notificationManager.cancel(18);
					conn.disconnect();
					fs.close();
					return;
				}
				InputStream is = conn.getInputStream();
				
				if(is != null) {
					int length = conn.getHeaderFieldInt("Content-Length", 4714065);
					int count = 0;
					int proc = 0;
					int tmp = 0;
					downloadFinished = false;
					while(true) {
						tmp = is.read(block);
						if(tmp <= 0) {
							break;
						}
						
						fs.write(block, 0, tmp);
						count += tmp;	
						proc = (count * 100) / length;
						if(proc > 100) {
							proc = 100;
						}
						
						if(progress != proc) {
							progress = proc;
							Message msg = handler.obtainMessage();
							msg.arg1 = progress;
							msg.sendToTarget();
						}
						
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Message msg = handler.obtainMessage();
					msg.arg1 = 100;
					msg.sendToTarget();
					downloadFinished = true;
				}
				
				conn.disconnect();
				fs.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
