package com.gh.sdk.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The game's activities that the SDK was handed, so that an exit can close them all.
 */
public class ActManager {

	private static ActManager instance;
	private Stack<Activity> activities = new Stack<Activity>();

	public static ActManager getAppManager() {
		if (instance == null) {
			instance = new ActManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every activity added, and the context when it is one too. */
	public void appExit(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
