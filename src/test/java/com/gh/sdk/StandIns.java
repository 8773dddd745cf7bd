package com.gh.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.listener.StartListener;
import com.gh.stub.GHServerStandIn;
import com.hy.sdk.HYSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The tests' one helper: the stand-ins, the main looper, dialogs and the screens that open. */
public class StandIns {

	/** What a listener heard, in order. */
	public static final List<String> heard = new ArrayList<String>();

	/** Forgets the SDK's singletons of an earlier test; a new server stand-in serves the newer plugin. */
	public static GHServerStandIn reset() throws Exception {
		heard.clear();
		for (String name : new String[] { "com.gh.sdk.util.GHControler", "com.gh.sdk.plugin.GHPluginLoader" }) {
			java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		GHServerStandIn server = new GHServerStandIn(RuntimeEnvironment.getApplication().getString(R.string.gh_server_url));
		server.plugin = new File(System.getProperty("plugin.new"));
		server.pluginVersionCode = 101;
		return server;
	}

	/** Runs the main looper, moving its clock on, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out; heard " + heard);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
		}
	}

	/** Waits for a new dialog and presses its button (AlertDialog.BUTTON_*). */
	public static AlertDialog press(final AlertDialog after, int which) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog() != null;
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Opens the screen that the activity started last, as Android would. */
	public static Activity open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static StartListener startListener() {
		return new StartListener() {
			public void onSuccess() {
				heard.add("onSuccess");
			}

			public void onExit() {
				heard.add("onExit");
			}
		};
	}

	/** HYSDK.start from a game activity with SMS granted; returns the start screen. */
	public static Activity start(SDKConfig config, StartListener listener) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		HYSDK.start(game, config, listener);
		return open(game);
	}
}
