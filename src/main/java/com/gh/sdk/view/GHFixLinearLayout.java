package com.gh.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout of the SDK's layouts.
 */
public class GHFixLinearLayout extends LinearLayout {

	public GHFixLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
