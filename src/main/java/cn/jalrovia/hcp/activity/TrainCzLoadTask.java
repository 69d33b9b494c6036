/*
 * Runs a train-name query off the UI thread through
 * `activity.dataService.queryByTrainName(params[0])`. The result then comes back on the UI thread,
 * where it is stored in `activity.trains` and sorted by TrainTimeComparator. It is then pushed
 * into the list's TrainCzListAdapter. The task reads and writes TrainCzActivity fields directly,
 * and it always dismisses the loading dialog and sets `enabled` back to true.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.widget.TrainCzListAdapter;

class TrainCzLoadTask extends AsyncTask<String, Void, List<Train>> {

	private final TrainCzActivity activity;

	TrainCzLoadTask(TrainCzActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Train> doInBackground(String... params) {
		// Starts from an empty list, so a thrown query gives an empty result, not null.
		List<Train> trains = new ArrayList<Train>();
		try {
			// An empty `execute()` makes `params[0]` throw, and that exception is caught by the
			// same handler.
			trains = activity.dataService.queryByTrainName(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trains;
	}

	@Override
	protected void onPostExecute(List<Train> trains) {
		showTrains(trains);
	}

	/**
	 * 显示车次列表
	 */
	protected void showTrains(List<Train> trains) {
		// The stored list is the one sorted in place just below, so the activity sees the sorted
		// order.
		activity.trains = trains;
		if (trains != null) {
			Collections.sort(trains, new TrainTimeComparator(this));
		}
		TrainCzListAdapter adapter = (TrainCzListAdapter) activity.trainListView.getAdapter();

		// The toast is only a notice; the adapter is still updated, so rows from an earlier query
		// are replaced.
		if (trains == null || trains.size() == 0) {
			activity.showToast("未查询到(" + activity.queryText + ")数据！");
		}
		adapter.setData(trains, null, null, activity.queryText);
		adapter.notifyDataSetChanged();

		// Runs on every path, including empty or null results, so the dialog never stays open
		// after the task finishes.
		activity.loadingDialog.cancel();
		activity.enabled = true;
		activity.filterLayout.setVisibility(View.VISIBLE);
	}
}
