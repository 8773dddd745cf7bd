package com.gh.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a plugin screen by its class name, with the game's params as string extras or a JSON
 * text as the extra "json".
 */
public class GHPluginActivityHelper {

	public static void startActivity(Context context, String className) {
		startActivity(context, new Intent().setClassName(context, className));
	}

	public static void startActivity(Context context, String className, HashMap<String, String> params) {
		Intent intent = new Intent().setClassName(context, className);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		startActivity(context, intent);
	}

	public static void startActivity(Context context, String className, String json) {
		startActivity(context, new Intent().setClassName(context, className).putExtra("json", json));
	}

	private static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
