package com.gh.sdk.invite;

/**
 * Which Facebook friends to list; sent to the plugin by its name.
 */
public enum GetFBFriendsMode {
	/** friends who do not play the game yet */
	INVITABLE,
	/** friends who play the game */
	PLAYING
}
