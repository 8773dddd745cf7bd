package com.gh.platform.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.dto.GHInfoUser;
import com.gh.sdk.dto.GHLoginInfo;

import java.util.UUID;

/**
 * Stand-in of the sign-in service: signs in the device's user (a new one the first time) with a
 * new session on the last chosen server (else server 1), saved where GHLib reads them.
 */
public class GhSdkLoginActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		SharedPreferences sp = getSharedPreferences("gh_lib", MODE_PRIVATE);
		GHInfoUser user = JSON.parseObject(sp.getString("userInfo", null), GHInfoUser.class);
		if (user == null) {
			user = new GHInfoUser();
			user.setUserid(UUID.randomUUID().toString());
		}
		user.setSessionid(UUID.randomUUID().toString());
		user.setToken(UUID.randomUUID().toString());
		sp.edit().putString("userInfo", JSON.toJSONString(user)).commit();
		GHLoginInfo loginInfo = new GHLoginInfo();
		loginInfo.setUser(user);
		loginInfo.setServer(playerServer());
		result(1, loginInfo);
	}
}
