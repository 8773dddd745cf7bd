package com.gh.sdk;

import static com.gh.sdk.StandIns.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.plugin.GHPluginLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HYSDKStartTest extends StandIns {


	@Test
	public void startDownloadsTheNewerPluginLoadsItAndSucceeds() throws Exception {
		final Activity screen = start(new SDKConfig("g1", "Game"), startListener());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !heard.isEmpty();
			}
		});
		assertEquals("[onSuccess]", heard.toString());
		assertTrue(screen.isFinishing());
		assertEquals("com.gh.platform", GHPluginLoader.getInstance().getGHPluginParams(screen).getPluginPackageName());
		assertEquals("101", GHPluginLoader.getInstance().getGHPluginParams(screen).getPluginVersionCode());
	}
}
