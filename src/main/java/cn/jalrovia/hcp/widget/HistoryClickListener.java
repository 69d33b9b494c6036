/*
 * Handles a click on one search-history row by passing that row's string to the adapter's
 * activity. A TrainCzActivity receives it as a train name, and a TrainCcActivity receives nothing.
 * Any other activity is cast to TrainZzActivity, and the adapter's mode chooses which setter
 * receives the text.
 */
package cn.jalrovia.hcp.widget;

import android.view.View;

import cn.jalrovia.hcp.activity.TrainCcActivity;
import cn.jalrovia.hcp.activity.TrainCzActivity;
import cn.jalrovia.hcp.activity.TrainZzActivity;

class HistoryClickListener implements View.OnClickListener {
	final  SearchHistoryAdapter adapter;
	
	private final int position;

	HistoryClickListener(SearchHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.activity instanceof TrainCzActivity) {
			((TrainCzActivity) adapter.activity).selectTrainName((String)adapter.items.get(position));
		} else if(!(adapter.activity instanceof TrainCcActivity)) {
			// Mode 0 fills the departure station, mode 1 the arrival station and mode 2 the route.
			// Any other mode does nothing.
			if(adapter.mode == 0) {
				((TrainZzActivity) adapter.activity).setFromStation((String)adapter.items.get(position));
			} else if(adapter.mode == 1) {
				((TrainZzActivity) adapter.activity).setToStation((String)adapter.items.get(position));
			} else if(adapter.mode == 2) {
				((TrainZzActivity) adapter.activity).selectRoute((String)adapter.items.get(position));
			}
		}
	}
}
