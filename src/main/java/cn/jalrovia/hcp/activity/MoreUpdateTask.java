/*
 * Runs the update check off the main thread for the More page. Then, on the main thread, it closes
 * the page's loading dialog and passes the same config to both the update handling and the
 * recommendation display.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;

import cn.jalrovia.hcp.bean.ConfigBean;

/**
 * 更多页检查更新
 */
class MoreUpdateTask extends AsyncTask<Void, Void, ConfigBean> {

	private final MoreActivity activity;

	MoreUpdateTask(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ConfigBean doInBackground(Void... params) {
		return activity.configService.checkUpdate();
	}

	@Override
	protected void onPostExecute(ConfigBean config) {
		activity.loadingDialog.cancel();
		activity.checkUpdate(config);
		activity.showRecommend(config);
	}
}
