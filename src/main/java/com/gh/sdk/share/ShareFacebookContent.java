package com.gh.sdk.share;

/**
 * A Facebook share: the link and its quote; sent to the plugin as JSON.
 */
public class ShareFacebookContent {
	public String contentUrl;
	public String quote;
}
