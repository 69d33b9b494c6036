/*
 * Runs the between-stations search off the main thread and fills the station-to-station page's
 * filterable list. Each returned train is rewritten so that its start and reach fields describe
 * just the requested segment. onPostExecute then replaces the adapter's full set, reapplies the
 * page's filter and reveals the filter panel.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.util.DateUtils;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.widget.TrainListAdapter;

/**
 * 站站查询的异步任务
 */
class TrainZzQueryTask extends AsyncTask<String, Void, List<Train>> {

	private final TrainZzActivity activity;

	TrainZzQueryTask(TrainZzActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Train> doInBackground(String... params) {
		// If the query throws, this empty list is returned; if a later segment step throws, the
		// service's list comes back with only the trains before that point rewritten.
		List<Train> trains = new ArrayList<Train>();
		try {
			trains = activity.dataService.queryBetweenStations(params[0], params[1], false);
			for (Train train : trains) {
				setSegment(train, params[0], params[1]);
			}
		} catch (Exception e) {
			DebugLog.error(activity.tag, e.getMessage(), e);
		}
		return trains;
	}

	/**
	 * 区间信息：startCode/reachCode 为两站站名，startName 为出发时间，reachName 为到达时间，trainClass 为区间历时
	 */
	private void setSegment(Train train, String fromStation, String toStation) {
		List<TrainItem> stops = train.getTrainItems();
		TrainItem startItem = null;
		int days = 0;
		String time = null;
		// Stops are walked in order: stops before the departure stop are skipped, then midnight
		// crossings are counted up to the arrival stop. For example, leave at 22:30, reach the
		// next stop at 23:50 (no change), then at 01:10, which is earlier than 23:50, so days
		// becomes 1. If either stop is absent, the train keeps its original fields.
		for (TrainItem item : stops) {
			if (startItem == null) {
				if (item.getTrainName().startsWith(fromStation)) {
					startItem = item;
					time = item.getStartTime();
				}
				continue;
			}
			// 到达时间比上一时间早，说明跨过了零点
			if (item.getReachTime().compareTo(time) < 0) {
				days++;
			}
			time = item.getReachTime();
			if (item.getTrainName().startsWith(toStation)) {
				train.setStartCode(startItem.getTrainName());
				train.setReachCode(item.getTrainName());
				train.setStartName(startItem.getStartTime());
				train.setReachName(item.getReachTime());
				train.setTrainClass(DateUtils.getDurationBetween(days, train.getStartName(), train.getReachName()));
				return;
			}
		}
	}

	@Override
	protected void onPostExecute(List<Train> trains) {
		// 新的查询结果替换筛选所用的全部车次
		TrainListAdapter adapter = (TrainListAdapter) activity.trainListView.getAdapter();
		adapter.allItems = trains;
		activity.filterTrains();
		activity.filterLayout.setVisibility(View.VISIBLE);
		activity.loadingDialog.cancel();
		// This check runs after the list has been replaced, so a search with no results also
		// clears the previous results.
		if (trains.size() == 0) {
			activity.showToast("未查询到(" + activity.fromStation + "-" + activity.toStation + ")数据！");
		}
	}
}
