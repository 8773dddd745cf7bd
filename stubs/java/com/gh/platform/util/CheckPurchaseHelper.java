package com.gh.platform.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in of the plugin's check of unfinished purchases: the billing stand-in has none.
 */
public class CheckPurchaseHelper {

	public CheckPurchaseHelper(Context context) {
		Log.i("CheckPurchaseHelper", "no purchase to finish");
	}
}
