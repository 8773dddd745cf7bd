package com.gh.platform.activity;

import android.content.Intent;

/**
 * Stand-in of Facebook's app requests: the stand-in user has received none.
 */
public class GhFacebookGetAppRequestsActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		result(16, "{\"requestIds\":[]}");
	}
}
