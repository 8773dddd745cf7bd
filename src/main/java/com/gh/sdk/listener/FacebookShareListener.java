package com.gh.sdk.listener;

/**
 * The game's answer of a Facebook share.
 */
public interface FacebookShareListener {
	void onFacebookShare(int code);
}
