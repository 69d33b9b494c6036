/*
 * Opens the feedback page from the More page with an explicit intent when its view is clicked.
 */
package cn.jalrovia.hcp.activity;

import android.content.Intent;
import android.view.View;

class MoreFeedbackListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreFeedbackListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}
}
