package com.gh.platform.activity;

import android.content.Intent;

import com.gh.platform.util.CheckPurchaseHelper;

/**
 * Stand-in of the billing service's purchase check: nothing is paid, so nothing is reported.
 */
public class GhCheckPurchaseActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		new CheckPurchaseHelper(this);
	}
}
