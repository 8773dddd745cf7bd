package com.gh.platform.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in of a plugin screen that the game opens by class name (HYSDK.object): it answers the
 * params it was given.
 */
public class GhObjectActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		JSONObject answer = new JSONObject();
		for (String key : intent.getExtras().keySet()) {
			answer.put(key, intent.getStringExtra(key));
		}
		result(10, answer);
	}
}
