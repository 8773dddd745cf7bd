/*
 * Robolectric tests that feed GHControler.handlerResult codes and JSON payloads and then check
 * broadcasts, GHLog output, dialogs and listener calls. The helpers server, heard, startGame,
 * logged, dialog, forget and open come from the StandIns base class. setUp resets server.plugin
 * and builds a new activity for each test.
 */
package com.gh.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gh.sdk.plugin.GHPluginLoader;
import com.gh.sdk.sp.SharedPreferencesUtil;
import com.gh.sdk.util.GHControler;
import com.hy.sdk.HYSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** handlerResult's routing and error paths, and the plugin check. */
@RunWith(RobolectricTestRunner.class)
public class GHControlerTest extends StandIns {

	private Activity game;

	@Before
	public void setUp() throws Exception {
		server.plugin = null;
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Codes 3, 9, 99 and 11 run with no listener set and must not throw. Code 11 must leave the
	 * session broadcast as the last one sent, and code 12 must leave onExit as the only entry in
	 * heard.
	 */
	@Test
	public void routesWithoutListenersWhereTolerated() throws Exception {
		startGame();
		GHControler.getInstance().setCurrentContext(game);
		GHControler.getInstance().handlerResult(3, "{\"state\":true,\"point\":5}", game);
		GHControler.getInstance().handlerResult(9, "1", game);
		GHControler.getInstance().handlerResult(99, "", game);
		GHControler.getInstance().handlerResult(11, "", game);
		java.util.List<android.content.Intent> broadcasts = shadowOf(game.getApplication()).getBroadcastIntents();
		assertEquals("com.hy.session.action", broadcasts.get(broadcasts.size() - 1).getAction());
		GHControler.getInstance().handlerResult(12, "", game);
		assertEquals("[onExit]", heard.toString());
	}

	/**
	 * The login event (601) comes before hasFirebase is stored, so only the later pay event (602)
	 * with point 30 should reach the log.
	 */
	@Test
	public void firebaseEventsOnlyWhenFirebaseWasRecorded() throws Exception {
		GHControler.getInstance().setCurrentContext(game);
		GHControler.getInstance().handlerResult(17, "{\"eventType\":601}", game);
		new SharedPreferencesUtil(game).setHasFirebase(true);
		GHControler.getInstance().handlerResult(17, "{\"eventType\":602,\"point\":30}", game);
		assertFalse(logged("GHLog").contains("fireBaseLoginEvent"));
		assertTrue(logged("GHLog").contains("fireBasePayEvent:30"));
	}

	@Test
	public void adEventGoesToAppsFlyer() {
		GHControler.getInstance().handlerResult(18, "{\"eventName\":\"af_login\",\"eventMap\":{\"k\":1}}", game);
		assertTrue(logged("GHLog").contains("afEvent:af_login {k=1}"));
	}

	/**
	 * With no startGame, login must show a dialog whose message ends in 301 and must start no
	 * activity.
	 */
	@Test
	public void pluginCheckShowsTheErrorBeforeAnyStart() throws Exception {
		HYSDK.login(game, (user, server) -> heard.add("onLogin"));
		assertTrue(shadowOf(dialog(null)).getMessage().toString().endsWith("301"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void pluginCheckLoadsThePluginAgainAfterARestart() throws Exception {
		startGame();
		// After a start, the loader is forgotten. Login must then load the plugin again, reach
		// onLogin and report the package name com.gh.platform.
		forget("com.gh.sdk.plugin.GHPluginLoader");
		HYSDK.login(game, (user, server) -> heard.add("onLogin"));
		open(game);
		assertEquals("[onLogin]", heard.toString());
		assertEquals("com.gh.platform", GHPluginLoader.getInstance().getGHPluginParams(game).getPluginPackageName());
	}
}
