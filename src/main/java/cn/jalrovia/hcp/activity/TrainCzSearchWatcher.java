/*
 * Feeds station suggestions to the station page as the user types. Each non-empty text is matched
 * against station names by prefix through StationSearchService, and the matching names are shown
 * in the page's suggestion popup, anchored on the query layout.
 */
package cn.jalrovia.hcp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.jalrovia.hcp.bean.City;
import cn.jalrovia.hcp.service.StationSearchService;

/**
 * 车站输入提示，点选后查询该站
 */
class TrainCzSearchWatcher implements TextWatcher {

	final TrainCzActivity activity;
	private final LinearLayout queryLayout;

	TrainCzSearchWatcher(TrainCzActivity activity, LinearLayout queryLayout) {
		this.activity = activity;
		this.queryLayout = queryLayout;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the field sends nothing to the popup, so a popup already open is left as it is.
		if (!TextUtils.isEmpty(s)) {
			List<String> names = new ArrayList<String>();
			for (City city : StationSearchService.search(s.toString())) {
				names.add(city.getName());
			}
			// Names are passed in the service's list order, which is the order of the station data
			// file.
			activity.suggestPopup.showResults(activity, queryLayout, names, 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
