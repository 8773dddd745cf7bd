package com.gh.sdk.permission;

import android.Manifest;

/**
 * The dangerous permissions that the SDK asks for at the start, by group.
 */
public class GHPermissionsGroup {

	/** SMS, for the web pay's SMS payments. */
	public static final int TYPE_SMS = 1;

	/** The group of the permission, or -1 for one that the SDK does not ask for. */
	public static int getCheckType(String permission) {
		if (Manifest.permission.SEND_SMS.equals(permission)) {
			return TYPE_SMS;
		}
		return -1;
	}
}
