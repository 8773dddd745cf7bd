package com.gh.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gh.sdk.plugin.GHPluginLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The SDK's folder: the plugin file, its backup, the logos.
 */
public class GHFile {

	public static File getDir(Context context) {
		File dir = new File(context.getFilesDir(), "ghsdk");
		dir.mkdirs();
		return dir;
	}

	/** True when the assets hold the file, with or without its extension. */
	public static boolean isExistAssetFile(Context context, Resources resources, String name) {
		try {
			for (String asset : resources.getAssets().list("")) {
				if (asset.equals(name) || asset.startsWith(name + ".")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** Copies the asset into the SDK's folder. */
	public static boolean copyAsset(Context context, Resources resources, String name) {
		return copyAsset(resources, name, new File(getDir(context), name));
	}

	/** Keeps a backup of the asset in the SDK's temp folder. */
	public static boolean copyTempApk(Context context, Resources resources, String name) {
		File temp = new File(getDir(context), "temp");
		temp.mkdirs();
		return copyAsset(resources, name, new File(temp, name));
	}

	private static boolean copyAsset(Resources resources, String name, File to) {
		try {
			return copy(resources.getAssets().open(name), new FileOutputStream(to));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean copyAPKFile(String from, String to) {
		try {
			return copy(new FileInputStream(from), new FileOutputStream(to));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Copies the stream to the end and closes both. */
	public static boolean copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		out.close();
		return true;
	}

	/**
	 * Saves the drawable as name.png in the SDK's folder; an existing file is kept unless isCover.
	 * The drawable is looked up in the game's package, else in the plugin's.
	 */
	public static boolean copyImage(Context context, Resources resources, String name, boolean isCover) {
		File file = new File(getDir(context), name + ".png");
		if (file.exists() && !isCover) {
			return true;
		}
		int id = resources.getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0) {
			id = resources.getIdentifier(name, "drawable", GHPluginLoader.getInstance().getGHPluginParams(context).getPluginPackageName());
		}
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static Bitmap getFileBitmap(Context context, String fileName) {
		return BitmapFactory.decodeFile(new File(getDir(context), fileName).getAbsolutePath());
	}
}
