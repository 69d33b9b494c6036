/*
 * Handles taps on TrainZzActivity's back button by hiding that activity's filter layout; the
 * activity itself stays open.
 */
package cn.jalrovia.hcp.activity;

import android.view.View;

import b.a.a.f;

class BackClickListener implements View.OnClickListener {

    final TrainZzActivity activity;
    BackClickListener(TrainZzActivity trainZzActivity) {
        activity = trainZzActivity;
    }
    @Override
    public void onClick(View v) {
        activity.filterLayout.setVisibility(View.GONE);
        
        f.a(activity, "train_zz", "back_click");
    }
}
