/*
 * Robolectric shadow for a platform class outside the public SDK, matched by class name, that lets
 * the tab pages start under the test runner.
 */
package cn.jalrovia.hcp.activity;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part under Robolectric: a device answers that no page of this app is an SDK sandbox
 * activity, which LocalActivityManager asks before it starts a page.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, so LocalActivityManager starts the tab pages as ordinary activities.
		return false;
	}
}
