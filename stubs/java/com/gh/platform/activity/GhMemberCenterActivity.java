package com.gh.platform.activity;

import android.content.Intent;

import com.gh.platform.app.GHApp;

/**
 * Stand-in of the member centre: the player signs out.
 */
public class GhMemberCenterActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		GHApp.logoutSdk(this);
		result(7, "");
	}
}
