package com.gh.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.listener.StartListener;
import com.gh.stub.GHServerStandIn;
import com.hy.sdk.HYSDK;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/**
 * The tests' one helper and base: the stand-ins (a server stand-in runs during each test), the
 * main looper, dialogs and the screens that open.
 */
public abstract class StandIns {

	protected GHServerStandIn server;

	@Before
	public void startServer() throws Exception {
		server = reset();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A successful start, as a game makes one before its other calls. */
	public static void startGame() throws Exception {
		start(new SDKConfig("g1", "Game"), startListener());
		waitForHeard();
		heard.clear();
	}

	/** Forgets the singleton of the class, as a new process of the game would. */
	public static void forget(String className) throws Exception {
		java.lang.reflect.Field field = Class.forName(className).getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** What a listener heard, in order. */
	public static final List<String> heard = new ArrayList<String>();

	/**
	 * Forgets the SDK's singletons of an earlier test and grants SMS; a new server stand-in serves
	 * the newer plugin.
	 */
	public static GHServerStandIn reset() throws Exception {
		heard.clear();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
		forget("com.gh.sdk.util.GHControler");
		forget("com.gh.sdk.plugin.GHPluginLoader");
		java.lang.reflect.Field cache = Class.forName("com.gh.sdk.util.GHControler").getDeclaredField("CACHE_LISTENER");
		cache.setAccessible(true);
		((java.util.Map<?, ?>) cache.get(null)).clear();
		return server();
	}

	/** The SDK's server stand-in, serving the newer plugin. */
	public static GHServerStandIn server() throws Exception {
		GHServerStandIn server = new GHServerStandIn(RuntimeEnvironment.getApplication().getString(R.string.gh_server_url));
		server.plugin = new File(System.getProperty("plugin.new"));
		server.pluginVersionCode = 101;
		return server;
	}

	public static void waitForHeard() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !heard.isEmpty();
			}
		});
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

	/** The newest dialog, once there is one other than the given one. */
	public static AlertDialog dialog(final Dialog after) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog() != null;
			}
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button (AlertDialog.BUTTON_*) of the dialog. */
	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What was logged under the tag, in order. */
	public static String logged(String tag) {
		return "" + ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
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

	/** HYSDK.start from a game activity; returns the start screen. */
	public static Activity start(SDKConfig config, StartListener listener) throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		HYSDK.start(game, config, listener);
		return open(game);
	}
}
