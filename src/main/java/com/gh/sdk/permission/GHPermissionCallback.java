package com.gh.sdk.permission;

/**
 * Told the result of a permission request: GHPermissions.PERMISSION_SUCCESS, _FAIL or _SETTING.
 */
public interface GHPermissionCallback {
	void onPermissionCallback(int requestCode, int result);
}
