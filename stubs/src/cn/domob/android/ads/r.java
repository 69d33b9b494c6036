/*
 * Stand-in for the ad SDK's ad event listener (the real SDK can't be had here).
 */
package cn.domob.android.ads;

import android.content.Context;

public interface r {

	Context a();

	/** an ad returned */
	void a(v ad);

	/** an ad request failed */
	void a(v ad, u error);

	/** an overlay presented */
	void b(v ad);

	/** an overlay dismissed */
	void c(v ad);

	/** an ad clicked */
	void d(v ad);

	/** the user leaves the app */
	void e(v ad);
}
