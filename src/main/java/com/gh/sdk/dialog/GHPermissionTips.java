/*
 * Builds an alert that cannot be cancelled, with a fixed prompt followed by one permission per
 * line, and calls onNext when OK is pressed. setText and setOnClickListener fill the fields that
 * show reads, so they come first.
 */
package com.gh.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.gh.sdk.util.ResLoader;

import java.util.List;

/**
 * Tells the player which permissions the game will ask for, before the system asks.
 */
public class GHPermissionTips {

	private Activity activity;
	private String text;
	private onClickListener onClickListener;

	public GHPermissionTips(Activity activity) {
		this.activity = activity;
	}

	public GHPermissionTips setText(List<String> permissions) {
		// For the list [A, B], the text is the gh_permission_msg string, then A and B, each on its
		// own line.
		text = ResLoader.getString(activity, "gh_permission_msg") + "\n" + TextUtils.join("\n", permissions);
		return this;
	}

	public GHPermissionTips setOnClickListener(onClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return this;
	}

	public void show() {
		new AlertDialog.Builder(activity).setCancelable(false)
				.setTitle(ResLoader.getString(activity, "gh_permission_title")).setMessage(text)
				.setPositiveButton(ResLoader.getString(activity, "gh_ok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A listener must have been set by the time OK is pressed.
						onClickListener.onNext();
					}
				}).show();
	}

	public interface onClickListener {
		void onNext();
	}
}
