package com.gh.sdk.ex.util;

import android.content.Context;

import com.gh.sdk.sp.GHDebugSharedPreferences;

/**
 * The SDK's debug switch under its older name: the same stored flag as GHDebugSharedPreferences.
 */
public class DebugUtilSharedPreferences extends GHDebugSharedPreferences {

	public DebugUtilSharedPreferences(Context context) {
		super(context);
	}
}
