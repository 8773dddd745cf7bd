package com.gh.sdk;

import static org.junit.Assert.*;

import android.app.Activity;

import com.gh.platform.activity.GhCheckPurchaseActivity;
import com.gh.platform.activity.GhPayActivity;
import com.gh.sdk.dto.Server;
import com.gh.sdk.invite.FaceBookInviteFrisResult;
import com.gh.sdk.invite.FacebookAppInviteContent;
import com.gh.sdk.invite.FacebookInviteFrisContent;
import com.gh.sdk.invite.GetFBFriendsMode;
import com.gh.sdk.listener.CheckServerControlByGameListener;
import com.gh.sdk.listener.PayListener;
import com.gh.sdk.share.ShareFacebookContent;
import com.hy.sdk.HYSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/** Each flow after a start, from the HYSDK call through the plugin's stand-in screen to the listener. */
@RunWith(RobolectricTestRunner.class)
public class PluginFlowTest extends StandIns {

	private Activity game;
	/**
	 * Records each pay result as state and point, e.g. "true 60".
	 */
	private final PayListener payListener = (state, point) -> heard.add(state + " " + point);

	@Before
	public void setUp() throws Exception {
		server.plugin = null;
		startGame();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// paid lives on the pay screen class, so without this reset a paid result would carry into
		// later tests.
		GhPayActivity.paid = false;
	}

	/**
	 * A one-entry parameter map for the calls that take a HashMap.
	 */
	private static HashMap<String, String> params(String key, String value) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		return params;
	}

	@Test
	public void loginHearsTheSavedUserAndServer() throws Exception {
		HYSDK.login(game, (user, server) -> heard.add(user.getUserid() + "@" + server.getServercode()));
		open(game);
		// The listener records userid@servercode. The user is read back from what GHLib saved, and
		// the server code is 1.
		assertEquals("[" + GHLib.getInstance().getUserInfo(game).getUserid() + "@1]", heard.toString());
	}

	@Test
	public void checkServerWithOrWithoutAServercode() throws Exception {
		HYSDK.checkServer(game, params("servercode", "7"), (Server server) -> heard.add(server.getServercode()));
		open(game);
		assertEquals("7", GHLib.getInstance().getServer(game).getServercode());
		// A second check with an empty map still reports 7, the server saved by the first call.
		HYSDK.checkServer(game, new HashMap<String, String>(), (Server server) -> heard.add(server.getServercode()));
		open(game);
		assertEquals("[7, 7]", heard.toString());
	}

	@Test
	public void checkServerControlledByGameSucceedsOrFails() throws Exception {
		CheckServerControlByGameListener listener = new CheckServerControlByGameListener() {
			public void onCheckServerSuccess(Server server) {
				heard.add(server.getServerName());
			}

			public void onCheckServerFail(String failMsg) {
				heard.add(failMsg);
			}
		};
		HashMap<String, String> params = params("servercode", "3");
		HYSDK.checkServer(game, params, listener);
		open(game);
		// The variant with the game-controlled listener marks the game's own map with
		// isControlByGame=true.
		assertEquals("true", params.get("isControlByGame"));
		HYSDK.checkServer(game, params("servercode", ""), listener);
		open(game);
		// Server 3 is the name found for servercode 3, and an empty servercode fails with the
		// message no servercode.
		assertEquals("[Server 3, no servercode]", heard.toString());
	}

	@Test
	public void serverList() throws Exception {
		HYSDK.serverList(game, params("servercode", "5"), server -> heard.add(server.getServercode()));
		open(game);
		assertEquals("[5]", heard.toString());
	}

	@Test
	public void memberCenterLogsOut() throws Exception {
		// A login first saves a user, which the member center's logout then clears while calling
		// the logout listener.
		HYSDK.login(game, (user, server) -> { });
		open(game);
		HYSDK.memberCenter(game, () -> heard.add("onLogout"));
		open(game);
		assertEquals("[onLogout]", heard.toString());
		assertNull(GHLib.getInstance().getUserInfo(game));
	}

	@Test
	public void checkPurchaseOpensThePurchaseCheck() throws Exception {
		HYSDK.checkPurchase(game);
		// open returns the screen it built, so its class shows which screen the call started.
		assertTrue(open(game) instanceof GhCheckPurchaseActivity);
	}

	@Test
	public void payIsUnpaidUnlessTheTestPays() throws Exception {
		// With paid unset the pay screen reports false with 0 points. Once paid is set it reports
		// true with the point value given, 60.
		HYSDK.pay(game, params("point", "60"), payListener);
		open(game);
		GhPayActivity.paid = true;
		HYSDK.pay(game, params("point", "60"), payListener);
		open(game);
		assertEquals("[false 0, true 60]", heard.toString());
	}

	@Test
	public void singlePay() throws Exception {
		HYSDK.singlePay(game, params("proItemid", "p1"), payListener);
		open(game);
		// paid is unset here, so single pay also reports unpaid with 0 points.
		assertEquals("[false 0]", heard.toString());
	}

	@Test
	public void facebookShare() throws Exception {
		ShareFacebookContent content = new ShareFacebookContent();
		content.contentUrl = "https://game.example/share";
		HYSDK.facebookShare(game, content, code -> heard.add("" + code));
		open(game);
		// The share listener hears code 1.
		assertEquals("[1]", heard.toString());
	}

	@Test
	public void facebookFriendLists() throws Exception {
		HYSDK.facebookInvitableFriendList(game, friends -> heard.add("" + friends));
		open(game);
		HYSDK.facebookGetFriList(game, GetFBFriendsMode.PLAYING, friends -> heard.add("" + friends));
		// The friend mode reaches the screen as the JSON string "PLAYING" in the json extra, and
		// both friend lists come back empty.
		assertEquals("\"PLAYING\"", open(game).getIntent().getStringExtra("json"));
		assertEquals("[[], []]", heard.toString());
	}

	@Test
	public void facebookInviteWithFriends() throws Exception {
		FacebookInviteFrisContent content = new FacebookInviteFrisContent();
		content.to = Arrays.asList("f1", "f2");
		final FaceBookInviteFrisResult[] result = new FaceBookInviteFrisResult[1];
		HYSDK.facebookInviteWithFriends(game, content, r -> result[0] = r);
		open(game);
		// The invite result echoes the recipients and carries a request id.
		assertEquals(Arrays.asList("f1", "f2"), result[0].to);
		assertNotNull(result[0].requestId);
	}

	@Test
	public void faceBookAppInvite() throws Exception {
		FacebookAppInviteContent content = new FacebookAppInviteContent();
		content.appLinkUrl = "https://game.example/app";
		HYSDK.faceBookAppInvite(game, content, (code, msg) -> heard.add(code + " " + msg));
		open(game);
		// The app invite hears code 1 together with the app link it was given.
		assertEquals("[1 https://game.example/app]", heard.toString());
	}

	@Test
	public void faceBookGetAppRequests() throws Exception {
		HYSDK.faceBookGetAppRequests(game, result -> heard.add("" + result.requestIds));
		open(game);
		assertEquals("[[]]", heard.toString());
	}

	@Test
	public void objectOpensTheNamedScreen() throws Exception {
		// The class name chooses the screen to open, and the params come back to the listener as a
		// JSON object.
		HYSDK.object(game, "com.gh.platform.activity.GhObjectActivity", params("k", "v"), json -> heard.add(json));
		open(game);
		assertEquals("[{\"k\":\"v\"}]", heard.toString());
	}

	@Test
	public void logoutCallsThePluginsLogout() throws Exception {
		HYSDK.login(game, (user, server) -> { });
		open(game);
		HYSDK.logout(game);
		// After a login, logout clears the saved user from GHLib.
		assertNull(GHLib.getInstance().getUserInfo(game));
	}
}
