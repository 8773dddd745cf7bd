/*
 * Startup gate for the SDK. It asks for runtime permissions, and only when they are granted does
 * init run: it sets up resources, crash reporting, the loading screen and the plugin loader,
 * checks free storage and the bundled plugin asset, then asks the server for version info. The
 * reply leads to one of four paths: a forced or optional game-update dialog, a plugin download
 * checked by MD5, a notice, or a direct plugin load. GHLoadPluginAsyncTask reports back through
 * onLoadPlugin, which saves plugin and resource info, starts the plugin, ads and Firebase, and
 * then reports success. Most failure paths end in handlerError, which reports failure to the
 * caller and finishes the activity.
 */
package com.gh.sdk.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.sdk.GHLib;
import com.gh.sdk.action.GHCheckVersionAction;
import com.gh.sdk.dialog.GHNoticeDialog;
import com.gh.sdk.dialog.GHRetryDialog;
import com.gh.sdk.dto.GHData;
import com.gh.sdk.dto.GHVersionInfo;
import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.http.GHDownload;
import com.gh.sdk.permission.GHPermissionCallback;
import com.gh.sdk.permission.GHPermissions;
import com.gh.sdk.permission.GHPermissionsGroup;
import com.gh.sdk.plugin.CheckPurchaseActivityHelper;
import com.gh.sdk.plugin.GHPluginLoader;
import com.gh.sdk.plugin.GHPluginReflect;
import com.gh.sdk.sp.GHConfigSharedPreferences;
import com.gh.sdk.sp.SharedPreferencesUtil;
import com.gh.sdk.util.ADUtil;
import com.gh.sdk.util.ActManager;
import com.gh.sdk.util.BuglyUtil;
import com.gh.sdk.util.GHControler;
import com.gh.sdk.util.GHFile;
import com.gh.sdk.util.GHLoadPluginAsyncTask;
import com.gh.sdk.util.GHLog;
import com.gh.sdk.util.GHLoginLoading;
import com.gh.sdk.util.GHPluginParams;
import com.gh.sdk.util.GHTip;
import com.gh.sdk.util.GHUtil;
import com.gh.sdk.util.ResLoader;
import com.gh.sdk.util.dto.GHResInfo;
import com.gh.sdk.view.GHFixLinearLayout;
import com.gh.sdk.view.GHFixRelativeLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hy.sdk.HYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GhCheckVersionActivity extends GHBaseActivity implements GHNoticeDialog.GHNoticeCloseListener, GHDownload.GHDownloadCallback, GHPermissionCallback, GHLoadPluginAsyncTask.GHLoadPluginCallback {

	/**
	 * Holds the spinner and status text shown during the version check and the plugin load; the
	 * download progress has its own layout below.
	 */
	private GHFixLinearLayout gh_loading_update_layout;
	private GHFixRelativeLayout gh_loading_download_layout;
	private GHFixRelativeLayout gh_loading_layout_bg;
	private TextView gh_loading_progress;
	private ProgressBar gh_loading_progressBar;
	private ImageView gh_logo_gamedremer, gh_loading_image;
	private TextView gh_loading_text;
	/**
	 * Created in init only after the asset and config checks pass; its replies arrive in
	 * onHttpSuccess and onHttpError with taskid 1.
	 */
	private GHCheckVersionAction mGHCheckVersionAction;
	private GHNoticeDialog mGHNoticeDialog;
	/**
	 * Created by initSDKDownloader before the version check starts, so downloadAction can use it
	 * on any later path.
	 */
	private GHDownload mGHDownload;
	private GHLoginLoading mGHLoginLoading;

	/**
	 * Read from the "SDKConfig" intent extra; supplies the game code, platform, orientation and
	 * feature flags used by nearly every step after permissions.
	 */
	private SDKConfig sdkConfig;
	private List<String> listPermission;
	/**
	 * Filled with the manifest permissions that GHPermissionsGroup recognizes, then deduplicated
	 * before the single request with code 101.
	 */
	private List<String> listSupportPermission = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Language is applied before super.onCreate, so resources read from here on follow it.
		GHUtil.setLanguage(this, getResources());//initialization language
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			sdkConfig = (SDKConfig) getIntent().getSerializableExtra("SDKConfig");
			setScreenOrientation(sdkConfig.getOrientation());
		}
		// Nothing else starts here; init runs only from onPermissionCallback once the request
		// succeeds.
		requestPermission();
	}

	/**
	 * Left empty, so Back does nothing while the startup flow is running.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * zh-cn 6.0+权限申请
	 * */
	public void requestPermission() {
		// 如果目标大于23 就需要申请权限
		if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			// Permissions are collected only when targetSdkVersion is at least 23. On lower
			// targets the list stays empty and the request below is made with an empty array.
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
				String[] usesPermission = packageInfo.requestedPermissions;
				if (usesPermission != null && usesPermission.length > 0) {
					for (int i = 0; i < usesPermission.length; i++) {
						String usesPermissionName = usesPermission[i];
						// getCheckType returns -1 for permissions the group does not handle, and
						// those are skipped.
						int usesPermissionType = GHPermissionsGroup.getCheckType(usesPermissionName);
						if(usesPermissionType != -1){
							listSupportPermission.add(usesPermissionName);
						}
					}
				}
			} catch (Exception e) {
				// If reading the package info throws, the list keeps whatever was added before the
				// failure.
				e.printStackTrace();
			}
		}
		// remove duplicate permissions
		if(listSupportPermission != null && listSupportPermission.size() > 0){
			// Passing the list through a HashSet drops repeats but does not keep the original
			// order.
			Set<String> set = new HashSet<String>(listSupportPermission); 
			listSupportPermission.clear();
			listSupportPermission.addAll(set);
		}
		GHPermissions.requestPermissions(this, 101, listSupportPermission.toArray(new String[listSupportPermission.size()]), this);
	}

	/**
	 * zh-CN 6.0+ 权限申请 回调
	 * */
	@Override
	public void onPermissionCallback(int requestCode, int permission) {
		// Only request code 101 is handled. Being sent to settings and being refused both end the
		// flow through handlerError; success runs init.
		switch (requestCode) { 
		case 101:
			switch (permission) {
			case GHPermissions.PERMISSION_SETTING:
				handlerError();
				break;
			case GHPermissions.PERMISSION_FAIL:
				handlerError();
				break;
			case GHPermissions.PERMISSION_SUCCESS:
				if(requestCode == 101){//申请初始权限
					init();
				}
				break;
			}
			break;
		}
	}

	/**
	 * zh-CN 初始化 不知道放什么 挤
	 * */
	public void init(){
		//initialization resource info
		GHResInfo ghResInfo = new GHResInfo();
		// The plugin loader gets a minimal resource info here. onLoadPlugin replaces it with a
		// full one after the plugin loads.
		ghResInfo.setGameCode(sdkConfig.getGameCode());
		ghResInfo.setPlatform(sdkConfig.getPlatform());
		GHPluginLoader.getInstance().setResInfo(this, ghResInfo);

		//initialization bugly
		initBugly();

		//clear data
		GHConfigSharedPreferences ghConfigSharedPreferences = new GHConfigSharedPreferences(getApplicationContext());
		// The login status is reset to false on every start.
		ghConfigSharedPreferences.setLoginStatus(false);

		//initialization content view
		setContentView(ResLoader.getLayout(this, "gh_check_version"));
		// Views are looked up by resource name, so these names must match the ids in the
		// gh_check_version layout.
		gh_loading_update_layout = (GHFixLinearLayout) ResLoader.getView(this, "gh_loading_update_layout");
		gh_loading_download_layout = (GHFixRelativeLayout) ResLoader.getView(this, "gh_loading_download_layout");
		gh_loading_layout_bg = (GHFixRelativeLayout) ResLoader.getView(this, "gh_loading_layout_bg");
		gh_loading_progress = (TextView) ResLoader.getView(this, "gh_loading_progress");
		gh_loading_progressBar = (ProgressBar) ResLoader.getView(this, "gh_loading_progressBar");
		gh_logo_gamedremer = (ImageView) ResLoader.getView(this, "gh_logo_gamedremer");
		gh_loading_image = (ImageView) ResLoader.getView(this, "gh_loading_image");
		gh_loading_text = (TextView) ResLoader.getView(this, "gh_loading_text");

		//initialization asset 
		initAsset();

		//initialization view
		initView();

		// This path exits the whole app through ActManager when the user taps OK. It does not go
		// through handlerError, so no result or listener callback is sent.
		if (!checkMemory()) {
			String message = "Out of Memory";
			// getIdentifier returns 0 when the string resource is absent, and then the English
			// fallback text is kept.
			if (getResources().getIdentifier("gh_out_of_memory", "string", getPackageName()) != 0) {
				message = ResLoader.getString(getApplicationContext(), "gh_out_of_memory");
			}
			GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
			ghTip.setMessage(message);
			ghTip.setOnSingleListener(ResLoader.getString(getApplicationContext(), "gh_ok"), new GHTip.SingleListener() {
				@Override
				public void onPositive() {
					ActManager.getAppManager().appExit(GhCheckVersionActivity.this);
					finish();
				}
			});
			ghTip.show();
			return;
		}

		//initialization sdk plugin loader
		initPluginLoad();

		// Both checks show their own tip before returning false; the tip's OK button ends the flow
		// through handlerError.
		if (!checkAsset()) {//Check is jar or is InnerAsset plugin.
			return;
		}

		//initialization plugin info
		if (!initConfigInfo()) {
			return;
		}

		//initialization sdk download
		initSDKDownloader();
		mGHCheckVersionAction = new GHCheckVersionAction(this);

		//set loading bg
		gh_loading_layout_bg.setVisibility(View.VISIBLE);
		gh_loading_update_layout.setVisibility(View.VISIBLE);
		mGHLoginLoading.show();

		//set loading content
		gh_loading_text.setText(ResLoader.getString(GhCheckVersionActivity.this, "gh_loading_text"));

		//check version
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mGHCheckVersionAction.checkVersion(sdkConfig);
			}
		}, 500);
	}

	public void test() {
		// Starts the download path directly with a fixed update URL and file key, without asking
		// the server.
		GHVersionInfo ghVersionInfo = new GHVersionInfo();
		ghVersionInfo.setSdkUpdateUrl("http://203.0.113.10/files//GHSDKmini1.0.apk");
		ghVersionInfo.setSdkFileKey("1EBF58695E5DB982C1C02F9B0A3B2A95");
		downloadAction(ghVersionInfo);
	}

	public void initAsset() {
		// isScreenChange chooses between the landscape and portrait logo. The image is copied out
		// of the app's resources, then read back as a file. If the bitmap is null, the layout's
		// default image stays.
		if (GHUtil.isScreenChange(this)) {
			GHFile.copyImage(this, getResources(), "gh_logo_landscape", false);
			Bitmap mBitmap = GHFile.getFileBitmap(this, "gh_logo_landscape" + ".png");
			if (null != mBitmap) {
				gh_logo_gamedremer.setImageBitmap(mBitmap);
			}
		} else {
			GHFile.copyImage(this, getResources(), "gh_logo_portrait", false);
			Bitmap mBitmap = GHFile.getFileBitmap(this, "gh_logo_portrait" + ".png");
			if (null != mBitmap) {
				gh_logo_gamedremer.setImageBitmap(mBitmap);
			}
		}
	}

	public void initView() {
		// 153 out of 255 gives the loading background about 60% opacity.
		gh_loading_layout_bg.getBackground().setAlpha(153);
		mGHLoginLoading = new GHLoginLoading(GhCheckVersionActivity.this, gh_loading_image);
		// The notice dialog calls onNoticeClose on this activity when it is dismissed.
		mGHNoticeDialog = new GHNoticeDialog(this, this);
	}


	/**
	 * zh-CN Check is jar or is InnerAsset plugin. 
	 * */
	public boolean checkAsset() {

		//inner is jar plugin
		if (!GHFile.isExistAssetFile(this, getResources(), "ghmini")) {
			GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
			ghTip.setTitleName("gh_asset_plugin_null");
			ghTip.setOnSingleListenerName("gh_ok", new GHTip.SingleListener() {
				@Override
				public void onPositive() {
					handlerError();
				}
			});
			ghTip.show();
			return false;
		} else {
			GHFile.copyTempApk(this, getResources(), "ghmini.apk");//backup inner map plugin
			GHFile.copyAsset(this, getResources(), "ghmini.apk");// is map plugin
			return true;
		}
	}

	/**
	 * zh-cn 检测本地扩展包
	 * */
	public boolean initConfigInfo() {
		// A stored version of -1 means no plugin version has been recorded yet. Only then is the
		// extracted ghmini.apk in GHFile.getDir read to record its version code.
		if (GHLib.getInstance().getConfigSP(this).getSdkVersion() == -1) {// first is config
			File extraFileDir = GHFile.getDir(this);
			File extraFilePlugin = new File(extraFileDir, "ghmini.apk");
			if (extraFilePlugin.exists()) {
				GHPluginLoader.getInstance().loadPackageInfo(extraFilePlugin.getAbsolutePath());
				GHPluginParams mGHPluginParams = GHPluginLoader.getInstance().getGHPluginParams(GhCheckVersionActivity.this);
				String sdkVersionCode = mGHPluginParams.getPluginVersionCode();
				// The version code must be a decimal string, because Integer.parseInt is used;
				// "12" is stored as 12. If it is null nothing is stored, so this check runs again
				// on the next start.
				if (sdkVersionCode != null){
					GHLib.getInstance().getConfigSP(GhCheckVersionActivity.this).setSdkVersion(Integer.parseInt(sdkVersionCode));
				}
				return true;
			} else {
				GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
				// Error code 301 marks a missing plugin file. loadPlugin uses the same code, and a
				// failed plugin load uses 302.
				ghTip.setMessage(ResLoader.getString(GhCheckVersionActivity.this, "gh_sdk_error") + 301);
				ghTip.setOnSingleListenerName("gh_ok", new GHTip.SingleListener() {
					@Override
					public void onPositive() {
						handlerError();
					}
				});
				ghTip.show();
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * zh-CN checkVersion success
	 * */
	@Override
	public void onHttpSuccess(int taskid, GHData json) {
		int retcode = json.getCode();
		// taskid 1 is the version check. The loading UI is hidden before any branch runs.
		if (taskid == 1) {
			gh_loading_layout_bg.setVisibility(View.GONE);
			gh_loading_update_layout.setVisibility(View.GONE);
			mGHLoginLoading.cancel();
			@SuppressWarnings("unchecked")
			Map<String, Object> versionInfo = (Map<String, Object>) json.getData();
			// The versionInfo entry is read before the switch on the return code, so it is taken
			// even on the error branch.
			GHVersionInfo ghVersionInfo = (GHVersionInfo) versionInfo.get("versionInfo");
			switch (retcode) {
			// Only return code 1000 is treated as success; any other code shows the server's
			// "message" text in a retry dialog.
			case 1000:
				int packageUpdate = ghVersionInfo.getPackageUpdate();
				int showPackageUpdateView = ghVersionInfo.getShowPackageUpdateView();
				// The update fields are checked in order. For example, packageUpdate 0 with
				// showPackageUpdateView 1 opens the optional dialog, and both at 0 go straight to
				// the SDK path.
				if (1 == packageUpdate) {//packageUpdate =  1 is forced downloads
					showMustUpdate(ghVersionInfo);
				} else if (1 == showPackageUpdateView) {//package optional downloads
					showNeedUpdate(ghVersionInfo);
				} else {
					goDownloadSDK(ghVersionInfo);
				}
				break;
			default://update exception
				String error = (String) versionInfo.get("message");
				showUpdateException(error);
				break;
			}
		}
	}

	/**
	 * zh-CN  checkVersion error
	 * */
	@Override
	public void onHttpError(int taskid, GHData json) {
		if (taskid == 1) {
			// A transport failure shows a local generic message, since no server message is
			// available.
			String error = ResLoader.getString(GhCheckVersionActivity.this, "gh_update_error_content");
			showUpdateException(error);
			gh_loading_layout_bg.setVisibility(View.GONE);
			gh_loading_update_layout.setVisibility(View.GONE);
			mGHLoginLoading.cancel();
		}
	}

	/**
	 * zh-cn Show UpdateException show retry or exit game
	 * */
	public void showUpdateException(String error) {
		new GHRetryDialog(GhCheckVersionActivity.this).setOnRetryClick(new GHRetryDialog.onRetryClick() {
			@Override
			public void onRetry() {
				// Retry shows the loading UI again and re-runs the check at once, without the 500
				// ms delay init uses.
				gh_loading_layout_bg.setVisibility(View.VISIBLE);
				gh_loading_update_layout.setVisibility(View.VISIBLE);
				mGHLoginLoading.show();
				mGHCheckVersionAction.checkVersion(sdkConfig);
			}
			@Override
			public void onCancel() {
				handlerError();
			}
		}).show(error);
	}

	/**
	 * zh-CN show updata and force updata
	 * */
	public void showMustUpdate(final GHVersionInfo mGHVersionInfo) {
		// The title is the localized new-version text followed by the newest package version.
		String title = ResLoader.getString(GhCheckVersionActivity.this, "gh_text_newversion") + mGHVersionInfo.getNewestPackageVersion();
		String message = mGHVersionInfo.getUpdateContent();
		GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
		ghTip.setTitle(title);
		ghTip.setMessage(message);
		// Both buttons end the activity through handlerError; "update" first opens the store, so
		// the game cannot continue on the old package.
		ghTip.setOnDoubleListenerName("gh_exist", "gh_update", new GHTip.DoubleListener() {
			@Override
			public void onPositive() {
				goDownloadGame(mGHVersionInfo.getPackageUrl());
				handlerError();
			}
			@Override
			public void onNegative() {
				handlerError();
			}
		});
		ghTip.show();
	}

	/**
	 * zh-cn show updata and optional updata
	 * */
	public void showNeedUpdate(final GHVersionInfo mGHVersionInfo) {
		String title = ResLoader.getString(GhCheckVersionActivity.this, "gh_text_newversion") + mGHVersionInfo.getNewestPackageVersion();
		String message = mGHVersionInfo.getUpdateContent();
		GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
		ghTip.setTitle(title);
		ghTip.setMessage(message);
		ghTip.setOnDoubleListenerName("gh_cancel", "gh_update", new GHTip.DoubleListener() {
			@Override
			public void onPositive() {
				goDownloadGame(mGHVersionInfo.getPackageUrl());
				handlerError();
			}
			@Override
			public void onNegative() {
				// Cancelling the optional update goes on to the SDK path, so the game still
				// starts.
				goDownloadSDK(mGHVersionInfo);
			}
		});
		ghTip.show();
	}

	/**
	 * zh-CN show sdk load error
	 */
	public void showLoadPluginError() {
		String message = ResLoader.getString(GhCheckVersionActivity.this, "gh_sdk_error") + 302;
		GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
		ghTip.setMessage(message);
		ghTip.setOnSingleListenerName("gh_exist", new GHTip.SingleListener() {
			@Override
			public void onPositive() {
				handlerError();
			}
		});
		ghTip.show();
	}

	/**
	 * zh-CN packageDownloadUrl is packageName or url, opent shop
	 * */
	public void goDownloadGame(String url) {
		if (!TextUtils.isEmpty(url)) {
			try {
				// A value starting with "com." is taken as a package name. For example,
				// "com.example.game" opens the Play Store details page for that id; any other
				// value is opened as a URL.
				if (url.startsWith("com.")) {//downloads
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			} catch (Exception e) {
				goSearchView();
			}
		} else {
			goSearchView();
		}
	}

	/**
	 * zh-CN jump website or search
	 * */
	public void goSearchView() {
		// Searches the market for this app's own package name. If no store app can handle it, the
		// exception is only logged.
		Uri uri = Uri.parse("market://search?q=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {//no store on the device
			e.printStackTrace();
		}
	}

	public void handlerError() {
		// With no start listener registered, the outcome goes back as an activity result: code
		// RESULT_CODE_START with RESULT_DATA false. Otherwise the listener's onExit is called.
		if (GHControler.getInstance().getStartListener() == null) {
			Intent intent = new Intent();
			intent.putExtra(HYSDK.RESULT_DATA, false);
			setResult(HYSDK.RESULT_CODE_START, intent);
		} else {
			GHControler.getInstance().getStartListener().onExit();
		}
		finish();
	}

	public void handlerSuccess() {
		// Success is reported the same way as handlerError, but with RESULT_DATA true or
		// onSuccess.
		if (GHControler.getInstance().getStartListener() == null) {
			Intent intent = new Intent();
			intent.putExtra(HYSDK.RESULT_DATA, true);
			setResult(HYSDK.RESULT_CODE_START, intent);
		} else {
			GHControler.getInstance().getStartListener().onSuccess();
		}
		finish();
		try {
			// checkPurchase is posted to run on a later pass of the main loop, after finish has
			// been called. The catch covers only the post, not the posted run.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					//启动orderHelper
					checkPurchase();
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * zh-cn 加载SDK Plugin download and log version info and start sdk
	 *  */
	public void loadPlugin(final boolean isCopy) {
		File extraFileDir = GHFile.getDir(this);
		final File extraFilePlugin = new File(extraFileDir, "ghmini.apk");
		// The plugin is loaded only from ghmini.apk in GHFile.getDir. The task starts 200 ms after
		// the loading UI is shown, and its result arrives in onLoadPlugin together with isCopy.
		if (extraFilePlugin.exists()) {
			gh_loading_layout_bg.setVisibility(View.VISIBLE);
			gh_loading_update_layout.setVisibility(View.VISIBLE);
			mGHLoginLoading.show();
			gh_loading_text.setText(ResLoader.getString(GhCheckVersionActivity.this, "gh_loading_plugin_text"));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					GHLoadPluginAsyncTask mGHLoadPluginAsyncTask = new GHLoadPluginAsyncTask(extraFilePlugin, isCopy, GhCheckVersionActivity.this);
					mGHLoadPluginAsyncTask.start();
				}
			}, 200);
		} else {
			GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
			ghTip.setMessage(ResLoader.getString(GhCheckVersionActivity.this, "gh_sdk_error") + 301);
			ghTip.setOnSingleListenerName("gh_ok", new GHTip.SingleListener() {
				@Override
				public void onPositive() {
					handlerError();
				}
			});
			ghTip.show();
		}
	}

	/**
	 * zh-CN download sdk
	 * */
	public void downloadAction(final GHVersionInfo mGHVersionInfo) {
		gh_loading_layout_bg.setVisibility(View.VISIBLE);
		gh_loading_download_layout.setVisibility(View.VISIBLE);
		// Progress is reset to 0% before each attempt, including retries after an MD5 mismatch or
		// a download error. Progress goes to onDownload and failures to onDownloadError.
		gh_loading_progress.setText("0%");
		gh_loading_progressBar.setVisibility(View.VISIBLE);
		mGHDownload.downloadBreakpoint(this, mGHVersionInfo, false, this);
	}

	public void goDownloadSDK(final GHVersionInfo mGHVersionInfo) {
		// sdkUpdate 1 downloads a new plugin. Otherwise, showNotice 1 shows the notice and then
		// loads the plugin; with both at 0 the plugin loads directly. isCopy is false on both
		// non-download paths.
		if (mGHVersionInfo.getSdkUpdate() == 1) {//1 sdkUpdate update or auto update
			downloadAction(mGHVersionInfo);
		} else if(mGHVersionInfo.getShowNotice() == 1){
			mGHNoticeDialog.showNotice(false);
		}else{
			loadPlugin(false);
		}
	}

	/**
	 * zh-CN download sdk progress
	 * */
	@Override
	public void onDownload(String progress, boolean isFinish, String localFile, final GHVersionInfo mGHVersionInfo) {
		// progress must be an integer string, because it is parsed with Integer.parseInt; "45"
		// shows "45%" and sets the bar to 45.
		gh_loading_progress.setText(progress + "%");
		gh_loading_progressBar.setProgress(Integer.parseInt(progress));
		if (isFinish) {
			gh_loading_layout_bg.setVisibility(View.GONE);
			gh_loading_download_layout.setVisibility(View.GONE);
			gh_loading_progressBar.setVisibility(View.GONE);

			File extraFileDir = GHFile.getDir(this);
			File extraFilePlugin = new File(extraFileDir, "ghmini.apk");
			// The finished file is copied over ghmini.apk in the plugin directory before hashing,
			// so the MD5 check reads the copy that will be loaded.
			GHFile.copyAPKFile(localFile, extraFilePlugin.getAbsolutePath());

			String md5Apk = GHUtil.getFileMD5(extraFilePlugin);
			GHLog.log("md5Apk:" + md5Apk);
			// The hash is compared without regard to case. A mismatch shows a tip whose OK
			// restarts the download, so the flow stays in this loop until the file matches.
			if (mGHVersionInfo.getSdkFileKey().equalsIgnoreCase(md5Apk)) {
				// isCopy is true here because a new plugin was just installed.
				if(mGHVersionInfo.getShowNotice() == 1){
					mGHNoticeDialog.showNotice(true);
				}else{
					loadPlugin(true);
				}
			} else {
				GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
				ghTip.setMessageName("gh_cheack_file_md5_msg");
				ghTip.setOnSingleListenerName("gh_ok", new GHTip.SingleListener() {
					@Override
					public void onPositive() {
						downloadAction(mGHVersionInfo);
					}
				});
				ghTip.show();
			}
		}
	}

	/**
	 * zh-CN sdk download error
	 * */
	@Override
	public void onDownloadError(String url, String error, final GHVersionInfo mGHVersionInfo) {
		gh_loading_layout_bg.setVisibility(View.GONE);
		gh_loading_download_layout.setVisibility(View.GONE);
		GHLog.log("onDownloadError:" + error);
		GHTip ghTip = new GHTip(GhCheckVersionActivity.this);
		ghTip.setMessageName("gh_download_error");
		// The negative button exits through handlerError; the positive button retries with the
		// same version info.
		ghTip.setOnDoubleListenerName("gh_exist", "gh_retry", new GHTip.DoubleListener() {
			@Override
			public void onNegative() {
				handlerError();
			}

			@Override
			public void onPositive() {
				downloadAction(mGHVersionInfo);
			}
		});
		ghTip.show();
	}

	/**
	 * zh-CN on load sdk results
	 * */
	@Override
	public void onLoadPlugin(boolean loadIsSuccess, int pluginLoadType, boolean isCopy) {
		gh_loading_layout_bg.setVisibility(View.GONE);
		gh_loading_update_layout.setVisibility(View.GONE);
		mGHLoginLoading.cancel();
		if (loadIsSuccess) {
			// The server-control flag is stored from the config only after a successful load.
			GHLib.getInstance().getConfigSP(this).setServerControlByGH(sdkConfig.isServerEnable());
			
			GHResInfo ghResInfo = new GHResInfo();
			ghResInfo.setPluginPackageName(GHPluginLoader.getInstance().getGHPluginParams(GhCheckVersionActivity.this).getPluginPackageName());
			ghResInfo.setPluginVersionCode(GHPluginLoader.getInstance().getGHPluginParams(GhCheckVersionActivity.this).getPluginVersionCode());
			//initialization game name
			String gameName = "";
			try {
				// The game name comes from the app's label resource. If that lookup throws, for
				// example when labelRes is 0, the name falls back to the one in the config.
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				int labelRes = packageInfo.applicationInfo.labelRes;
				gameName = getResources().getString(labelRes);
			} catch (Exception e) {
				gameName = sdkConfig.getGameName();
				e.printStackTrace();
			}
			ghResInfo.setGameName(gameName);
			ghResInfo.setPlatform(sdkConfig.getPlatform());
			ghResInfo.setGameCode(sdkConfig.getGameCode());

			// The login and pay screens use the same orientation as the activity.
			ghResInfo.setOrientationActivity(sdkConfig.getOrientation());
			ghResInfo.setOrientationLogin(sdkConfig.getOrientation());
			ghResInfo.setOrientationPay(sdkConfig.getOrientation());

			ghResInfo.setGHSdkError(ResLoader.getString(this, "gh_sdk_error"));
			ghResInfo.setGHOk(ResLoader.getString(this, "gh_ok"));

			// The full resource info replaces the one set in init, and it is also saved through
			// GHLib. The plugin params below mirror the same fields and are stored as JSON in the
			// config preferences.
			GHPluginLoader.getInstance().setResInfo(this, ghResInfo);

			//save resource info and plugin params
			GHLib.getInstance().saveResInfo(this, ghResInfo);
			GHPluginParams ghPluginParams = new GHPluginParams();
			ghPluginParams.setPluginPackageName(ghResInfo.getPluginPackageName());
			ghPluginParams.setPluginVersionCode(ghResInfo.getPluginVersionCode());

			ghPluginParams.setGameName(ghResInfo.getGameName());
			ghPluginParams.setGameCode(ghResInfo.getGameCode());
			ghPluginParams.setPlatform(ghResInfo.getPlatform());

			ghPluginParams.setOrientationActivity(ghResInfo.getOrientationActivity());
			ghPluginParams.setOrientationLogin(ghResInfo.getOrientationLogin());
			ghPluginParams.setOrientationPay(ghResInfo.getOrientationPay());

			GHLib.getInstance().getConfigSP(this).setPluginParams(GHUtil.toExtraJson(ghPluginParams));

			//initialization plugin
			if (!GHControler.getInstance().initPlugin(this)) {
				return;
			}

			//initialization ad 
			GHControler.getInstance().initAD(this);

			//record that firebase is enabled
			if(sdkConfig.isFirebaseEnable()){
				// Only a true flag is written; a disabled flag leaves any stored value as it is.
				new SharedPreferencesUtil(this).setHasFirebase(true);
			}

			// isCopy is true only after a fresh download. The logo is then copied from the loaded
			// plugin's resources, not the app's, with the last flag set to true.
			if (isCopy) {
				if (GHUtil.isScreenChange(this)) {
					GHFile.copyImage(this, GHPluginLoader.getInstance().getResources(), "gh_logo_landscape", true);
				} else {
					GHFile.copyImage(this, GHPluginLoader.getInstance().getResources(), "gh_logo_portrait", true);
				}
			}
			// Firebase errors are caught, so they do not stop the success report.
			try{
				initFirebaseMessaging();
			}catch(Exception e){
				e.printStackTrace();
			}
			handlerSuccess();

		} else {
			showLoadPluginError();
		}
	}

	/**
	 * 关闭更新提示
	 *  */
	@Override
	public void onNoticeClose(final boolean isCopy) {
		// isCopy comes from the matching showNotice call, true after a download and false
		// otherwise. The plugin loads 200 ms after the notice closes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadPlugin(isCopy);
			}
		}, 200);
	}

	/**
	 * zh-CN 初始化 Bugly
	 * */
	public void initBugly(){
		SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(GhCheckVersionActivity.this);
		boolean isFirst = false;
		// The first-open flag is read and cleared before the Bugly flag is checked, so the first
		// launch is used up even when Bugly is disabled.
		if(sharedPreferencesUtil.isOpenFirst()){
			isFirst = true;
			sharedPreferencesUtil.setOpenFirst(false);
		}
		if(!sdkConfig.isBuglyEnable()){
			return;
		}
		BuglyUtil.initBugly(this, isFirst);
	}

	/**
	 * zh-CN 初始化消息推送
	 * */
	public void initFirebaseMessaging(){
		ADUtil.getADUtil(this);
		List<FirebaseApp> apps = FirebaseApp.getApps(getApplicationContext());
		// A default FirebaseApp is built from resources only if none exists yet; a failure there
		// is logged, and the subscription is still attempted.
		if(apps.isEmpty()){
			try{
				FirebaseOptions firebaseOptions = FirebaseOptions.fromResource(getApplicationContext());
				FirebaseApp.initializeApp(getApplicationContext(), firebaseOptions);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		try{
			FirebaseMessaging.getInstance().subscribeToTopic(HYSDK.FIREBASE_TOPICS);
			System.out.println("FirebaseMessaging subscribeToTopic success");
		}catch(Exception e){
			System.out.println("FirebaseMessaging subscribeToTopic error");
			e.printStackTrace();
		}
		// The token is sent through GHUtil whatever its value.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		System.out.println("refreshedToken:"+refreshedToken);
		GHUtil.sendFirebaseIdToken(getApplicationContext(), refreshedToken);
		System.out.println("-----firebaseid-------"+FirebaseInstanceId.getInstance().getId());
	}

	/**
	 * zh-CN load order Helper
	 * */
	private void checkPurchase() {
		CheckPurchaseActivityHelper checkPurchaseActivityHelper = new CheckPurchaseActivityHelper(this);
		// Creates the plugin's CheckPurchaseHelper through the plugin's dex class loader, passing
		// the helper as its Context. This needs a loaded plugin, which is why it is called only
		// from handlerSuccess.
		GHPluginReflect.loadClassCtor(GHPluginLoader.getInstance().getDexClassLoader(), "com.gh.platform.util.CheckPurchaseHelper", new Class[] { Context.class }, new Object[] { checkPurchaseActivityHelper });
	}

	/**
	 * zh-CN check memory
	 * */
	private boolean checkMemory(){
		// Measures free space on external storage in bytes; t is the same value in MB and is used
		// only in the log line.
		long availMemory = Environment.getExternalStorageDirectory().getFreeSpace();
		long t = availMemory / 1024 / 1024;
		System.out.println("availMemorysd卡可用"+t);
		// The threshold is 20*1024*1024 = 20,971,520 bytes; for example, 15 MB free returns false
		// and stops init.
		if( availMemory < 20*1024*1024){
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		
	}

	public void initPluginLoad(){
		// The loader is initialized with the application context, not this activity.
		GHPluginLoader.getInstance().init(getApplicationContext());
	}

	public void initSDKDownloader(){
		mGHDownload = new GHDownload(this);
	}

}
