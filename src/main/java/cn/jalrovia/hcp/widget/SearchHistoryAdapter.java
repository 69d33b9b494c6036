/*
 * Adapts a raw List of strings into one-line rows and attaches a HistoryClickListener to each row.
 * The activity and mode fields are package-visible so that the listener can read them and route
 * the chosen text.
 */
package cn.jalrovia.hcp.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrovia.hcp.activity.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	List items;
	private LayoutInflater inflater;
	Activity activity;
	int mode = 0;
	public SearchHistoryAdapter(Activity context, List items, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.activity = context;
		this.items = items;
		this.mode = mode;
	}
	
	public int getCount() {
		// A null list is treated as empty.
		return items != null ? items.size() : 0;
	}
	
	public Object getItem(int position) {
		return (items != null && items.get(position) != null) ? items
				.get(position) : null;
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_search_history, parent,false);
		}
		
		// The holder is kept in the row's tag, so a recycled row skips the findViewById lookups.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.container = (LinearLayout) view.findViewById(R.id.tv_search_ll);
			holder.text = (TextView) view.findViewById(R.id.tv_search_info);
			view.setTag(holder);
		}
		// A null entry leaves the text unchanged, so a recycled row can keep the previous entry's
		// text.
		if (items.get(position) != null) {
			holder.text.setText((CharSequence) items.get(position));
		}
		// A new listener is built on every bind so the click uses this position, not the one the
		// recycled row had before.
		holder.container.setOnClickListener(new HistoryClickListener(this, position));
		return view;
	}
	
}
