package com.gh.sdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.GHLib;
import com.gh.sdk.util.GHPluginParams;
import com.gh.sdk.util.dto.GHResInfo;

import dalvik.system.DexClassLoader;

/**
 * The platform plugin (ghmini.apk) loaded into the game's process: its classes, its resources,
 * its package info.
 */
public class GHPluginLoader {

	private static GHPluginLoader instance;
	private Context context;
	private PackageInfo packageInfo;
	private DexClassLoader dexClassLoader;
	private Resources resources;
	private GHResInfo resInfo;

	public static GHPluginLoader getInstance() {
		if (instance == null) {
			instance = new GHPluginLoader();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Loads the plugin apk; false, with nothing loaded, when it cannot be read. */
	public boolean loadPackageInfo(String apkPath) {
		try {
			packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
			if (packageInfo == null) {
				throw new IllegalArgumentException("not a plugin: " + apkPath);
			}
			dexClassLoader = new DexClassLoader(apkPath, context.getDir("ghdex", Context.MODE_PRIVATE).getAbsolutePath(),
					null, context.getClassLoader());
			AssetManager assetManager = AssetManager.class.newInstance();
			AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, apkPath);
			Resources res = context.getResources();
			resources = new Resources(assetManager, res.getDisplayMetrics(), res.getConfiguration());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			packageInfo = null;
			dexClassLoader = null;
			resources = null;
			return false;
		}
	}

	/** The params that the last start saved, with the loaded plugin's package name and version code. */
	public GHPluginParams getGHPluginParams(Context context) {
		GHPluginParams params = JSON.parseObject(GHLib.getInstance().getConfigSP(context).getPluginParams(), GHPluginParams.class);
		if (params == null) {
			params = new GHPluginParams();
		}
		if (packageInfo != null) {
			params.setPluginPackageName(packageInfo.packageName);
			params.setPluginVersionCode(String.valueOf(packageInfo.versionCode));
		}
		return params;
	}

	public void setResInfo(Context context, GHResInfo resInfo) {
		this.resInfo = resInfo;
	}

	/** The res info set in this process, else the one a start saved; null when unknown. */
	public GHResInfo getResInfo(Context context) {
		return resInfo != null ? resInfo : GHLib.getInstance().getResInfo(context);
	}

	public DexClassLoader getDexClassLoader() {
		return dexClassLoader;
	}

	public Resources getResources() {
		return resources;
	}
}
