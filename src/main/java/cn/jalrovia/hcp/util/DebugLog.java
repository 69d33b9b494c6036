/*
 * Debug and error logging wrappers. They add PREFIX to each message and pass it to android Log,
 * but only while `disabled` is false. Since `disabled` starts true, nothing is logged until it is
 * changed.
 */
package cn.jalrovia.hcp.util;

import android.util.Log;

public class DebugLog {
	/**
	 * A public boxed flag; setting it to null makes every call throw on unboxing.
	 */
	public static Boolean disabled = true;
	public static String PREFIX = "★";

	public static void debug(String tag, String msg) {
		if (!disabled) {
			Log.d(tag, PREFIX + msg);
		}
	}

	public static void debugWithThrowable(String tag, String msg,
			Throwable throwable) {
		if (!disabled) {
			Log.d(tag, PREFIX + msg, throwable);
		}
	}

	public static void error(String tag, String msg, Throwable throwable) {
		if (!disabled) {
			Log.e(tag, PREFIX + msg, throwable);
		}
	}
}
