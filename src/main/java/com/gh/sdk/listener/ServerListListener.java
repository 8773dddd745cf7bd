package com.gh.sdk.listener;

import com.gh.sdk.dto.Server;

/**
 * The game's answer of the server list: the chosen server.
 */
public interface ServerListListener {
	void onServerList(Server server);
}
