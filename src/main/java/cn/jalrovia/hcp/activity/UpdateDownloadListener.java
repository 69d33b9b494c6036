/*
 * Answers the update prompt. Both buttons dismiss the dialog; confirm also starts the download
 * service with the stored URL when that URL is non-empty. The static download method starts the
 * same service for other pages.
 */
package cn.jalrovia.hcp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jalrovia.hcp.service.UpdateService;
import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.UpdateDialog;

/**
 * 更新提示框：确定时下载新版，取消时关闭
 */
class UpdateDownloadListener implements UpdateDialog.OnDialogClickListener {

	final Activity activity;
	private final String downloadUrl;
	private final UpdateDialog dialog;

	UpdateDownloadListener(Activity activity, String downloadUrl, UpdateDialog dialog) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.dialog = dialog;
	}

	/**
	 * 启动后台下载服务
	 */
	static void download(Context context, String url) {
		// The service receives the URL in the "url" extra; startService returns at once without
		// waiting for the download.
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		// A null or empty URL only closes the prompt and starts no download.
		if (StringUtils.isNotEmpty(downloadUrl)) {
			download(activity, downloadUrl);
		}
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
