/*
 * Spins a given ImageView as a loading mark. show makes it visible and starts the animation, and
 * cancel stops it and removes the view from layout.
 */
package com.gh.sdk.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The turning loading mark of the start screen.
 */
public class GHLoginLoading {

	private ImageView imageView;
	private RotateAnimation animation;

	public GHLoginLoading(Context context, ImageView imageView) {
		this.imageView = imageView;
		// The pivot sits at half the view's own width and height, so the image turns about its
		// center. Each turn takes 1000 ms and repeats at constant speed.
		animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
	}

	public void show() {
		imageView.setVisibility(View.VISIBLE);
		imageView.startAnimation(animation);
	}

	public void cancel() {
		imageView.clearAnimation();
		imageView.setVisibility(View.GONE);
	}
}
