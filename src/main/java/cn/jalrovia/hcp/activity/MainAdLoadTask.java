/*
 * Checks for an update off the main thread. Then, on the main thread, it hands the resulting
 * config to the update prompt and, when that config enables the first ad, builds the ad view and
 * adds it to the main page's ad container. The config must be non-null, since its ad flag is read
 * directly.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import cn.jalrovia.hcp.bean.ConfigBean;

/**
 * 启动时检查更新，按配置显示主页广告
 */
class MainAdLoadTask extends AsyncTask<Void, Void, ConfigBean> {

	private final MainActivity activity;

	MainAdLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ConfigBean doInBackground(Void... params) {
		return activity.configService.checkUpdate();
	}

	@Override
	protected void onPostExecute(ConfigBean config) {
		activity.showUpdateDialog(config);
		if (config.isShowAd1()) {
			activity.adView = new cn.domob.android.ads.v(activity, "YOUR_PUBLISHER_ID", "YOUR_PLACEMENT_ID");
			activity.container = (LinearLayout) activity.findViewById(R.id.act_maingroup_ad_lin);
			activity.container.addView(activity.adView);
		}
	}
}
