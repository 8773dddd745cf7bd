package com.gh.sdk.listener;

/**
 * The game's answer of a payment.
 */
public interface PayListener {
	void onPayResult(boolean state, int point);
}
