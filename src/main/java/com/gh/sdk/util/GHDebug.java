/*
 * Writes developer log lines tagged with the calling file, method and line, but only while a
 * persisted debug flag is on, which toggleDebug flips. Each logging method first checks the flag,
 * then records the caller from a fresh stack trace into static fields. createLog builds every line
 * from those fields plus an optional methodMsg prefix.
 */
package com.gh.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gh.sdk.sp.GHDebugSharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 打印调式信息
 */
public class GHDebug {

	private final static String TAG = "GHSDK";
	/**
	 * Shared state filled by getMethodNames and read by createLog, so each logging call must
	 * capture the caller before it builds its lines; the logging calls are synchronized so that
	 * another thread's call does not overwrite it in between.
	 */
	static String methodName;
	static String className;
	static int lineNumber;
	static String methodMsg = "";

	/**
	 * Only when both messages equal "debug", ignoring case, does it flip the stored flag and show
	 * a toast with the new state; any other input does nothing.
	 */
	public static void toggleDebug(Context context, String messageOne, String messageTwo) {
		if (messageOne.equalsIgnoreCase("debug") && messageTwo.equalsIgnoreCase("debug")) {
			GHDebugSharedPreferences ghDebugSharedPreferences = new GHDebugSharedPreferences(context);
			if (ghDebugSharedPreferences.isSDKDebug()) {
				Toast.makeText(context, "debug is close", Toast.LENGTH_LONG).show();
				ghDebugSharedPreferences.setSDKDebug(false);
			}else {
				Toast.makeText(context, "debug is open", Toast.LENGTH_LONG).show();
				ghDebugSharedPreferences.setSDKDebug(true);
			}
		}
	}
	
	/**
	 * 打印调试信息
	 */
	public static synchronized void debug(Context context, String key, Object message) {
		if (!isDebug(context)) {
			return;
		}
		// Clears any prefix left over from an earlier debugs call so it does not appear on this
		// line.
		methodMsg = null;
		// Element 0 of the trace is this method, where the Throwable was created, so element 1 is
		// its caller.
		getMethodNames(new Throwable().getStackTrace());
		String msg = createLog(message);
		Log.e(key, msg);
	}

	public static synchronized void debug(Context context, Object message) {
		if (!isDebug(context)) {
			return;
		}
		methodMsg = null;
		getMethodNames(new Throwable().getStackTrace());
		String msg = createLog(message);
		Log.e(TAG, msg);
	}

	/** 每个 args 项为 {名称, 值} */
	public static synchronized void debugs(Context context, String methodMsg, Object[]... args) {
		// Set before the debug check, so the prefix is stored even when logging is off; debug and
		// debugUrl reset it to null.
		GHDebug.methodMsg = methodMsg;
		if (!isDebug(context)) {
			return;
		}
		getMethodNames(new Throwable().getStackTrace());
		for (Object[] obj : args) {
			if (obj == null){
				Log.e(TAG, createLog("args is null"));
			}else if (obj.length >= 2) {
				if (obj[1] == null) {
					Log.e(TAG, createLog(obj[0] + " is null"));
				}else{
					Log.e(TAG, createLog(obj[0] + ":" + obj[1].toString()));
				}
			}else{
				if (obj[0] == null) {
					Log.e(TAG, createLog(obj[0] + " is null"));
				}else{
					Log.e(TAG, createLog(obj[0] + ":" + obj[0].toString()));
				}
			}
		}
	}

	/**
	 * 打印网络链接请求信息
	 * 
	 */
	public static synchronized void debugUrl(Context context, String url, HashMap<String, String> args) {
		if (!isDebug(context)) {
			return;
		}
		methodMsg = null;
		getMethodNames(new Throwable().getStackTrace());
		// A "?" is added when missing and parameters are joined with "&", e.g. "/pay" with a=1 and
		// b=2 gives "/pay?a=1&b=2", and "/pay?c=3" gives "/pay?c=3&a=1&b=2". HashMap order decides
		// the sequence.
		if (!url.contains("?")) {
			url = url + "?";
		}
		StringBuilder stringBuilder = new StringBuilder(url);
		boolean first = url.endsWith("?");
		if (args != null) {
			for (Map.Entry<String, String> entry : args.entrySet()) {
				if (first) {
					stringBuilder.append(entry.getKey() + "=" + entry.getValue());
				} else {
					stringBuilder.append("&" + entry.getKey() + "=" + entry.getValue());
				}
				first = false;
			}
		}
		String msg = createLog("请求链接: " + stringBuilder.toString());
		Log.e(TAG, msg);
	}

	/**
	 * 生成带调用位置的日志内容
	 */
	private static String createLog(Object log) {

		StringBuffer buffer = new StringBuffer();
		buffer.append(className);
		buffer.append(": [");
		buffer.append(methodName);
		buffer.append(":");
		buffer.append(lineNumber);
		buffer.append("]");
		if (!TextUtils.isEmpty(methodMsg)) {
			buffer.append(" " + methodMsg + "：");
		}
		buffer.append(" " + log);

		return buffer.toString();
	}

	/**
	 * getMethodNames
	 * 
	 * @param sElements
	 *            StackTraceElement栈
	 */
	private static void getMethodNames(StackTraceElement[] sElements) {
	    // getFileName gives the source file name, so className holds a value like
	    // "GHControler.java" rather than a class name.
	    className = sElements[1].getFileName();
		methodName = sElements[1].getMethodName();
		lineNumber = sElements[1].getLineNumber();
	}

	/**
	 * A null context counts as debug off, so any logging call without a context does nothing.
	 */
	private static boolean isDebug(Context context) {
		if (context == null) {
			return false;
		}
		GHDebugSharedPreferences ghDebugSharedPreferences = new GHDebugSharedPreferences(context);
		if (!ghDebugSharedPreferences.isSDKDebug()){
			return false;
		}
		return true;
	}

}
