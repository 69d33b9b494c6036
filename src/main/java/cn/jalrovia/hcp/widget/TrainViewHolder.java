/*
 * Cache of one train row's child views, kept as the row's tag so that an adapter can refill the
 * cells without looking the views up again; it also keeps the adapter that built it.
 */
package cn.jalrovia.hcp.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车次列表一行的视图
 */
class TrainViewHolder {
	final TrainListAdapter adapter;

	TrainViewHolder(TrainListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView trainNoView;
	public TextView trainTypeView;
	public TextView fromView;
	public TextView toView;
	public TextView startView;
	public TextView reachView;
	public TextView startTimeView;
	public TextView reachTimeView;
	public TextView lishiView;
	public TextView priceView;
	public ImageView startIcon;
	public ImageView reachIcon;
}
