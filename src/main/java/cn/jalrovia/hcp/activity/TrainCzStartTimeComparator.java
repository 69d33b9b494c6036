/*
 * Sorts station-page trains with TrainTimeComparator, built with a null argument.
 */
package cn.jalrovia.hcp.activity;

/**
 * 按在所查车站的时间（startName）排序
 */
class TrainCzStartTimeComparator extends TrainTimeComparator {

	TrainCzStartTimeComparator(TrainCzActivity activity) {
		super(null);
	}
}
