package com.gh.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.dto.Server;
import com.gh.sdk.util.GHControler;

/**
 * Stand-in of the platform plugin's screens: each answers the SDK at once through
 * GHControler.handlerResult with what it builds from its extras, then closes.
 */
public abstract class GhStubActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		answer(getIntent());
		finish();
	}

	abstract void answer(Intent intent);

	void result(int code, Object answer) {
		GHControler.getInstance().handlerResult(code, answer instanceof String ? (String) answer : JSON.toJSONString(answer), this);
	}

	/** The player's server: the one saved by an earlier choice, else server 1. */
	Server playerServer() {
		Server server = JSON.parseObject(getSharedPreferences("gh_lib", MODE_PRIVATE).getString("server", null), Server.class);
		return server != null ? server : saveServer("1");
	}

	/** The chosen server, saved where GHLib.getServer reads it. */
	Server saveServer(String servercode) {
		Server server = new Server();
		server.setServercode(servercode);
		server.setServerName("Server " + servercode);
		getSharedPreferences("gh_lib", MODE_PRIVATE).edit().putString("server", JSON.toJSONString(server)).commit();
		return server;
	}
}
