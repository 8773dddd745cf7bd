package com.gh.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gh.sdk.R;
import com.gh.sdk.activity.GhCheckVersionActivity;
import com.gh.stub.GHServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * Runs the example game with Robolectric as its Android host, and the stand-ins of stubs/: the
 * SDK's server on this machine, which serves a newer plugin, and the plugin. The host does what the
 * device and the player would: grants SMS, opens the started screen, hands its result back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GHServerStandIn server = new GHServerStandIn(app.getString(R.string.gh_server_url));
		server.plugin = new File(System.getProperty("plugin.new"));
		server.pluginVersionCode = 101;
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		Activity start = Robolectric.buildActivity(GhCheckVersionActivity.class, intent).setup().get();
		long end = System.currentTimeMillis() + 30000;
		while (!start.isFinishing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
		}
		shadowOf(game).receiveResult(intent, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
		server.stop();
	}
}
