package com.gh.platform.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in of the billing service: it answers unpaid unless a test sets paid.
 */
public class GhPayActivity extends GhStubActivity {

	public static boolean paid;

	@Override
	void answer(Intent intent) {
		String point = intent.getStringExtra("point");
		JSONObject answer = new JSONObject();
		answer.put("state", paid);
		answer.put("point", paid && point != null ? Integer.parseInt(point) : 0);
		result(3, answer);
	}
}
