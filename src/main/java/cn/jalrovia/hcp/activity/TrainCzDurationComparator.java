/*
 * Orders trains by whole-route duration, ascending, converting each lishi "H:MM" text to minutes;
 * for example, 3:10 (190) sorts before 10:05 (605), which plain text order would reverse.
 */
package cn.jalrovia.hcp.activity;

import java.util.Comparator;

import cn.jalrovia.hcp.bean.Train;

/**
 * 按车次全程历时排序
 */
class TrainCzDurationComparator implements Comparator<Train> {

	TrainCzDurationComparator(TrainCzActivity activity) {
	}

	@Override
	public int compare(Train o1, Train o2) {
		return TrainZzDurationComparator.minutes(o1.getLishi()) - TrainZzDurationComparator.minutes(o2.getLishi());
	}
}
