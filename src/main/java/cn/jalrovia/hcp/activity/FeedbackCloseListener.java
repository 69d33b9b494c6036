/*
 * Closes the feedback page when the view this listener is attached to is clicked, by finishing the
 * activity.
 */
package cn.jalrovia.hcp.activity;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackCloseListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
