package com.gh.sdk.invite;

import java.util.List;

/**
 * The plugin's answer of the Facebook app requests that the user has received.
 */
public class FaceBookGetAppRequestsResult {
	public List<String> requestIds;
}
