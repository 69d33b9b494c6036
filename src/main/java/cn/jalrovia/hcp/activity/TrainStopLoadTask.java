/*
 * Loads the stops of `activity.train` in the background by its status and sequence. On the UI
 * thread it stores the stops in `activity.stops` and refreshes `stopsAdapter`. If the list is
 * non-empty it shows the content and starts a TrainPriceTask; otherwise it shows a message in the
 * header. The loading dialog is always cancelled.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.jalrovia.hcp.bean.TrainItem;

/**
 * 查询车次停靠站的异步任务
 */
class TrainStopLoadTask extends AsyncTask<String, Void, List<TrainItem>> {

	private final TrainItemActivity activity;

	TrainStopLoadTask(TrainItemActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<TrainItem> doInBackground(String... params) {
		// An empty default means a failed query reaches `showStops` as an empty list, so it takes
		// the "no info" path.
		List<TrainItem> trains = new ArrayList<TrainItem>();
		try {
			// `params` is ignored. A null status or sequence throws on `intValue()` inside the try
			// and ends as the empty list.
			trains = activity.dataService.getTrainsInBlock(activity.train.getStatus()
					.intValue(), activity.train.getSequence().intValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trains;
	}

	@Override
	protected void onPostExecute(List<TrainItem> stops) {
		showStops(stops);
	}

	/**
	 * 显示停靠站列表
	 */
	protected void showStops(List<TrainItem> stops) {
		activity.stops = stops;
		if ((stops != null) && (stops.size() > 0)) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			// The price task starts only after the stops are stored and found non-empty.
			new TrainPriceTask(activity).execute(new String[0]);
		} else {
			activity.headerView.setText("无该车次信息！");
			activity.rootLayout.setVisibility(View.VISIBLE);
		}
		// The adapter reads `activity.stops` directly, so this refresh must follow the assignment
		// above.
		activity.stopsAdapter.notifyDataSetChanged();
		activity.loadingDialog.cancel();
	}
}
