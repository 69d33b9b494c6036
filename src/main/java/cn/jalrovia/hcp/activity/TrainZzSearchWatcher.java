/*
 * Arrival-station suggestions: a SuggestTextWatcher built with the page and the value 1.
 */
package cn.jalrovia.hcp.activity;

/**
 * 到达站输入提示，点选后设为到达站
 */
class TrainZzSearchWatcher extends SuggestTextWatcher {

	TrainZzSearchWatcher(TrainZzActivity activity) {
		super(activity, 1);
	}
}
