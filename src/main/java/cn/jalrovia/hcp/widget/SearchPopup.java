/*
 * A drop-down popup that shows search history below an anchor view. showResults builds a
 * SearchHistoryAdapter for the list, sizes the ListView to at most five rows and opens the popup;
 * an empty or null list closes it instead. The clear button saves an empty "history_q_city" list
 * through PreferenceStore and closes the popup. The popup is not focusable and closes on outside
 * touches.
 */
package cn.jalrovia.hcp.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jalrovia.hcp.activity.R;
import cn.jalrovia.hcp.service.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPopup implements View.OnClickListener {

	private Activity activity;
	private PopupWindow popupWindow;
	private View contentView;
	private ListView listView;
	private SearchHistoryAdapter adapter;

	public SearchPopup(Activity activity) {
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(R.layout.item_search_popupwindow, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// The popup is placed so the soft keyboard stays usable while it is shown.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// A background is set because PopupWindow needs one to react to outside touches on older
		// platform versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		listView = (ListView) contentView.findViewById(R.id.search_pw_lv);
		contentView.findViewById(R.id.search_pw_clear).setOnClickListener(this);
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			// Any exception from dismissing is printed and swallowed.
			try {
				popupWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The activity passed in here is used only for the adapter. Clearing uses the activity given
	 * to the constructor.
	 */
	public void showResults(Activity activity, View v, List list, int mode) {
		if (list != null && list.size() > 0) {
			contentView.findViewById(R.id.search_pw_clear).setOnClickListener(
					this);
			contentView.findViewById(R.id.search_pw_view).setVisibility(
					View.VISIBLE);
			if (mode == 2) {
				contentView.findViewById(R.id.search_pw_ll2).setVisibility(
						View.VISIBLE);
			} else
				contentView.findViewById(R.id.search_pw_ll2).setVisibility(
						View.GONE);
			adapter = new SearchHistoryAdapter(activity, list, mode);
			listView.setAdapter(adapter);
			int totalHeight = 0;
			// Measures up to five rows with unspecified specs (0, 0) to get each row's natural
			// height.
			for (int i = 0; i < adapter.getCount() && i < 5; i++) {
				View listItem = adapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// The height is the row heights plus the dividers between them. For example, 3 rows of
			// 40 px with a 1 px divider give 120 + 1*2 = 122. Longer lists are capped at five rows
			// and scroll.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (Math.min(adapter.getCount(), 5) - 1));
			listView.setLayoutParams(params);
			showBelow(v);
		} else {
			dismiss();
		}
	}

	public void showBelow(View anchor) {
		// If the popup is already open, nothing happens, so new results only swap the adapter in
		// place. Nothing is shown while the anchor is hidden.
		if (activity != null && popupWindow != null
				&& !popupWindow.isShowing() && anchor.isShown()) {
			try {
				// The popup's width matches the anchor's width.
				popupWindow.setWidth(anchor.getWidth());
				popupWindow.showAsDropDown(anchor, 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_pw_clear :
				// Only the "history_q_city" key is written, and it is written as a new empty list.
				Map<String, List> history = new HashMap<String, List>();
				List recentlylist = new ArrayList();// 最近搜索的城市
				history.put("history_q_city", recentlylist);
				PreferenceStore.getInstance(activity).saveAll(history);
				dismiss();
				break;

		}
	}

}
