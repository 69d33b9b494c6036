/*
 * Stand-in for the ad SDK's ad view (the real SDK can't be had here).
 * It is a plain grey strip that reads 广告 where the ad would be; no ad is fetched or shown.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class v extends TextView {

	public v(Context context, String publisherId, String placementId) {
		super(context);
		setText("广告");
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdEventListener(r listener) {
	}
}
