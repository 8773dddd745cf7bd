/*
 * Stores one flag, the SDK debug switch, in the private gh_debug preferences; it reads false until
 * set, and each set is written through apply.
 */
package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's debug switch, kept across starts.
 */
public class GHDebugSharedPreferences {

	private SharedPreferences sp;

	public GHDebugSharedPreferences(Context context) {
		sp = context.getSharedPreferences("gh_debug", Context.MODE_PRIVATE);
	}

	public boolean isSDKDebug() {
		return sp.getBoolean("sdkDebug", false);
	}

	public void setSDKDebug(boolean sdkDebug) {
		sp.edit().putBoolean("sdkDebug", sdkDebug).apply();
	}
}
