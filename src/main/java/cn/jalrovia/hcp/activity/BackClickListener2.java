package cn.jalrovia.hcp.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final TrainItemActivity activity;

	BackClickListener2(TrainItemActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.finish();
	}
}
