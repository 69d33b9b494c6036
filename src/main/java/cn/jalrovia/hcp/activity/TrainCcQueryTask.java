/*
 * Looks up a single train by number off the main thread and shows it as the only row of the
 * train-number page's list, or a toast naming the number when nothing is found.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.widget.TrainListAdapter;

/**
 * 车次查询的异步任务
 */
class TrainCcQueryTask extends AsyncTask<String, Void, Train> {

	private final TrainCcActivity activity;

	TrainCcQueryTask(TrainCcActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Train doInBackground(String... params) {
		// Any lookup failure is logged and treated like no result, so onPostExecute receives null.
		Train train = null;
		try {
			train = activity.dataService.getTrainByNo(params[0]);
		} catch (Exception e) {
			DebugLog.error(activity.tag, e.getMessage(), e);
		}
		return train;
	}

	@Override
	protected void onPostExecute(Train train) {
		List<Train> trains = new ArrayList<Train>();
		// A miss still replaces the list with an empty one rather than leaving the previous result
		// showing.
		if (train != null) {
			trains.add(train);
		} else {
			activity.showToast("未查询到(" + activity.trainNo + ")数据！");
		}
		TrainListAdapter adapter = (TrainListAdapter) activity.trainList.getAdapter();
		adapter.setData(trains, null, null);
		adapter.notifyDataSetChanged();
		activity.loadingDialog.cancel();
	}
}
