/*
 * Keeps one flag in the private gh_permission preferences; it reads false until
 * setShowPermissonTips(true) is called, and apply updates memory at once but writes to disk later.
 */
package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the permission tips were shown once.
 */
public class GHPermissionSharedPreferences {

	private SharedPreferences sp;

	public GHPermissionSharedPreferences(Context context) {
		sp = context.getSharedPreferences("gh_permission", Context.MODE_PRIVATE);
	}

	public boolean isShowPermissonTips() {
		return sp.getBoolean("showPermissonTips", false);
	}

	public void setShowPermissonTips(boolean showPermissonTips) {
		sp.edit().putBoolean("showPermissonTips", showPermissonTips).apply();
	}
}
