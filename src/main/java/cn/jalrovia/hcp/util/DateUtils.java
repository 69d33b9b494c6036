/*
 * Time helpers that join today's date with HH:mm strings into "yyyy-MM-dd HH:mm:ss" text. They
 * parse that text with the shared static formats and measure the absolute difference between two
 * such moments, as "h:m" text or as whole minutes. `addDays` shifts the reach side forward so that
 * spans past midnight come out positive.
 */
package cn.jalrovia.hcp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	private static String TAG = "DateUtils";

	public static String today() {
		return dateFormat.format(new Date());
	}

	/**
	 * Example: addDays 1, start "22:30", reach "01:15" gives today 22:30 to tomorrow 01:15, which
	 * returns "2:45".
	 */
	public static String getDurationBetween(int addDays, String startTime,
			String reachTime) {

		String today = DateUtils.today();
		String start = today + " " + startTime + ":00";
		String nextDay = DateUtils.addDays(today, addDays);
		nextDay = nextDay + " " + reachTime + ":00";

		return DateUtils.getDurationText(start, nextDay);
	}

	/**
	 * An unparseable date leaves `ddate` null, and `setTime` then throws.
	 */
	public static String addDays(String date, Integer days) {
		Calendar cd = Calendar.getInstance();
		Date ddate = null;
		try {
			ddate = DateUtils.dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cd.setTime(ddate);
		// Calendar's default lenient mode carries an overflowing day into the next month, so the
		// last day of a month plus 1 becomes the first of the next.
		cd.set(Calendar.DAY_OF_MONTH, cd.get(Calendar.DAY_OF_MONTH) + days);
		return DateUtils.dateFormat.format(cd.getTime());
	}

	public static String getDurationText(String date1, String date2) {
		String text = "";
		try {
			Date d1 = DateUtils.dateTimeFormat.parse(date1);
			Date d2 = DateUtils.dateTimeFormat.parse(date2);

			// 毫秒ms
			long diff = d2.getTime() - d1.getTime();
			if (diff < 0) {
				diff = -diff;
			}
			// Days are folded back into the hours and minutes are not padded. For example, 26 h 5
			// min gives dd=1, hh=2, mm=5, and the text is "26:5".
			long dd = diff / (24 * 60 * 60 * 1000); // 天
			long hh = diff / (60 * 60 * 1000) - dd * 24; // 时
			long mm = diff / (60 * 1000) - dd * 24 * 60 - hh * 60; // 分
			hh = dd * 24 + hh;
			text = hh + ":" + mm;

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return text;
	}

	/***
	 * 返回此时时间是否在前后20分钟内浮动
	 * 
	 * @param date1
	 *            格式为：HH:mm
	 */
	public static boolean isNearNow(String date1) {
		boolean near = false;
		// Only five-character "HH:mm" text is checked; "9:05" always returns false.
		if (date1.length() == 5) {
			try {
				String now = DateUtils.today();
				date1 = now + " " + date1 + ":00";
				Date d1 = DateUtils.dateTimeFormat.parse(date1);

				Date d2 = new Date();
				long diff = d1.getTime() - d2.getTime();
				if (diff < 0) {
					diff = -diff;
				}
				// Taking the smaller of the gap and its complement handles midnight: reach 23:55
				// with now 00:05 gives 23 h 50 min, which becomes 10 min and so counts as near.
				diff = Math.min(diff, 24 * 60 * 60 * 1000 - diff);// 跨零点
				if (diff < (1000 * 60 * 20)) {
					near = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return near;
	}

	/**
	 * Built the same way as `getDurationBetween`. If parsing fails, `getMinutesBetween` returns
	 * null and `intValue()` throws.
	 */
	public static int getMinutesUntil(int addDays, String startTime,
			String reachTime) {

		String today = DateUtils.today();
		String start = today + " " + startTime + ":00";
		String nextDay = DateUtils.addDays(today, addDays);
		nextDay = nextDay + " " + reachTime + ":00";

		return DateUtils.getMinutesBetween(start, nextDay).intValue();

	}

	public static Integer getMinutesBetween(String date1, String date2) {
		Integer r = null;
		try {
			Date d1 = dateTimeFormat.parse(date1);
			Date d2 = dateTimeFormat.parse(date2);
			// 毫秒ms
			long diff = d2.getTime() - d1.getTime();
			if (diff < 0) {
				diff = -diff;
			}
			// Integer division drops partial minutes, so 4 min 59 s counts as 4.
			r = (int) (diff / (60 * 1000)); // 分

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return r;
	}
}
