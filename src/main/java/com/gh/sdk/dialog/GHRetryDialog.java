/*
 * Shows a message in an alert that cannot be cancelled, with retry and cancel buttons. Each button
 * forwards to the one listener set by setOnRetryClick.
 */
package com.gh.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gh.sdk.util.ResLoader;

/**
 * An error with retry and cancel.
 */
public class GHRetryDialog {

	private Context context;
	private onRetryClick onRetryClick;

	public GHRetryDialog(Context context) {
		this.context = context;
	}

	public GHRetryDialog setOnRetryClick(onRetryClick onRetryClick) {
		this.onRetryClick = onRetryClick;
		return this;
	}

	public void show(String message) {
		// Back and outside taps do not dismiss it, so the player must press a button, and one of
		// onRetry or onCancel runs for each show.
		new AlertDialog.Builder(context).setCancelable(false).setMessage(message)
				.setPositiveButton(ResLoader.getString(context, "gh_retry"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onRetryClick.onRetry();
					}
				}).setNegativeButton(ResLoader.getString(context, "gh_cancel"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onRetryClick.onCancel();
					}
				}).show();
	}

	public interface onRetryClick {
		void onRetry();

		void onCancel();
	}
}
