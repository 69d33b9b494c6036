/*
 * Implements the `r` callbacks for a TrainItemActivity. `a()` returns that activity as the
 * Context. Every other callback only writes an info log under the tag "DomobSDKDemo", except `d`,
 * which also calls `b.a.a.f.a` with the activity, "ad" and "tain_item_click".
 */
package cn.jalrovia.hcp.activity;

import android.content.Context;
import android.util.Log;

import cn.domob.android.ads.r;
import cn.domob.android.ads.u;
import cn.domob.android.ads.v;

class DomobAdListener implements r {
	final TrainItemActivity activity;

	DomobAdListener(TrainItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public Context a() {
		// The activity held from construction serves as the Context, so this listener lives as
		// long as that activity.
		return activity;
	}

	@Override
	public void a(v ad) {
		Log.i("DomobSDKDemo", "onDomobAdReturned");
	}

	/**
	 * 广告请求失败通知
	 */
	@Override
	public void a(v ad, u error) {
		Log.i("DomobSDKDemo", "onDomobAdFailed");
	}

	/**
	 * 广告展示通知
	 */
	@Override
	public void b(v ad) {
		Log.i("DomobSDKDemo", "overlayPresented");
	}

	/**
	 * 广告关闭通知
	 */
	@Override
	public void c(v ad) {
		Log.i("DomobSDKDemo", "Overrided be dismissed");
	}

	/**
	 * 广告点击通知
	 */
	@Override
	public void d(v ad) {
		Log.i("DomobSDKDemo", "onDomobAdClicked");
		// The same activity reference is passed here, so this call needs the activity field to be
		// set before any callback fires.
		b.a.a.f.a(this.activity, "ad", "tain_item_click");
	}

	@Override
	public void e(v ad) {
		Log.i("DomobSDKDemo", "onDomobLeaveApplication");
	}

}
