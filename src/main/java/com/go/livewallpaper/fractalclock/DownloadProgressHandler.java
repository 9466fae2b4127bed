package com.go.livewallpaper.fractalclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

/**
 * 此类用来实现线程间的信息传递
 *
 */
final class DownloadProgressHandler extends Handler {

	private DownloadService service;
	/**
	 * A Handler made this way binds to the constructing thread's Looper, so handleMessage runs on
	 * that thread.
	 */
	DownloadProgressHandler(DownloadService context) {
		super();
		service = context;
	}
	@Override
	public void handleMessage(Message msg) {
		// put message to notification
		service.notification.contentView.setProgressBar(R.id.pb, 100, msg.arg1, false);
		service.notification.contentView.setTextViewText(R.id.tv, msg.arg1 + "%");
		service.notificationManager.notify(18, service.notification);
		
		// Checked after every progress update. Id 18 is the progress notification and is cancelled
		// before the completion notification is posted as 19.
		if (DownloadService.downloadFinished) {
			// download finish, change to another notification
			service.notificationManager.cancel(18);
			service.notification = new Notification(android.R.drawable.stat_sys_download_done,
					service.getResources().getString(R.string.downloaded), System.currentTimeMillis());
			service.notification.contentView = new RemoteViews(service.getApplication().getPackageName(), R.layout.install);
			
			// set the notification pending event
			Intent i = new Intent(service, InstallActivity.class); 
			PendingIntent contentIntent = PendingIntent.getActivity(service, 0, i, 0);
			service.notification.contentIntent = contentIntent;
			
			service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			service.notificationManager.notify(19, service.notification);
			
			// stop service
			service.stopSelf();
		}
		super.handleMessage(msg);
	}

}
