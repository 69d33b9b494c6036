/*
 * Turns each edit of a station field in TrainZzActivity into a station search and shows the
 * matching names in the activity's suggestion popup, anchored at its query layout. The mode passed
 * to the popup tells it which field a chosen name fills.
 */
package cn.jalrovia.hcp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.jalrovia.hcp.bean.City;
import cn.jalrovia.hcp.service.StationSearchService;

class SuggestTextWatcher implements TextWatcher {

    final TrainZzActivity activity;

    /**
     * 0: a tap sets the departure, 1: the arrival
     */
    final int mode;

    SuggestTextWatcher(TrainZzActivity trainZzActivity) {
        this(trainZzActivity, 0);
    }

    SuggestTextWatcher(TrainZzActivity trainZzActivity, int mode) {
        this.activity = trainZzActivity;
        this.mode = mode;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Programmatic text changes clear suggestEnabled first, so route selection and station
        // swaps do not pop up suggestions.
        if (!activity.suggestEnabled) {
            return;
        }

        // Empty text runs no search and leaves any open popup as it is.
        if (!TextUtils.isEmpty(s)) {
            List citys = StationSearchService.search(s.toString());
            List results = new ArrayList();
            for (Iterator iterator = citys.iterator(); iterator.hasNext();) {
                City city = (City) iterator.next();
                results.add(city.getName());
            }
            activity.suggestPopup.showResults(activity, activity.queryLayout, results, mode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
