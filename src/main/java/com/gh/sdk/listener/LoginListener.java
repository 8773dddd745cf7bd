package com.gh.sdk.listener;

import com.gh.sdk.dto.GHInfoUser;
import com.gh.sdk.dto.Server;

/**
 * The game's answer of a login: the signed-in user and the chosen server.
 */
public interface LoginListener {
	void onLogin(GHInfoUser user, Server server);
}
