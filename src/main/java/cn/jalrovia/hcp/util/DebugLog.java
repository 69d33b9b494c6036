package cn.jalrovia.hcp.util;

import android.util.Log;

public class DebugLog {
	public static Boolean disabled = Boolean.valueOf(true);
	public static String PREFIX = "★";

	public static void debug(String Tag, String msg) {
		if (!disabled) {
			Log.d(Tag, PREFIX + msg);
		}
	}

	public static void debugWithThrowable(String Tag, String msg,
			Throwable throwable) {
		if (!disabled) {
			Log.d(Tag, PREFIX + msg, throwable);
		}
	}

	public static void error(String Tag, String msg, Throwable throwable) {
		if (!disabled) {
			Log.e(Tag, PREFIX + msg, throwable);
		}
	}
}
