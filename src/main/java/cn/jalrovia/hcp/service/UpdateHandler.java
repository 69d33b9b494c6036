/*
 * Runs on the given looper and turns the download thread's message codes into changes to the
 * UpdateService's notification and lifecycle. Code 0 toasts the message text. Code 2 resets
 * progress, removes the notification, installs the File and stops the service. Code 3 redraws the
 * bar. Code 4 only removes the notification. Other codes are ignored.
 */
package cn.jalrovia.hcp.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.jalrovia.hcp.activity.R;

import java.io.File;

class UpdateHandler extends Handler {
	final UpdateService service;
	private Context context;

	public UpdateHandler(UpdateService service, Looper looper, Context context) {
		super(looper);
		this.service = service;
		this.context = context;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg == null) {
			return;
		}
		switch (msg.what) {
			case 0 :
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 2 :// 下载完成，安装
				service.progress = 0;
				service.notificationManager.cancel(service.notificationId);
				service.installApk((File) msg.obj, context);
				service.stopSelf();
				break;
			case 3 :// 更新进度条
				// The bar and text are drawn from service.progress, not from msg.obj. This works
				// because the thread sets the field before it posts the message.
				service.remoteViews.setTextViewText(R.update_id.tvProcess, "已下载"
						+ service.progress + "%");
				service.remoteViews.setProgressBar(R.update_id.pbDownload, 100,
						service.progress, false);
				service.notification.contentView = service.remoteViews;
				service.notificationManager.notify(service.notificationId, service.notification);
				break;
			case 4 :// 下载失败，取消通知
				service.notificationManager.cancel(service.notificationId);
				break;
		}
	}
}
