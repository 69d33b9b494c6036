/*
 * Keeps one process-wide stack of activities, created lazily by the first getInstance call;
 * addActivity pushes on top, and nothing here removes entries.
 */
package cn.jalrovia.hcp.widget;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中打开的 Activity 栈
 */
public class AppManager {
	private static AppManager instance;
	private Stack<Activity> activities = new Stack<Activity>();

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
