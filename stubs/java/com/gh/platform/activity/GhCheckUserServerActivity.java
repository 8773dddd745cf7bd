package com.gh.platform.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gh.sdk.dto.Server;

/**
 * Stand-in of the server check: the extra servercode is the server when it is given. Without it,
 * the game-controlled check fails and the other answers the player's server.
 */
public class GhCheckUserServerActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		String servercode = intent.getStringExtra("servercode");
		Server server = TextUtils.isEmpty(servercode) ? null : saveServer(servercode);
		if ("true".equals(intent.getStringExtra("isControlByGame"))) {
			JSONObject answer = new JSONObject();
			answer.put("isControByGame", true);
			answer.put("isSuccess", server != null);
			answer.put("server", server);
			answer.put("failMsg", server == null ? "no servercode" : null);
			result(8, answer);
		} else {
			result(8, server != null ? server : playerServer());
		}
	}
}
