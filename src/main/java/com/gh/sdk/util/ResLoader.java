package com.gh.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The SDK's resources by name, in the game's package where they are merged.
 */
public class ResLoader {

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayout(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static View getView(Activity activity, String name) {
		return activity.findViewById(getId(activity, name, "id"));
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static Drawable getDrawable(Context context, String name) {
		return context.getResources().getDrawable(getDrawableId(context, name));
	}

	public static String getString(Context context, String name) {
		return context.getResources().getString(getId(context, name, "string"));
	}

	/** A string resource that the game may leave out, such as an outside SDK's key; null then. */
	public static String getSetting(Context context, String name) {
		int id = getId(context, name, "string");
		return id == 0 ? null : context.getString(id);
	}
}
