package com.gh.sdk.invite;

/**
 * What a Facebook app invite shows; sent to the plugin as JSON.
 */
public class FacebookAppInviteContent {
	public String appLinkUrl;
	public String previewImageUrl;
}
