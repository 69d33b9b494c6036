/*
 * Holds one search-history row's container and text views so SearchHistoryAdapter can look them up
 * only once per row view.
 */
package cn.jalrovia.hcp.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	public LinearLayout container;
	public TextView text;
}
