package com.gh.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.activity.GHWebPayActivity;
import com.gh.sdk.dto.GHRoleIdInfo;
import com.gh.sdk.plugin.GHPluginLoader;
import com.gh.sdk.sp.GHDebugSharedPreferences;
import com.gh.sdk.util.GHUtil;
import com.gh.sdk.util.ResLoader;
import com.gh.sdk.util.dto.GHResInfo;
import com.hy.sdk.HYSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPayTest extends StandIns {

	private GHWebPayActivity pay;
	private WebView web;

	/**
	 * Builds the pay screen and takes its WebView as the layout's first child. Every test calls
	 * this before touching pay or web.
	 */
	private void open(String key, String value) {
		pay = Robolectric.buildActivity(GHWebPayActivity.class, new Intent().putExtra(key, value)
				.putExtra("extendData", "x").putExtra("level", "3")).setup().get();
		web = (WebView) ((ViewGroup) ResLoader.getView(pay, "gh_web_pay_layout")).getChildAt(0);
	}

	@Test
	public void itemIdBuildsThePayPage() throws Exception {
		Map<String, Object> item = JSON.parseObject("{\"currency\":\"TWD\",\"amount\":\"30\",\"point\":60,\"productName\":\"60 Gems\"}");
		server.items.put("p1", Collections.singletonList(item));
		Activity context = Robolectric.buildActivity(Activity.class).get();
		// The saved user, server, role and resource info all feed the page query alongside the
		// intent extras.
		context.getSharedPreferences("gh_lib", 0).edit()
				.putString("userInfo", "{\"userid\":\"u1\",\"sessionid\":\"s1\",\"token\":\"t1\"}")
				.putString("server", "{\"servercode\":\"7\",\"serverName\":\"Server 7\"}").commit();
		GHRoleIdInfo role = JSON.parseObject("{\"userId\":\"u1\",\"roleId\":\"r9\",\"roleName\":\"Hero\"}", GHRoleIdInfo.class);
		GHLib.getInstance().saveRoleInfo(context, role);
		GHResInfo resInfo = new GHResInfo();
		resInfo.setGameCode("g1");
		resInfo.setPlatform("Google");
		GHLib.getInstance().saveResInfo(context, resInfo);
		open("proItemid", "p1");
		// The item values appear in the page URL, so the item lookup has to finish first, and the
		// looper runs until the page is loaded.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith(pay.getString(R.string.gh_server_url) + "sdk/order?gc=DT&upcode="));
		// upcode is the whole query, Base64-encoded without line wraps. Decoded, it starts with
		// servercode, roleid and level, encodes spaces as +, and ends with an ampersand.
		assertEquals("servercode=7&roleid=r9&level=3&proItemid=p1&extendData=x&comefrom=android&language=en_US"
				+ "&gamecode=g1&platform=Google&sessionid=s1&token=t1&currency=TWD&price=30&point=60"
				+ "&rolename=Hero&servername=Server+7&productName=60+Gems&",
				new String(Base64.decode(url.substring(url.indexOf("upcode=") + 7), Base64.NO_WRAP)));
		// Building the page also leaves SDK debug turned on in the debug preferences.
		assertTrue(new GHDebugSharedPreferences(pay).isSDKDebug());
	}

	@Test
	public void unknownItemShowsTheErrorAndCloses() throws Exception {
		open("proItemid", "nothing");
		AlertDialog error = dialog(null);
		assertEquals("no items for nothing", shadowOf(error).getMessage().toString());
		press(error, AlertDialog.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void urlWithoutSchemeGoesThroughTheRedirect() {
		open("url", "pay.example/order");
		// A URL without a scheme is passed as goto to a redirect page for the Google Android
		// platform, and the expected string begins with a space.
		assertEquals(" https://pay-redirect.example/Google.android/redirect/?goto=pay.example/order", shadowOf(web).getLastLoadedUrl());
		pay.close();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void googlePayReachesTheRegisteredPayListener() throws Exception {
		// The plugin loader gets the newer plugin's package, so Google Pay can start the plugin's
		// pay screen.
		GHPluginLoader.getInstance().init(RuntimeEnvironment.getApplication());
		GHPluginLoader.getInstance().loadPackageInfo(System.getProperty("plugin.new"));
		HYSDK.handlerPayListener((state, point) -> heard.add(state + " " + point));
		open("proItemid", "p1");
		pay.googlePay();
		assertTrue(pay.isFinishing());
		// The started screen carries extendData x, and with paid unset the registered listener
		// hears false 0.
		assertEquals("x", StandIns.open(pay).getIntent().getStringExtra("extendData"));
		assertEquals("[false 0]", heard.toString());
	}

	@Test
	public void sendPayResultTellsTheCallbackAndTheTrackers() {
		open("url", "https://pay.example/order");
		pay.SendPayResult(100);
		// A result of 100 points is broadcast under CALLBACK_ACTION with code 5 and the point and
		// success flag as JSON.
		Intent callback = shadowOf(pay.getApplication()).getBroadcastIntents().get(0);
		assertEquals(GHUtil.CALLBACK_ACTION, callback.getAction());
		assertEquals(5, callback.getIntExtra("code", 0));
		assertEquals("{\"point\":100,\"success\":true}", callback.getStringExtra("data"));
		// Each tracker logs its own purchase entry with the revenue of 100.
		assertTrue(logged("GHLog").matches(".*fireBasePayEvent:100, afEvent:af_purchase \\{af_revenue=100\\}, fbPurchaseEvent:100, adjust payEvent:100.*"));
	}

	@Test
	public void sendSmsAnswersThePage() throws Exception {
		open("url", "https://pay.example/order");
		// Even with empty confirm text a dialog comes first, and nothing is sent until its
		// positive button is pressed.
		pay.SendSMS("10086", "pay 30", "", "cb");
		assertNull(shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams());
		press(dialog(null), AlertDialog.BUTTON_POSITIVE);
		assertEquals("10086", shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		// The sent-SMS broadcast result becomes a page callback: RESULT_OK calls cb(200) and
		// RESULT_CANCELED calls cb(300).
		pay.sendOrderedBroadcast(new Intent(pay.SMS_SEND_ACTION), null, null, null, Activity.RESULT_OK, null, null);
		waitFor(() -> "javascript:cb(200)".equals(shadowOf(web).getLastLoadedUrl()));
		pay.sendOrderedBroadcast(new Intent(pay.SMS_SEND_ACTION), null, null, null, Activity.RESULT_CANCELED, null, null);
		waitFor(() -> "javascript:cb(300)".equals(shadowOf(web).getLastLoadedUrl()));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancelling a confirmation that has text calls cb(400) without sending.
		pay.SendSMS("10086", "pay 30", "Pay 30 by SMS?", "cb");
		press(dialog(confirm), AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "javascript:cb(400)".equals(shadowOf(web).getLastLoadedUrl()));
	}

	/**
	 * Hands a URL to the page's WebViewClient as a main-frame GET with a gesture. Returns the next
	 * activity started for it, or null when the WebView keeps the link.
	 */
	private Intent route(final String url) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
			public Uri getUrl() {
				return Uri.parse(url);
			}

			public boolean isForMainFrame() {
				return true;
			}

			public boolean isRedirect() {
				return false;
			}

			public boolean hasGesture() {
				return true;
			}

			public String getMethod() {
				return "GET";
			}

			public Map<String, String> getRequestHeaders() {
				return new HashMap<String, String>();
			}
		});
		return shadowOf(pay).getNextStartedActivity();
	}

	@Test
	public void pageLinksAreRouted() {
		open("url", "https://pay.example/order");
		// sms links and external pay pages open with ACTION_VIEW on their URL, and an alipays link
		// opens in a new task.
		assertEquals("sms:10086", route("sms:10086").getDataString());
		assertEquals(Intent.ACTION_VIEW, route("https://web-pay.line.me/pay").getAction());
		assertEquals("https://pay.gold.razer.com/x", route("https://pay.gold.razer.com/x").getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, route("alipays://pay").getFlags());
		// An intent: URL keeps its package, loses its component and is marked browsable.
		Intent wallet = route("intent://pay#Intent;scheme=wallet;package=com.example.wallet;component=com.example.wallet/.Pay;end");
		assertEquals("com.example.wallet", wallet.getPackage());
		assertNull(wallet.getComponent());
		assertTrue(wallet.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("wallet://pay", route("wallet://pay").getDataString());
		// An https link on the pay host starts nothing and loads in the WebView itself.
		assertNull(route("https://pay.example/next"));
		assertEquals("https://pay.example/next", shadowOf(web).getLastLoadedUrl());
	}
}
