package com.gh.sdk.plugin;

import android.app.Activity;
import android.content.ContextWrapper;

/**
 * The Context that the plugin's purchase check is handed: the game's application, so that the
 * check outlives the start screen, which finishes as it begins.
 */
public class CheckPurchaseActivityHelper extends ContextWrapper {

	public CheckPurchaseActivityHelper(Activity activity) {
		super(activity.getApplicationContext());
	}
}
