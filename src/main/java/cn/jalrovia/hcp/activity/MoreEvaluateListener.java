/*
 * On click, opens this app's own store listing as a market details URI. The URI is built from the
 * context's package name, so it follows whichever package is actually running.
 */
package cn.jalrovia.hcp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 去应用市场评分
 */
class MoreEvaluateListener implements View.OnClickListener {

	final MoreActivity activity;
	private final Context context;

	MoreEvaluateListener(MoreActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
