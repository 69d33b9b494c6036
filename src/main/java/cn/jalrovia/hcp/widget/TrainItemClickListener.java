/*
 * Opens the detail screen for the one Train fixed at construction, under the extra key "train". It
 * uses the adapter's context, so that context must be able to start activities.
 */
package cn.jalrovia.hcp.widget;

import android.content.Intent;
import android.view.View;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.activity.TrainItemActivity;

class TrainItemClickListener implements View.OnClickListener {
	final  TrainListAdapter adapter;
	
	private final Train train;

	TrainItemClickListener(TrainListAdapter adapter, Train train) {
		this.adapter = adapter;
		this.train = train;
	}

	// 将选中的车次信息放入Intent,启动TrainItemActivity显示
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TrainItemActivity.class);
		intent.putExtra("train", train);
		adapter.context.startActivity(intent);
	}
}
