package com.gh.platform.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.share.ShareFacebookContent;

/**
 * Stand-in of Facebook's share: 1 when the content has a link to share, else 0.
 */
public class GhFacebookShareActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		ShareFacebookContent content = JSON.parseObject(intent.getStringExtra("json"), ShareFacebookContent.class);
		result(9, content != null && content.contentUrl != null ? "1" : "0");
	}
}
