/*
 * Downloads an update in the background while showing a notification. onStartCommand reads the
 * message and download address from the starting Intent and posts a notification with a custom
 * layout under a fixed id. It then creates an UpdateHandler on the calling thread's Looper, sends
 * it an initial message and starts a DownloadThread with the address; both receive this service.
 * installApk hands a downloaded file to the system installer.
 */
package cn.jalrovia.hcp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import cn.jalrovia.hcp.activity.MainActivity;
import cn.jalrovia.hcp.activity.R;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.StringUtils;

import java.io.File;

/**
 * 
 * 更新的service 后台下载文件的服务
 */
public class UpdateService extends Service {
	File apkFile = null;
	
	Notification notification;
	NotificationManager notificationManager;
	RemoteViews remoteViews;
	
	UpdateHandler handler;
	boolean isCancelled = false;
	int progress = 0;
	/**
	 * Because this id is fixed, every notify using it replaces the same notification instead of
	 * adding another.
	 */
	int notificationId = 1234;
	
	final void installApk(File f, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The new-task flag is required because the activity is started from a context that is not
		// an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.debug("UpdateService", "onStartCommand");
		if (intent == null) {// 被系统重启时没有下载地址
			// Returning START_NOT_STICKY here keeps the system from restarting the service again
			// without a download address.
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		
		String title = intent.getStringExtra("msg");
		notificationManager= (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		if(StringUtils.isNotEmpty(title)){
			notification.tickerText = title + "更新";
		}else{
			notification.tickerText = getString(R.string.app_name) + "更新";
		}
		notification.when = System.currentTimeMillis();
		notification.defaults= Notification.DEFAULT_LIGHTS;
		
		remoteViews = new RemoteViews(getPackageName(), R.layout.layout_service_update);
		notification.contentView = remoteViews;
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(notificationId, notification);
		
		// onStartCommand runs on the main thread, so Looper.myLooper() gives the main Looper and
		// the handler's messages are processed there.
		handler = new UpdateHandler(this, Looper.myLooper(), this);
		Message message = handler.obtainMessage(3, 0);
		handler.sendMessage(message);

		startDownload(intent.getStringExtra("url"));
		return super.onStartCommand(intent, flags, startId);
	}

	private void startDownload(String url) {
		DownloadThread downloadThread = new DownloadThread(this, url);
		downloadThread.start();
	}
}
