/*
 * Has only the two-argument inflation constructor, so XML layouts can create it.
 */
package com.gh.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout of the SDK's layouts.
 */
public class GHFixRelativeLayout extends RelativeLayout {

	public GHFixRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
