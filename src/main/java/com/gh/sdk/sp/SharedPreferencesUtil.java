/*
 * Holds two flags in the private gh_util preferences, each written through apply.
 */
package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First open of the game and whether the game enabled Firebase.
 */
public class SharedPreferencesUtil {

	private SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences("gh_util", Context.MODE_PRIVATE);
	}

	/**
	 * Defaults to true, so a fresh install counts as a first open until setOpenFirst(false) is
	 * stored.
	 */
	public boolean isOpenFirst() {
		return sp.getBoolean("openFirst", true);
	}

	public void setOpenFirst(boolean openFirst) {
		sp.edit().putBoolean("openFirst", openFirst).apply();
	}

	/**
	 * Defaults to false, so Firebase counts as absent until setHasFirebase(true) has been stored.
	 */
	public boolean isHasFirebase() {
		return sp.getBoolean("hasFirebase", false);
	}

	public void setHasFirebase(boolean hasFirebase) {
		sp.edit().putBoolean("hasFirebase", hasFirebase).apply();
	}
}
