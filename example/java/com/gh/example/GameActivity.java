/*
 * Starts the SDK when the activity is created and hands every activity result to
 * HYSDK.handlerStart with the same listener, so the SDK can finish its start flow from the screen
 * it opened. The listener only prints which of its two outcomes arrived.
 */
package com.gh.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.listener.StartListener;
import com.hy.sdk.HYSDK;

/**
 * The example game: it starts the SDK and prints what its StartListener hears.
 */
public class GameActivity extends Activity {

	private final StartListener startListener = new StartListener() {
		@Override
		public void onSuccess() {
			System.out.println("StartListener.onSuccess: the SDK is ready");
		}

		@Override
		public void onExit() {
			System.out.println("StartListener.onExit: the game closes");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKConfig sdkConfig = new SDKConfig("example", "Example Game")
				.setOrientation(SDKConfig.ScreenOrientation.SENSOR_LANDSCAPE);
		HYSDK.start(this, sdkConfig, startListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is passed on whatever its requestCode; nothing is filtered here.
		HYSDK.handlerStart(requestCode, resultCode, data, startListener);
	}
}
