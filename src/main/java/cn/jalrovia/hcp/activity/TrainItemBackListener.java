/*
 * Closes the train detail page when the view this listener is attached to is clicked.
 */
package cn.jalrovia.hcp.activity;

import android.view.View;

class TrainItemBackListener implements View.OnClickListener {
	final TrainItemActivity activity;

	TrainItemBackListener(TrainItemActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
