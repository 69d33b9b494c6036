/*
 * Stand-in for the analytics SDK's reporting calls (the real SDK can't be had here).
 * Every call is accepted and dropped: no data is collected or sent.
 */
package b.a.a;

import android.content.Context;

public class f {

	/** an event with a label */
	public static void a(Context context, String event, String label) {
	}

	/** a counted event */
	public static void a(Context context, e event, int count) {
	}

	/** the send interval */
	public static void a(int interval) {
	}

	/** a page resumed */
	public static void a(Context context) {
	}

	/** a page paused */
	public static void b(Context context) {
	}
}
