package com.gh.sdk.listener;

import com.gh.sdk.dto.GHFBFriend;

import java.util.List;

/**
 * The game's answer of the Facebook friends list.
 */
public interface FacebookGetInvitableFriListener {
	void onResult(List<GHFBFriend> friends);
}
