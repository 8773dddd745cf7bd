/*
 * Shows the notice URL stored in the config preferences in a WebView inside an alert. Pressing the
 * close button tells the listener and passes isCopy back.
 */
package com.gh.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.gh.sdk.GHLib;
import com.gh.sdk.util.ResLoader;

/**
 * The notice page of the last version answer; closing it goes on with the start.
 */
public class GHNoticeDialog {

	private Context context;
	private GHNoticeCloseListener listener;

	public GHNoticeDialog(Context context, GHNoticeCloseListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * isCopy is not used here; it is only carried through to onNoticeClose.
	 */
	public void showNotice(final boolean isCopy) {
		WebView webView = new WebView(context);
		webView.loadUrl(GHLib.getInstance().getConfigSP(context).getNoticeUrl());
		// Back and outside taps do not cancel this dialog, so the close button is the only way the
		// listener hears of it.
		new AlertDialog.Builder(context).setCancelable(false).setView(webView)
				.setPositiveButton(ResLoader.getString(context, "gh_close"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onNoticeClose(isCopy);
					}
				}).show();
	}

	public interface GHNoticeCloseListener {
		void onNoticeClose(boolean isCopy);
	}
}
