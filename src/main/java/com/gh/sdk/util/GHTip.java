/*
 * Wraps an AlertDialog.Builder as a chainable builder. Each setter returns this, so a caller
 * chains title, message and buttons and ends with show. Each Name variant looks its text up as a
 * string resource of the context's package through ResLoader, then calls the plain setter. The
 * dialog ignores back and outside touches, so only a button closes it.
 */
package com.gh.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's message dialog, with one or two buttons; texts are given or named as string resources.
 */
public class GHTip {

	private Context context;
	private AlertDialog.Builder builder;

	public GHTip(Context context) {
		this.context = context;
		builder = new AlertDialog.Builder(context).setCancelable(false);
	}

	public GHTip setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public GHTip setTitleName(String titleName) {
		// ResLoader.getString gets id 0 for a name that is not a string resource, and
		// Resources.getString then throws.
		return setTitle(ResLoader.getString(context, titleName));
	}

	public GHTip setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public GHTip setMessageName(String messageName) {
		return setMessage(ResLoader.getString(context, messageName));
	}

	/**
	 * Sets the positive button. Called after setOnDoubleListener, it replaces that positive button
	 * and keeps the negative one.
	 */
	public GHTip setOnSingleListener(String label, final SingleListener listener) {
		builder.setPositiveButton(label, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onPositive();
			}
		});
		return this;
	}

	public GHTip setOnSingleListenerName(String labelName, SingleListener listener) {
		return setOnSingleListener(ResLoader.getString(context, labelName), listener);
	}

	/**
	 * A click calls onNegative or onPositive, and the builder closes the dialog after either
	 * click.
	 */
	public GHTip setOnDoubleListener(String negativeLabel, String positiveLabel, final DoubleListener listener) {
		builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onNegative();
			}
		});
		builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onPositive();
			}
		});
		return this;
	}

	public GHTip setOnDoubleListenerName(String negativeName, String positiveName, DoubleListener listener) {
		return setOnDoubleListener(ResLoader.getString(context, negativeName), ResLoader.getString(context, positiveName), listener);
	}

	/**
	 * Each call builds and shows a new dialog from the same builder.
	 */
	public void show() {
		builder.show();
	}

	public interface SingleListener {
		void onPositive();
	}

	public interface DoubleListener {
		void onPositive();

		void onNegative();
	}
}
