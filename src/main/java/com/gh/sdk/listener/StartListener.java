package com.gh.sdk.listener;

/**
 * The game's answer of HYSDK.start.
 */
public interface StartListener {
	void onSuccess();

	void onExit();
}
