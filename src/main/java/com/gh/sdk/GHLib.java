package com.gh.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.dto.GHInfoUser;
import com.gh.sdk.dto.GHRoleIdInfo;
import com.gh.sdk.dto.Server;
import com.gh.sdk.sp.GHConfigSharedPreferences;
import com.gh.sdk.util.GHUtil;
import com.gh.sdk.util.dto.GHResInfo;

/**
 * What the SDK and its plugin keep of the game's session, as JSON in the preferences "gh_lib":
 * the signed-in user ("userInfo") and server ("server") that the plugin saves, the res info, the
 * role of each user.
 */
public class GHLib {

	private static GHLib instance;

	public static GHLib getInstance() {
		if (instance == null) {
			instance = new GHLib();
		}
		return instance;
	}

	private SharedPreferences getSP(Context context) {
		return context.getSharedPreferences("gh_lib", Context.MODE_PRIVATE);
	}

	private <T> T read(Context context, String key, Class<T> type) {
		return JSON.parseObject(getSP(context).getString(key, null), type);
	}

	private void save(Context context, String key, Object value) {
		getSP(context).edit().putString(key, JSON.toJSONString(value)).apply();
	}

	public void setLanguage(Activity activity, Resources resources) {
		GHUtil.setLanguage(activity, resources);
	}

	/** The language of the SDK's screens, e.g. zh_TW. */
	public String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.toString();
	}

	public GHInfoUser getUserInfo(Context context) {
		return read(context, "userInfo", GHInfoUser.class);
	}

	public Server getServer(Context context) {
		return read(context, "server", Server.class);
	}

	public GHResInfo getResInfo(Context context) {
		return read(context, "resInfo", GHResInfo.class);
	}

	public void saveResInfo(Context context, GHResInfo ghResInfo) {
		save(context, "resInfo", ghResInfo);
	}

	public GHRoleIdInfo getRoleInfo(Context context, String userId) {
		return read(context, "roleInfo_" + userId, GHRoleIdInfo.class);
	}

	public void saveRoleInfo(Activity activity, GHRoleIdInfo ghRoleIdInfo) {
		save(activity, "roleInfo_" + ghRoleIdInfo.getUserId(), ghRoleIdInfo);
	}

	public GHConfigSharedPreferences getConfigSP(Context context) {
		return new GHConfigSharedPreferences(context);
	}
}
