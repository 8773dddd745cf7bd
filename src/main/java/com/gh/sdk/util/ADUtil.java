/*
 * Sends the game's analytics events to AppsFlyer, Firebase and Facebook. AppsFlyer goes through a
 * lazily built singleton whose constructor starts it, so afEvent is reached through getADUtil. The
 * Firebase and Facebook calls are static and need no setup here beyond Facebook's own start. Each
 * call logs through GHLog before it sends.
 */
package com.gh.sdk.util;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The game's events to AppsFlyer, Firebase Analytics and Facebook. AppsFlyer starts with the
 * game's dev key, the string resource af_dev_key; without it AppsFlyer sends nothing.
 */
public class ADUtil {

	private static ADUtil adUtil;

	/**
	 * Runs once, on the first getADUtil. If af_dev_key is missing then, AppsFlyer is never started
	 * here, even if a later context has the key.
	 */
	private ADUtil(Context context) {
		String devKey = ResLoader.getSetting(context, "af_dev_key");
		if (devKey != null) {
			AppsFlyerLib.getInstance().init(devKey, null, context.getApplicationContext());
			AppsFlyerLib.getInstance().start(context.getApplicationContext());
		}
	}

	/**
	 * The first context passed in is the one that starts AppsFlyer; the contexts of later calls
	 * are ignored here.
	 */
	public static ADUtil getADUtil(Context context) {
		if (adUtil == null) {
			adUtil = new ADUtil(context);
		}
		return adUtil;
	}

	public void afEvent(Context context, String eventName, Map<String, Object> eventValue) {
		GHLog.log("afEvent:" + eventName + " " + eventValue);
		AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);
	}

	public static void fireBaseLoginEvent(Context context) {
		GHLog.log("fireBaseLoginEvent");
		FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, null);
	}

	public static void fireBasePayEvent(Context context, int point) {
		GHLog.log("fireBasePayEvent:" + point);
		Bundle bundle = new Bundle();
		// The int point is widened to a long for Firebase's VALUE parameter, so point 30 is sent
		// as 30L.
		bundle.putLong(FirebaseAnalytics.Param.VALUE, point);
		FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
	}

	public static void fbPurchaseEvent(Context context, int point) {
		GHLog.log("fbPurchaseEvent:" + point);
		// Facebook's logger needs the Facebook SDK to be set up, so it is set up here on first
		// use.
		if (!FacebookSdk.isInitialized())
			FacebookSdk.sdkInitialize(context);
		AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, point);
	}
}
