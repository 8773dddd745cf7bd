package com.gh.sdk.listener;

import com.gh.sdk.invite.FaceBookInviteFrisResult;

/**
 * The game's answer of a Facebook friends invite.
 */
public interface FacebookInviteFriendsListener {
	void onFaceBookInviteFriendResult(FaceBookInviteFrisResult result);
}
