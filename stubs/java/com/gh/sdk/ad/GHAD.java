package com.gh.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Stand-in of the plugin's ad object: its handler logs each message it gets (tag GHAD).
 */
public class GHAD {

	private Handler handlerAD = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Log.i("GHAD", "message " + msg.what + " " + msg.obj);
		}
	};

	public GHAD(Activity activity) {
	}

	public Handler getHandlerAD() {
		return handlerAD;
	}

	public Boolean onBackPressed() {
		return Boolean.FALSE;
	}
}
