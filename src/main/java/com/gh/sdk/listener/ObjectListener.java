package com.gh.sdk.listener;

/**
 * The game's answer of a plugin screen opened by class name.
 */
public interface ObjectListener {
	void onObject(String json);
}
