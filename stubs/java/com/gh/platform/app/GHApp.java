package com.gh.platform.app;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in of the platform plugin's application class (ghmini.apk), which the SDK calls by name.
 */
public class GHApp {

	public static void init(Context context) {
		Log.i("GHApp", "init");
	}

	/** Signs the user out: forgets the user that the sign-in stand-in saved. */
	public static void logoutSdk(Context context) {
		context.getSharedPreferences("gh_lib", Context.MODE_PRIVATE).edit().remove("userInfo").commit();
		Log.i("GHApp", "logoutSdk");
	}
}
