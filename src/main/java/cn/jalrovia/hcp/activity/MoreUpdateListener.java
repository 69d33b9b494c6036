/*
 * On click, starts the background download service with the recommended app's URL from the config;
 * unlike the update prompt, it does not check that URL for emptiness first.
 */
package cn.jalrovia.hcp.activity;

import android.view.View;

import cn.jalrovia.hcp.bean.ConfigBean;

/**
 * 推荐应用的下载
 */
class MoreUpdateListener implements View.OnClickListener {

	final MoreActivity activity;
	private final ConfigBean config;

	MoreUpdateListener(MoreActivity activity, ConfigBean config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void onClick(View v) {
		UpdateDownloadListener.download(activity, config.getReUrl());
	}
}
