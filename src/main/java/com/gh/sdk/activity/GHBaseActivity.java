package com.gh.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.gh.sdk.dto.GHData;
import com.gh.sdk.permission.GHPermissions;

/**
 * The SDK's screens: they receive the answers of the SDK's server and hand permission results
 * on to GHPermissions.
 */
public abstract class GHBaseActivity extends Activity implements View.OnClickListener {

	/** screenType is one of ActivityInfo's SCREEN_ORIENTATION_* values, as SDKConfig's are. */
	public void setScreenOrientation(int screenType) {
		setRequestedOrientation(screenType);
	}

	public abstract void onHttpSuccess(int taskId, GHData data);

	public abstract void onHttpError(int taskId, GHData data);

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		GHPermissions.handlerPermissionResult(this, requestCode, permissions, grantResults);
	}
}
