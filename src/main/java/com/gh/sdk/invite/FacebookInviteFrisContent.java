package com.gh.sdk.invite;

import java.util.List;

/**
 * A Facebook invite: its message and the friends' ids; sent to the plugin as JSON.
 */
public class FacebookInviteFrisContent {
	public String message;
	public List<String> to;
}
