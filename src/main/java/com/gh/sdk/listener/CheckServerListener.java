package com.gh.sdk.listener;

import com.gh.sdk.dto.Server;

/**
 * The game's answer of a server check.
 */
public interface CheckServerListener {
	void onCheckServer(Server server);
}
