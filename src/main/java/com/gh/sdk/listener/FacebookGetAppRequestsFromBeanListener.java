package com.gh.sdk.listener;

import com.gh.sdk.invite.FaceBookGetAppRequestsResult;

/**
 * The game's answer of the Facebook app requests.
 */
public interface FacebookGetAppRequestsFromBeanListener {
	void onResult(FaceBookGetAppRequestsResult result);
}
