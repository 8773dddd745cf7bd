package com.gh.platform.activity;

import android.content.Intent;

/**
 * Stand-in of the server list: the player picks the extra servercode, else server 1.
 */
public class GhServerActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		String servercode = intent.getStringExtra("servercode");
		result(2, saveServer(servercode != null ? servercode : "1"));
	}
}
