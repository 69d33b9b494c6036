/*
 * Reuses TrainListAdapter's rows for station results, then overwrites the route cells, time cells
 * and icons with the view from the queried station.
 */
package cn.jalrovia.hcp.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.jalrovia.hcp.activity.R;
import cn.jalrovia.hcp.bean.Train;

/**
 * 车站查询列表：车次的始发、终到，以及在所查车站的开车、到达时间
 */
public class TrainCzListAdapter extends TrainListAdapter {

	private String station;

	public TrainCzListAdapter(Context context) {
		super(context);
	}

	/**
	 * Set the station before rows are built: getView compares against it, and a null station
	 * throws there.
	 */
	public void setData(List list, String date, String ticketType, String station) {
		this.station = station;
		setData(list, date, ticketType);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		Train train = (Train) items.get(position);
		TrainViewHolder holder = (TrainViewHolder) view.getTag();
		holder.fromView.setText(station);
		holder.toView.setText(station);
		// For station results, startName and reachName hold the times at the queried station.
		holder.startTimeView.setText(train.getStartName());
		holder.reachTimeView.setText(train.getReachName());
		// icon_s marks the station as the train's origin and icon_r marks it as the terminus;
		// otherwise both icons show icon_j.
		holder.startIcon.setImageResource(station.equals(train.getStart()) ? R.drawable.icon_s : R.drawable.icon_j);
		holder.reachIcon.setImageResource(station.equals(train.getReach()) ? R.drawable.icon_r : R.drawable.icon_j);
		return view;
	}
}
