package com.gh.sdk.plugin;

/**
 * Told when a plugin class or method cannot be loaded or fails.
 */
public interface GHPluginLoadErrorCallback {
	void onPluginLoadError(int code, Exception e);
}
