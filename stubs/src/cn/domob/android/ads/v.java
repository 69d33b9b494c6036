/*
 * Stand-in for the ad SDK's ad view (the real SDK can't be had here).
 * It is a plain grey strip where the ad would be; no ad is fetched or shown.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class v extends View {

	public v(Context context, String publisherId, String placementId) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight(48);
	}

	public void setAdEventListener(r listener) {
	}
}
