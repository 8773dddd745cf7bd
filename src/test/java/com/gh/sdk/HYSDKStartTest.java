package com.gh.sdk;

import static org.junit.Assert.*;

import android.app.Activity;

import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.plugin.GHPluginLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HYSDKStartTest extends StandIns {

	@Test
	public void startDownloadsTheNewerPluginLoadsItAndSucceeds() throws Exception {
		final Activity screen = start(new SDKConfig("g1", "Game"), startListener());
		waitForHeard();
		assertEquals("[onSuccess]", heard.toString());
		assertTrue(screen.isFinishing());
		assertEquals("com.gh.platform", GHPluginLoader.getInstance().getGHPluginParams(screen).getPluginPackageName());
		assertEquals("101", GHPluginLoader.getInstance().getGHPluginParams(screen).getPluginVersionCode());
		waitFor(() -> logged("CheckPurchaseHelper").equals("[no purchase to finish]"));
	}
}
