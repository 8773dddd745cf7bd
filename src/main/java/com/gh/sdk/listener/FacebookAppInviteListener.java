package com.gh.sdk.listener;

/**
 * The game's answer of a Facebook app invite.
 */
public interface FacebookAppInviteListener {
	void onResult(int code, String msg);
}
