/*
 * Hides the station page's filter panel on click, then calls f.a with the activity and the labels
 * "train_cz" and "back_click".
 */
package cn.jalrovia.hcp.activity;

import android.view.View;

import b.a.a.f;

class TrainCzBackListener implements View.OnClickListener {

	final TrainCzActivity activity;

	TrainCzBackListener(TrainCzActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only hides the filter layout. The activity is left open.
		activity.filterLayout.setVisibility(View.GONE);

		f.a(activity, "train_cz", "back_click");
	}
}
