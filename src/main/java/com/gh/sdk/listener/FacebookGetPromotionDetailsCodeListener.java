package com.gh.sdk.listener;

/**
 * The game's answer of the deferred app link's promotion code.
 */
public interface FacebookGetPromotionDetailsCodeListener {
	void onResult(String promotionCode);
}
