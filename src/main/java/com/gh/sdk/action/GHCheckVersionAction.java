package com.gh.sdk.action;

import com.alibaba.fastjson.JSONObject;
import com.gh.sdk.GHLib;
import com.gh.sdk.activity.GHBaseActivity;
import com.gh.sdk.dto.GHVersionInfo;
import com.gh.sdk.dto.SDKConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Task 1: asks the SDK's server which game and plugin versions to update to. The answer's data is
 * a Map with "versionInfo" (GHVersionInfo) and "message"; the notice page is kept for the notice.
 */
public class GHCheckVersionAction extends GHHttpAction {

	public GHCheckVersionAction(GHBaseActivity activity) {
		super(activity);
	}

	public void checkVersion(SDKConfig sdkConfig) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gameCode", sdkConfig.getGameCode());
		params.put("platform", sdkConfig.getPlatform());
		params.put("sdkVersion", String.valueOf(GHLib.getInstance().getConfigSP(activity).getSdkVersion()));
		try {
			params.put("packageVersion", String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		request(1, "checkVersion", params);
	}

	@Override
	Object parse(JSONObject answer) {
		Map<String, Object> data = new HashMap<String, Object>();
		GHVersionInfo versionInfo = answer.getObject("versionInfo", GHVersionInfo.class);
		if (versionInfo != null) {
			GHLib.getInstance().getConfigSP(activity).setNoticeUrl(versionInfo.getNoticeUrl());
		}
		data.put("versionInfo", versionInfo);
		data.put("message", answer.getString("message"));
		return data;
	}
}
