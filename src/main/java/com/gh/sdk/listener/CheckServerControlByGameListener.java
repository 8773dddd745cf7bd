package com.gh.sdk.listener;

import com.gh.sdk.dto.Server;

/**
 * The game's answer of a server check that the game controls.
 */
public interface CheckServerControlByGameListener {
	void onCheckServerSuccess(Server server);

	void onCheckServerFail(String failMsg);
}
