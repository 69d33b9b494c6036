/*
 * List adapter over `activity.stops`. `getView` inflates a row once and caches its views in a
 * StopViewHolder stored as the view's tag. It fills the sequence, station, reach and start times,
 * then computes the stop length through DateUtils. Finally it sets a background colour based on
 * `activity.trainName`, the current time and the train's start and reach codes.
 */
package cn.jalrovia.hcp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrovia.hcp.R;
import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.util.DateUtils;

class TrainStopAdapter extends BaseAdapter {
	final TrainItemActivity activity;
	private LayoutInflater inflater;

	public TrainStopAdapter(TrainItemActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The count is read live from the activity's field, so `stops` must be non-null whenever
		// the list asks for it.
		return activity.stops.size();
	}

	public Object getItem(int position) {
		// Rows are read straight from `activity.stops` in `getView`, so this always returns null
		// and nothing should rely on it.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		StopViewHolder holder;
		TrainItem stop = (TrainItem) activity.stops.get(position);
		// A recycled row already carries its holder in the tag, so inflation and the
		// `findViewById` lookups happen once per row view.
		if (convertView == null) {
			holder = new StopViewHolder(this.activity);
			convertView = this.inflater.inflate(R.layout.layout_train_number_item,
					null);
			holder.seqView = ((TextView) convertView
					.findViewById(R.id.tv_train_seq));
			holder.stationView = ((TextView) convertView
					.findViewById(R.id.tv_train_station));
			holder.reachTimeView = ((TextView) convertView
					.findViewById(R.id.tv_reach_time));
			holder.startTimeView = ((TextView) convertView
					.findViewById(R.id.tv_start_time));
			holder.stopTimeView = ((TextView) convertView
					.findViewById(R.id.tv_stop_time));
			holder.layout = ((LinearLayout) convertView
					.findViewById(R.id.ll_train_number_item));
			convertView.setTag(holder);
		} else {
			holder = (StopViewHolder) convertView.getTag();
		}

		holder.seqView.setText(stop.getTrainSeq());
		holder.stationView.setText(stop.getTrainName());
		holder.reachTimeView.setText(stop.getReachTime());
		holder.startTimeView.setText(stop.getStartTime());

		// 获取时间差
		String startTime = stop.getStartTime();
		String reachTime = stop.getReachTime();

		// A "----" in either time leaves the stop-length cell blank, so the parsing below is
		// skipped.
		if ((startTime.equals("----")) || (reachTime.equals("----"))) {
			holder.stopTimeView.setText("");
		} else {
			int startHour = Integer.parseInt(startTime.split(":")[0]);
			int reachHour = Integer.parseInt(reachTime.split(":")[0]);

			// Only the hours are compared. If the reach hour is larger than the start hour, the
			// start time is taken as the next day. For example, reach 23:58 and start 00:03 give
			// addDay 1, so the minutes are counted from today 23:58 to tomorrow 00:03, which gives
			// "5分". The reach time is passed first as the earlier point.
			int addDay = reachHour > startHour ? 1 : 0;
			int diff = DateUtils.getMinutesUntil(addDay,
					stop.getReachTime(),
					stop.getStartTime());
			holder.stopTimeView.setText(diff + "分");
		}

		// Every branch sets a colour, which is needed because a recycled row would otherwise keep
		// the previous row's background.
		if (stop.getTrainName().equals(activity.trainName)) {
			holder.layout.setBackgroundColor(activity.getResources().getColor(
					R.color.bg_common_top_green));
		} else if (DateUtils.isNearNow(stop.getReachTime())) {
			holder.layout.setBackgroundColor(activity.getResources().getColor(
					R.color.darkorange));
		} else {
			holder.layout.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
		}

		// Checked last, so a row matching the train's start or reach code gets lightsalmon over
		// any colour chosen above.
		if ((stop.getTrainName().equals(this.activity.train.getStartCode()))
				|| (stop.getTrainName().equals(this.activity.train
						.getReachCode()))) {
			holder.layout.setBackgroundColor(this.activity.getResources()
					.getColor(R.color.lightsalmon));
		}

		return convertView;
	}
}
