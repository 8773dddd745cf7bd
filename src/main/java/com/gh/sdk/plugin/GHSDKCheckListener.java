package com.gh.sdk.plugin;

/**
 * Told when the plugin is ready for a flow.
 */
public interface GHSDKCheckListener {
	void onSDKCheck();
}
