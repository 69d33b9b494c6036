/*
 * Renders Train objects as list rows. setData replaces the visible list and keeps the first
 * non-empty list as allItems, so later filtered lists leave allItems holding the full set. getView
 * reuses a TrainViewHolder, chooses which station pair and times to show, sets the start and end
 * icons and attaches a TrainItemClickListener for the detail screen.
 */
package cn.jalrovia.hcp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainType;
import cn.jalrovia.hcp.activity.R;
import cn.jalrovia.hcp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainListAdapter extends BaseAdapter {

	
	protected final String tag = getClass().getSimpleName();
	
	private String date;
	public List allItems = new ArrayList(); 
	private String ticketType;
	Context context;

	private LayoutInflater inflater;
	public List items = new ArrayList();
	
	public TrainListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	// 设置列表数据，首次设置时同时保存为全部数据
	public void setData(List list, String date, String ticketType) {
		// allItems becomes the same list object as items, not a copy. If the first list passed is
		// empty, allItems is replaced again on the next call.
		if(allItems.size() == 0)
			allItems = list;
		items = list;
		this.date = date;
		this.ticketType = ticketType;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Always null. Callers that need a Train must read items directly.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A null entry returns the view untouched, so a recycled row keeps the previous train's
		// contents.
		final Train train = (Train) items.get(position);
		TrainViewHolder holder;

		if (convertView != null) {
			view = convertView;
			holder = (TrainViewHolder) view.getTag();
		} else {
			holder = new TrainViewHolder(this);
			view = inflater.inflate(R.layout.layout_train_item, null);
			holder.trainNoView = (TextView) view.findViewById(R.id.tv_train_no);
			holder.trainTypeView = (TextView) view.findViewById(R.id.tv_train_type);
			holder.fromView = (TextView) view.findViewById(R.id.tv_train_from);
			holder.toView = (TextView) view.findViewById(R.id.tv_train_to);
			holder.startView = (TextView) view.findViewById(R.id.tv_train_start);
			holder.reachView = (TextView) view.findViewById(R.id.tv_train_reach);
			holder.startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
			holder.reachTimeView = (TextView) view.findViewById(R.id.tv_reach_time);
			holder.lishiView = (TextView) view.findViewById(R.id.tv_lishi);
			holder.priceView = (TextView) view.findViewById(R.id.tv_price);
			holder.startIcon = (ImageView) view.findViewById(R.id.iv_s);
			holder.reachIcon = (ImageView) view.findViewById(R.id.iv_r);
			view.setTag(holder);
		}

		 
		if (train != null) {
			// These defaults apply when either station code is set: the time fields show the start
			// and reach names, and the duration field shows the train class.
			String startTime = train.getStartName();
			String reachTime = train.getReachName();
			String lishi = train.getTrainClass();
			String from = "";
			String to = ""; 
			// When both codes are empty, the train's own start and reach are shown with its real
			// times and duration. Otherwise the codes are shown as from and to.
			if(StringUtils.isEmpty(train.getStartCode()) && StringUtils.isEmpty(train.getReachCode())) {
				from = train.getStart();
				to = train.getReach();
				startTime = train.getStartTime();
				reachTime = train.getReachTime();
				lishi = train.getLishi();
			} else {
				from = train.getStartCode();
				to = train.getReachCode();
			}
			holder.startTimeView.setText(startTime);
			holder.reachTimeView.setText(reachTime);
			holder.lishiView.setText(lishi);
			holder.trainNoView.setText(train.getTrainNo());
			// The type label is derived from the train number alone.
			holder.trainTypeView.setText(TrainType.fromTrainNo(train.getTrainNo()).getDescription());
			holder.startView.setText(train.getStart());
			holder.reachView.setText(train.getReach());
			// The start icon is icon_s when the train's start contains the from text, for example
			// start "AB" and from "A". When there are no codes, from is the start itself, so this
			// is always true.
			if (train.getStart().contains(from)) {
				holder.startIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_s));
				// Visibility is set only on this branch. The icon_j branch keeps whatever
				// visibility the recycled row had.
				holder.startIcon.setVisibility(View.VISIBLE);
			} else {
				holder.startIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_j));
			}
			if (train.getReach().contains(to)) {
				holder.reachIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_r));
				holder.reachIcon.setVisibility(View.VISIBLE);
			} else {
				holder.reachIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_j));
			}
			// The click listener set after this holds the current train, so a recycled row opens
			// the right detail.
			holder.fromView.setText(from);
			holder.toView.setText(to);
			
			//详细信息
			view.setOnClickListener(new TrainItemClickListener(this, train));
		}

		return view;
	}
}
