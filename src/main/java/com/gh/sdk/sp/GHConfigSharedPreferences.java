package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the start keeps for later: login status, the plugin's version and params, the notice.
 */
public class GHConfigSharedPreferences {

	private SharedPreferences sp;

	public GHConfigSharedPreferences(Context context) {
		sp = context.getSharedPreferences("gh_config", Context.MODE_PRIVATE);
	}

	public void setLoginStatus(boolean loginStatus) {
		sp.edit().putBoolean("loginStatus", loginStatus).apply();
	}

	/** The plugin's version code; -1 until the first start has read it. */
	public int getSdkVersion() {
		return sp.getInt("sdkVersion", -1);
	}

	public void setSdkVersion(int sdkVersion) {
		sp.edit().putInt("sdkVersion", sdkVersion).apply();
	}

	public void setServerControlByGH(boolean serverControlByGH) {
		sp.edit().putBoolean("serverControlByGH", serverControlByGH).apply();
	}

	/** GHPluginParams as JSON; null until a start has loaded the plugin. */
	public String getPluginParams() {
		return sp.getString("pluginParams", null);
	}

	public void setPluginParams(String pluginParams) {
		sp.edit().putString("pluginParams", pluginParams).apply();
	}

	/** The notice page of the last version answer. */
	public String getNoticeUrl() {
		return sp.getString("noticeUrl", null);
	}

	public void setNoticeUrl(String noticeUrl) {
		sp.edit().putString("noticeUrl", noticeUrl).apply();
	}
}
