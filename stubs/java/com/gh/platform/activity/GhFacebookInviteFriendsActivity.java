package com.gh.platform.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.invite.FaceBookInviteFrisResult;
import com.gh.sdk.invite.FacebookInviteFrisContent;

import java.util.UUID;

/**
 * Stand-in of Facebook's invite: a new request to the friends named in the content.
 */
public class GhFacebookInviteFriendsActivity extends GhStubActivity {

	@Override
	void answer(Intent intent) {
		FacebookInviteFrisContent content = JSON.parseObject(intent.getStringExtra("json"), FacebookInviteFrisContent.class);
		FaceBookInviteFrisResult answer = new FaceBookInviteFrisResult();
		answer.requestId = UUID.randomUUID().toString();
		answer.to = content.to;
		result(14, answer);
	}
}
