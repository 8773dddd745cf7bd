package com.gh.sdk.invite;

import java.util.List;

/**
 * The plugin's answer of a Facebook invite: the request and the invited friends' ids.
 */
public class FaceBookInviteFrisResult {
	public String requestId;
	public List<String> to;
}
