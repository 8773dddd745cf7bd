/*
 * Writes every SDK message at info level under the one tag GHLog.
 */
package com.gh.sdk.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class GHLog {

	private static final String TAG = "GHLog";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}
}
