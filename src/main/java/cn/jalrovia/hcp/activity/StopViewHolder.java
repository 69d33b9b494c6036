/*
 * Plain holder for one stop row's views (sequence, station, arrival, departure and stop time, plus
 * the row layout), tied to the owning TrainItemActivity.
 */
package cn.jalrovia.hcp.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class StopViewHolder {

    final TrainItemActivity activity;
    public StopViewHolder(TrainItemActivity item) {
        activity = item;
    }
    public TextView seqView;
    public TextView stationView;
    public TextView reachTimeView;
    public TextView startTimeView;
    public LinearLayout layout;
    public TextView stopTimeView;
}
