package com.gh.sdk.util;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

/**
 * The game's purchases to Adjust, with the game's app token and pay event token (the string
 * resources adjust_app_token and adjust_pay_token); without them nothing is sent.
 */
public class ADJustUtil {

	private static ADJustUtil instance;
	private boolean isCreate;

	public static ADJustUtil getInstance() {
		if (instance == null) {
			instance = new ADJustUtil();
		}
		return instance;
	}

	/** eventToken null takes the game's adjust_pay_token. */
	public void payEvent(Context context, String eventToken, int point) {
		String appToken = ResLoader.getSetting(context, "adjust_app_token");
		if (eventToken == null) {
			eventToken = ResLoader.getSetting(context, "adjust_pay_token");
		}
		GHLog.log("adjust payEvent:" + point + " " + eventToken);
		if (appToken == null || eventToken == null) {
			return;
		}
		if (!isCreate) {
			Adjust.onCreate(new AdjustConfig(context.getApplicationContext(), appToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
			isCreate = true;
		}
		AdjustEvent event = new AdjustEvent(eventToken);
		event.addCallbackParameter("point", String.valueOf(point));
		Adjust.trackEvent(event);
	}
}
