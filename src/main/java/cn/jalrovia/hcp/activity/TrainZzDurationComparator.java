/*
 * Orders between-station results by segment duration, ascending; TrainZzQueryTask stores that
 * duration in trainClass as "H:MM" text.
 */
package cn.jalrovia.hcp.activity;

import java.util.Comparator;

import cn.jalrovia.hcp.bean.Train;

/**
 * 按区间历时排序
 */
class TrainZzDurationComparator implements Comparator<Train> {

	TrainZzDurationComparator(TrainZzActivity activity) {
	}

	/**
	 * 历时（时:分）折合的分钟数
	 */
	static int minutes(String duration) {
		// Expects "H:MM": "2:05" gives 2*60+5 = 125; text without a colon, or with non-digits,
		// throws.
		String[] hm = duration.split(":");
		return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
	}

	@Override
	public int compare(Train o1, Train o2) {
		return minutes(o1.getTrainClass()) - minutes(o2.getTrainClass());
	}
}
