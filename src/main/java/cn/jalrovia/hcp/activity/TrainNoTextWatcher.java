/*
 * Keeps the train-number page's suggestion popup from lingering once the number changes. Every
 * edit, including clearing the field, dismisses the popup, and nothing is shown in its place.
 */
package cn.jalrovia.hcp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

/**
 * 车次输入：车次变化时关闭弹出框
 */
class TrainNoTextWatcher implements TextWatcher {

	final TrainCcActivity activity;

	TrainNoTextWatcher(TrainCcActivity activity, LinearLayout queryLayout) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.suggestPopup.dismiss();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
