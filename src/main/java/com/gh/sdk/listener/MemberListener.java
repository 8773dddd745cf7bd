package com.gh.sdk.listener;

/**
 * The game's answer of the member centre.
 */
public interface MemberListener {
	void onLogout();
}
