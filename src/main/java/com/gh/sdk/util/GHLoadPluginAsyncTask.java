package com.gh.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.gh.sdk.plugin.GHPluginLoader;

import java.io.File;

/**
 * Loads the plugin file (its classes and resources) off the main thread and answers on it.
 */
public class GHLoadPluginAsyncTask extends Thread {

	/** The plugin was loaded from an apk file. */
	public static final int LOAD_TYPE_APK = 1;

	private File pluginFile;
	private boolean isCopy;
	private GHLoadPluginCallback callback;

	public GHLoadPluginAsyncTask(File pluginFile, boolean isCopy, GHLoadPluginCallback callback) {
		this.pluginFile = pluginFile;
		this.isCopy = isCopy;
		this.callback = callback;
	}

	@Override
	public void run() {
		final boolean isLoad = GHPluginLoader.getInstance().loadPackageInfo(pluginFile.getAbsolutePath());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onLoadPlugin(isLoad, LOAD_TYPE_APK, isCopy);
			}
		});
	}

	public interface GHLoadPluginCallback {
		void onLoadPlugin(boolean loadIsSuccess, int pluginLoadType, boolean isCopy);
	}
}
