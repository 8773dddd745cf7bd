package com.gh.sdk.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reports to Bugly with the game's app id, the string resource bugly_app_id; without it
 * Bugly is not started.
 */
public class BuglyUtil {

	public static void initBugly(Context context, boolean isFirst) {
		String appId = ResLoader.getSetting(context, "bugly_app_id");
		GHLog.log("initBugly first open:" + isFirst);
		if (appId == null) {
			return;
		}
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
		CrashReport.initCrashReport(context.getApplicationContext(), appId, false, strategy);
	}

	public static void putUserId(Context context, String userId) {
		CrashReport.setUserId(context, userId);
	}

	public static void putRoleData(Context context, String roleId, String roleName) {
		CrashReport.putUserData(context, "roleId", roleId);
		CrashReport.putUserData(context, "roleName", roleName);
	}
}
