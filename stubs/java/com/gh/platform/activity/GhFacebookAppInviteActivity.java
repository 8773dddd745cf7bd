package com.gh.platform.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gh.sdk.invite.FacebookAppInviteContent;

/**
 * Stand-in of Facebook's app invite: code 1 with the app link when the content has one, else 0.
 */
public class GhFacebookAppInviteActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		FacebookAppInviteContent content = JSON.parseObject(intent.getStringExtra("json"), FacebookAppInviteContent.class);
		JSONObject answer = new JSONObject();
		answer.put("code", content.appLinkUrl != null ? 1 : 0);
		answer.put("msg", content.appLinkUrl);
		result(15, answer);
	}
}
