/*
 * On click, opens the purchase URL from the config with a view intent, in whatever app handles
 * that URL; the URL is read from the config at click time.
 */
package cn.jalrovia.hcp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jalrovia.hcp.bean.ConfigBean;

class MoreBuyClickListener implements View.OnClickListener {

	final MoreActivity activity;
	private final ConfigBean config;

	MoreBuyClickListener(MoreActivity activity, ConfigBean config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getDUrl())));
	}
}
