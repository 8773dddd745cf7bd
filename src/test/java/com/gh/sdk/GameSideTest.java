package com.gh.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.gh.sdk.sp.GHDebugSharedPreferences;
import com.gh.sdk.util.GHControler;
import com.gh.sdk.util.GHDebug;
import com.hy.sdk.HYSDK;
import com.peltetra.framework.GameLevelAnalyticsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class GameSideTest extends StandIns {

	private Activity game;

	@Before
	public void setUp() throws Exception {
		server.plugin = null;
		AppsFlyerLib.getInstance().setDebugLog(true);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The stored userid u1 is the key that getRoleInfo is later asked about.
		game.getSharedPreferences("gh_lib", 0).edit().putString("userInfo", "{\"userid\":\"u1\"}").commit();
	}

	/** The values that the started AppsFlyer prepared to send with the event, read from its debug log. */
	private static String appsFlyerSent(String eventName) throws Exception {
		// A one-element array lets the lambda hand back the log message it found.
		String[] sent = { null };
		// Polls the AppsFlyer debug log, whose tag carries the library version, until some message
		// names the event.
		waitFor(() -> (sent[0] = ShadowLog.getLogsForTag("AppsFlyer_6.9.0").stream().map(log -> log.msg)
				.filter(msg -> msg.contains("\"eventName\":\"" + eventName + "\"")).findFirst().orElse(null)) != null);
		// The JSON begins at the message's first brace, and its eventValue string is parsed again
		// into a TreeMap so keys print sorted, e.g. {af_level=2, af_roleName=Hero, af_roleid=r1}.
		return "" + new TreeMap<String, Object>(JSON.parseObject(JSON.parseObject(sent[0].substring(sent[0].indexOf('{'))).getString("eventValue")));
	}

	@Test
	public void eventGoesToTheAdHandlerAndAppsFlyer() throws Exception {
		startGame();
		HYSDK.event(game, "level_up", Collections.<String, Object>singletonMap("k", 1));
		// Idling the main looper delivers the handler's messages. The regex then keeps only the
		// text from message 6 up to the next closing bracket, so the checks look at that message
		// alone.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String message = logged("GHAD").replaceAll(".*(message 6 [^\\]]*).*", "$1");
		assertTrue(message, message.contains("activity=" + game) && message.contains("event=level_up") && message.contains("mapEvent={k=1}"));
		// The event map goes to the ad handler, while the values AppsFlyer prepared for level_up
		// are empty.
		assertEquals("{}", appsFlyerSent("level_up"));
	}

	@Test
	public void appsFlyerEventsCarryTheirMaps() throws Exception {
		HYSDK.appsFlyerTutorialCompletionEvent(game, "r1", "2", "Hero");
		HYSDK.appsFlyerLevelAchievedEvent(game, "r1", "10");
		assertEquals("{af_level=2, af_roleName=Hero, af_roleid=r1}", appsFlyerSent("af_tutorial_completion"));
		// The level becomes part of the event name, so level 10 is sent as af_level_achieved_10.
		assertEquals("{af_level=10, af_roleid=r1}", appsFlyerSent("af_level_achieved_10"));
	}

	@Test
	public void rolesAreSavedForTheSignedInUser() throws Exception {
		startGame();
		HYSDK.newRoleName(game, "r1", "Hero");
		// A new role starts at level 1, and saveRoleName then replaces it with 5.
		assertEquals("1", GHLib.getInstance().getRoleInfo(game, "u1").getLevel());
		HYSDK.saveRoleName(game, "r1", "Hero", "5");
		assertEquals("5", GHLib.getInstance().getRoleInfo(game, "u1").getLevel());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The two saves reach the GHAD log as messages 7 and 8, in that order.
		assertTrue(logged("GHAD").matches(".*message 7 .*message 8 .*"));
	}

	@Test
	public void anEmptyRoleFieldSavesNothingAndExits() throws Exception {
		GHControler.getInstance().setStartListener(startListener());
		AlertDialog last = null;
		// Each role leaves one field empty or null. Each shows an error dialog whose positive
		// button exits, and dialog(last) waits for the next one.
		for (String[] role : new String[][] { { "", "Hero", "1" }, { "r1", null, "1" }, { "r1", "Hero", "" } }) {
			HYSDK.saveRoleName(game, role[0], role[1], role[2]);
			last = dialog(last);
			press(last, AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals("[onExit, onExit, onExit]", heard.toString());
		// The last message names the empty level, and none of the three attempts saved a role for
		// u1.
		assertEquals("roleLevel is null", shadowOf(last).getMessage().toString());
		assertNull(GHLib.getInstance().getRoleInfo(game, "u1"));
	}

	@Test
	public void promotionCodeFetchInitialisesFacebook() throws Exception {
		// The advertising-id service action is made unbindable for this run. The fetch must still
		// initialise the Facebook SDK without handing back any code.
		shadowOf(game.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		HYSDK.facebookGetPromotionDetailsCode(game, code -> heard.add(code));
		assertTrue(FacebookSdk.isInitialized());
		assertEquals("[]", heard.toString());
	}

	@Test
	public void sdkVersion() {
		assertEquals("1.0.0", HYSDK.getSDKVersion());
	}

	@Test
	public void aLaterResultReachesTheListenerRegisteredLast() throws Exception {
		startGame();
		HYSDK.login(game, (user, server) -> heard.add("first"));
		// This replaces the listener that login registered before the login screen opens, so only
		// last hears the result.
		HYSDK.handlerLoginListener((user, server) -> heard.add("last"));
		open(game);
		assertEquals("[last]", heard.toString());
	}

	@Test
	public void debugLogsOnlyWhileToggledOn() {
		// Debug starts off, so hidden is not logged. The call with DEBUG turns it on, as the toast
		// says, and the call with debug turns it off again.
		GHDebug.debug(game, "hidden");
		GHDebug.toggleDebug(game, "debug", "DEBUG");
		assertEquals("debug is open", ShadowToast.getTextOfLatestToast());
		GHDebug.debug(game, "shown");
		GHDebug.toggleDebug(game, "debug", "debug");
		assertFalse(new GHDebugSharedPreferences(game).isSDKDebug());
		// Only shown is logged, prefixed with the file name, method name and a line number.
		assertTrue(logged("GHSDK").matches("\\[GameSideTest.java: \\[debugLogsOnlyWhileToggledOn:\\d+\\] shown\\]"));
	}

	@Test
	public void levelAnalyticsConfig() {
		assertEquals(9, GameLevelAnalyticsConfig.getAnalyticsArray("heidao").length);
		// A name without a table gives null, e.g. other for arrays and jdzl for maps.
		assertNull(GameLevelAnalyticsConfig.getAnalyticsArray("other"));
		assertEquals("9", GameLevelAnalyticsConfig.getAnalyticsMap("guandou").get("2"));
		assertNull(GameLevelAnalyticsConfig.getAnalyticsMap("jdzl"));
	}
}
