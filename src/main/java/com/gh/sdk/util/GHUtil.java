package com.gh.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.hy.sdk.HYSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class GHUtil {

	/** The broadcast that carries a result of an SDK screen (extras "code" and "data") to its listener. */
	public static final String CALLBACK_ACTION = "com.hy.callback.action";

	/** The SDK's screens follow the language that the game has set as the default locale. */
	public static void setLanguage(Activity activity, Resources resources) {
		Configuration configuration = resources.getConfiguration();
		configuration.locale = Locale.getDefault();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	/** True when the screen is landscape. */
	public static boolean isScreenChange(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static void hideBottomMenu(Window window) {
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	/** The file's MD5 in hex, or null when it cannot be read. */
	public static String getFileMD5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toExtraJson(Object object) {
		return JSON.toJSONString(object);
	}

	public static String toExtraJsonWithEnumToString(Object object) {
		return JSON.toJSONString(object, SerializerFeature.WriteEnumUsingToString);
	}

	public static void sendCallbackData(Context context, int code, String data) {
		Intent intent = new Intent(CALLBACK_ACTION);
		intent.putExtra("code", code);
		intent.putExtra("data", data);
		context.sendBroadcast(intent);
	}

	public static void sendFirebaseIdToken(Context context, String token) {
		Intent intent = new Intent(HYSDK.FIREBASE_TOKEN_ACTION);
		intent.putExtra(HYSDK.FIREBASE_TOKEN_VALUE, token);
		context.sendBroadcast(intent);
	}
}
