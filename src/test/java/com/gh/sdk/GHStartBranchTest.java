package com.gh.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.webkit.WebView;

import com.gh.sdk.activity.GhCheckVersionActivity;
import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.util.GHFile;
import com.hy.sdk.HYSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GHStartBranchTest extends StandIns {

	/**
	 * One game configuration serves every start in this class, and each test builds its own start
	 * screen from it.
	 */
	private final SDKConfig config = new SDKConfig("g1", "Game");

	@Test
	public void serverErrorRetryAsksAgain() throws Exception {
		server.stop();
		start(config, startListener());
		AlertDialog retry = dialog(null);
		server = server();
		press(retry, AlertDialog.BUTTON_POSITIVE);
		// Pressing retry only begins the request again, so the looper has to run until the
		// listener hears the later success.
		waitForHeard();
		assertEquals("[onSuccess]", heard.toString());
	}

	@Test
	public void serverErrorCancelWithoutListenerFinishesWithTheExitResult() throws Exception {
		server.stop();
		Activity screen = start(config, null);
		press(dialog(null), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		// With no listener, cancel only finishes the screen with a result. Passing that result
		// code and intent to handlerStart with a listener is what turns it into onExit.
		HYSDK.handlerStart(HYSDK.REQUEST_CODE, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent(), startListener());
		assertEquals("[onExit]", heard.toString());
	}

	@Test
	public void noticeShowsItsPageThenTheStartGoesOn() throws Exception {
		server.plugin = null;
		server.noticeUrl = "http://127.0.0.1:18090/notice";
		start(config, startListener());
		AlertDialog notice = dialog(null);
		assertEquals(server.noticeUrl, shadowOf((WebView) shadowOf(notice).getView()).getLastLoadedUrl());
		press(notice, AlertDialog.BUTTON_POSITIVE);
		waitForHeard();
		assertEquals("[onSuccess]", heard.toString());
	}

	/** A game package built without the plugin asset. */
	public static class NoPluginAsset extends GhCheckVersionActivity {
		/**
		 * Built on first use and returned on every later call, so all lookups see the same
		 * resources without the plugin asset.
		 */
		private Resources resources;

		@Override
		public Resources getResources() {
			if (resources == null) {
				try {
					// Reflection builds an AssetManager whose only asset path comes from the
					// resources.no.assets system property.
					AssetManager assets = AssetManager.class.newInstance();
					assets.getClass().getMethod("addAssetPath", String.class).invoke(assets, System.getProperty("resources.no.assets"));
					// Display metrics and configuration come from the normal resources, so only
					// the assets differ.
					resources = new Resources(assets, super.getResources().getDisplayMetrics(), super.getResources().getConfiguration());
				} catch (Exception e) {
					// Reflection failures are rethrown unchecked because getResources cannot
					// declare checked exceptions.
					throw new RuntimeException(e);
				}
			}
			return resources;
		}
	}

	@Test
	public void missingPluginAssetExits() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		HYSDK.start(game, config, startListener());
		// The start screen is built by hand as NoPluginAsset from the intent the game sent, rather
		// than through open, so that the subclass with the asset-less resources is the one that
		// runs.
		Activity screen = Robolectric.buildActivity(NoPluginAsset.class, shadowOf(game).getNextStartedActivity()).setup().get();
		AlertDialog tip = dialog(null);
		assertEquals(screen.getString(R.string.gh_asset_plugin_null), shadowOf(tip).getTitle().toString());
		press(tip, AlertDialog.BUTTON_POSITIVE);
		assertEquals("[onExit]", heard.toString());
	}

	@Test
	public void forcedUpdateOpensTheStoreAndExits() throws Exception {
		// A newest version of 2 with forcedUpdate set makes the update mandatory. The package URL
		// given here is a bare package name.
		server.newestPackageVersion = 2;
		server.forcedUpdate = true;
		server.packageUrl = "com.example.game";
		Activity screen = start(config, startListener());
		AlertDialog update = dialog(null);
		assertTrue(shadowOf(update).getTitle().toString().endsWith("2"));
		press(update, AlertDialog.BUTTON_POSITIVE);
		// The positive button opens the store details page for that package name and then exits.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertEquals("[onExit]", heard.toString());
	}

	@Test
	public void forcedUpdateWithoutAStoreStillExits() throws Exception {
		// checkActivities(true) makes Robolectric throw when no activity resolves a started
		// intent, as on a device without a store. The exit must still be heard.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		server.newestPackageVersion = 2;
		server.forcedUpdate = true;
		start(config, startListener());
		press(dialog(null), AlertDialog.BUTTON_POSITIVE);
		assertEquals("[onExit]", heard.toString());
	}

	@Test
	public void optionalUpdateCancelGoesOn() throws Exception {
		// Without forcedUpdate the same version gap gives an optional update, and cancel lets the
		// start go on to success.
		server.newestPackageVersion = 2;
		start(config, startListener());
		press(dialog(null), AlertDialog.BUTTON_NEGATIVE);
		waitForHeard();
		assertEquals("[onSuccess]", heard.toString());
	}

	@Test
	public void damagedDownloadIsResumedThenCheckedAndDownloadedAgain() throws Exception {
		// A partial download holding bytes that are not the plugin is left in the SDK's download
		// directory before the start, so the start meets it and shows the MD5 check message.
		File download = new File(GHFile.getDir(RuntimeEnvironment.getApplication()), "download");
		download.mkdirs();
		FileOutputStream part = new FileOutputStream(new File(download, "ghmini.apk.part"));
		part.write("not the plugin".getBytes());
		part.close();
		start(config, startListener());
		AlertDialog md5 = dialog(null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gh_cheack_file_md5_msg),
				shadowOf(md5).getMessage().toString());
		// Confirming the message lets the download run again, after which the start succeeds.
		press(md5, AlertDialog.BUTTON_POSITIVE);
		waitForHeard();
		assertEquals("[onSuccess]", heard.toString());
	}

	@Test
	public void withoutListenerTheResultGoesThroughHandlerStart() throws Exception {
		Activity screen = start(config, null);
		waitFor(() -> screen.isFinishing());
		// This first call passes result code 0 and must add nothing, since heard ends as exactly
		// [onSuccess]. Only the screen's own result code delivers the success.
		HYSDK.handlerStart(HYSDK.REQUEST_CODE, 0, shadowOf(screen).getResultIntent(), startListener());
		HYSDK.handlerStart(HYSDK.REQUEST_CODE, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent(), startListener());
		assertEquals("[onSuccess]", heard.toString());
	}

	@Test
	public void permissionTipsThenGrantGoesOn() throws Exception {
		// With SEND_SMS denied, the start first shows a permission tip whose positive button
		// requests the permission.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
		Activity screen = start(config, startListener());
		press(dialog(null), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Manifest.permission.SEND_SMS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		// The grant arrives with request code 101, after which the start goes on to success.
		screen.onRequestPermissionsResult(101, new String[] { Manifest.permission.SEND_SMS },
				new int[] { PackageManager.PERMISSION_GRANTED });
		waitForHeard();
		assertEquals("[onSuccess]", heard.toString());
	}

	@Test
	public void permissionDenialCancelAndSettingsExit() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
		String[] sms = { Manifest.permission.SEND_SMS };
		int[] denied = { PackageManager.PERMISSION_DENIED };
		Activity screen = start(config, startListener());
		AlertDialog tips = dialog(null);
		// With the rationale flag on, a denial brings a new dialog after the tips, and its
		// negative button finishes the screen with onExit.
		shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(sms[0], true);
		screen.onRequestPermissionsResult(101, sms, denied);
		AlertDialog retry = dialog(tips);
		press(retry, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		// With the flag off, the second start's denial instead offers the app's details settings.
		// Pressing positive opens them and exits, giving two onExit in all.
		shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(sms[0], false);
		Activity second = start(config, startListener());
		second.onRequestPermissionsResult(101, sms, denied);
		press(dialog(retry), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(second).getNextStartedActivity().getAction());
		assertEquals("[onExit, onExit]", heard.toString());
	}
}
