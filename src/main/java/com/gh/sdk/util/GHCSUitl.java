package com.gh.sdk.util;

import android.content.Context;

/**
 * The customer service helper that HYSDK.cs gives the game for its context.
 */
public class GHCSUitl {

	private final Context context;

	public GHCSUitl(Context context) {
		this.context = context;
	}
}
