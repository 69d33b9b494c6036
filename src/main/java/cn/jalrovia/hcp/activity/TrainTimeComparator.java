/*
 * Orders trains by the time text in `getStartName()`, read as H:mm. The text is turned into a
 * number such as 850 or 1030 and compared. An empty value sorts as 23:00.
 */
package cn.jalrovia.hcp.activity;

import java.util.Comparator;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.util.StringUtils;

class TrainTimeComparator implements Comparator<Train> {
	final TrainCzLoadTask task;

	TrainTimeComparator(TrainCzLoadTask task) {
		this.task = task;
	}

	public int compareTime(Train o1, Train o2) {
		String st1 = o1.getStartName();
		String st2 = o2.getStartName();
		// An empty start time counts as "23:00", which places such trains near the end.
		if (StringUtils.isEmpty(st1))
			st1 = "23:00";
		if (StringUtils.isEmpty(st2))
			st2 = "23:00";
		// A one-digit minute gets a trailing zero: "8:5" becomes "8:50" and then 850. A value
		// without ':' throws here and the exception propagates out of the sort.
		if (st1.split(":")[1].length() == 1)
			st1 = st1 + "0";
		if (st2.split(":")[1].length() == 1)
			st2 = st2 + "0";
		st1 = st1.replace(":", "");
		st2 = st2.replace(":", "");
		// Dropping the colon lets hours compare without zero-padding; "8:50" gives 850, which
		// sorts before 1030 from "10:30".
		int t1 = Integer.parseInt(st1);
		int t2 = Integer.parseInt(st2);
		if (t1 == t2) {
			return 0;
		} else if (t1 > t2) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public int compare(Train o1, Train o2) {
		return compareTime(o1, o2);
	}
}
