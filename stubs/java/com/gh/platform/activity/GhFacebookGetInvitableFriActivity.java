package com.gh.platform.activity;

import android.content.Intent;

/**
 * Stand-in of Facebook's friends list: the stand-in user has no friends.
 */
public class GhFacebookGetInvitableFriActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		result(13, "[]");
	}
}
