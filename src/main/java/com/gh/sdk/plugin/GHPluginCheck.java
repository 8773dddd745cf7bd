package com.gh.sdk.plugin;

import android.content.Context;

import com.gh.sdk.GHLib;
import com.gh.sdk.util.GHFile;
import com.gh.sdk.util.GHTip;
import com.gh.sdk.util.ResLoader;

import java.io.File;

/**
 * Opens a plugin flow once the plugin is loaded. After the game's process started again, it loads
 * the plugin file that the start left, with the params that the start saved.
 */
public class GHPluginCheck {

	private Context context;
	private GHSDKCheckListener listener;

	public GHPluginCheck(Context context, GHSDKCheckListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void show() {
		GHPluginLoader loader = GHPluginLoader.getInstance();
		if (loader.getDexClassLoader() == null) {
			loader.init(context);
			File plugin = new File(GHFile.getDir(context), "ghmini.apk");
			if (GHLib.getInstance().getConfigSP(context).getPluginParams() == null || !plugin.exists()
					|| !loader.loadPackageInfo(plugin.getAbsolutePath())) {
				new GHTip(context).setMessage(ResLoader.getString(context, "gh_sdk_error") + 301)
						.setOnSingleListenerName("gh_ok", new GHTip.SingleListener() {
							@Override
							public void onPositive() {
							}
						}).show();
				return;
			}
		}
		listener.onSDKCheck();
	}
}
