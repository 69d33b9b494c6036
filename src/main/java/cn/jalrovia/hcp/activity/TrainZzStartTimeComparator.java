/*
 * Sorts between-station results with TrainTimeComparator, built with a null argument.
 */
package cn.jalrovia.hcp.activity;

/**
 * 按区间出发时间（startName）排序
 */
class TrainZzStartTimeComparator extends TrainTimeComparator {

	TrainZzStartTimeComparator(TrainZzActivity activity) {
		super(null);
	}
}
