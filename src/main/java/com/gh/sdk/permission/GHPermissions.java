/*
 * Runs the runtime permission flow for an activity. requestPermissions skips permissions that are
 * already granted, may show a one-time explanation dialog, and asks the system for the rest.
 * handlerPermissionResult then takes the system's results for that request code and either reports
 * success or offers a retry or the app settings screen. Both report through onHandlerCallback to
 * one static callback stored by the most recent requestPermissions call. The fail and settings
 * paths finish the activity after reporting.
 */
package com.gh.sdk.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.gh.sdk.dialog.GHPermissionTips;
import com.gh.sdk.sp.GHPermissionSharedPreferences;
import com.gh.sdk.util.GHTip;
import com.gh.sdk.util.ResLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GHPermissions
{
	private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
	
	public static final int PERMISSION_FAIL = -1;
	public static final int PERMISSION_SETTING = -2;
	public static final int PERMISSION_SUCCESS = 0;
	
    /**
     * Static and shared by every flow: each requestPermissions call replaces it, so a second flow
     * started before the first finishes takes over the first flow's results.
     */
    public static GHPermissionCallback mGHPermissionCallback;
    
    public static void requestPermissions(final Activity activity, final int requestCode, final String[] permissions, GHPermissionCallback callback)
	{
        // Stored before the null check, so a null permissions array still replaces the callback,
        // but nothing is reported to it.
        mGHPermissionCallback = callback;
        
        if (permissions == null)
        {
            return;
        }
        
        //版本判断，6.0以下直接回调成功
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M)
        {
            onHandlerCallback(requestCode, PERMISSION_SUCCESS);
            return;
        }
        
        // neededPerList gets every permission that is not yet granted. tipList gets those among
        // them whose rationale flag is false, for example [CAMERA granted, LOCATION never asked,
        // STORAGE denied once] gives needed [LOCATION, STORAGE] and tip [LOCATION].
        final List<String> neededPerList = new ArrayList<String>();
        List<String> tipList = new ArrayList<String>();
        for (String per : permissions)
        {
            if (addPermission(activity, neededPerList, per))
            {
                tipList.add(per);
            }
        }

        if (tipList.size() > 0)
        {
            // 101: 初始化时的权限申请
            if (requestCode == 101)
            {
                // The explanation dialog appears only for code 101 and only until the stored flag
                // is set. In that case the system request is issued only from onNext, after the
                // flag is saved, so the dialog is not shown again.
                final GHPermissionSharedPreferences psp = new GHPermissionSharedPreferences(activity);
                if (!psp.isShowPermissonTips())
                {
                    new GHPermissionTips(activity).setText(tipList).setOnClickListener(new GHPermissionTips.onClickListener() {
                        @Override
                        public void onNext()
                        {
                            psp.setShowPermissonTips(true);
                            ActivityCompat.requestPermissions(activity, neededPerList.toArray(new String[neededPerList.size()]), requestCode);
                        }
                    }).show();
                }
                else
                {
                    ActivityCompat.requestPermissions(activity, neededPerList.toArray(new String[neededPerList.size()]), requestCode);
                }
            }
            else
            {
                ActivityCompat.requestPermissions(activity, neededPerList.toArray(new String[neededPerList.size()]), requestCode);
            }
        }
        else
        {
            // No tip candidates but some permissions still missing means each missing one has a
            // rationale flag of true, so it is requested directly; if nothing is missing, success
            // is reported at once.
            if (neededPerList.size() > 0)
            {
                ActivityCompat.requestPermissions(activity, neededPerList.toArray(new String[neededPerList.size()]), requestCode);
            }
            else
            {
                onHandlerCallback(requestCode, PERMISSION_SUCCESS);
            }
        }
	}
	
	/**
	 * Adds per to neededPerList when it is not granted, and returns true only when it is not
	 * granted and the system reports no rationale, which is the case both before the first request
	 * and after a permanent denial.
	 */
	private static boolean addPermission(Activity activity, List<String> neededPerList, String per)
	{
        if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED)
        {
            neededPerList.add(per);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, per))
            {
                return true;
            }
        }
        return false;
    }
    
	/**
	 * With no callback registered the result is dropped silently, while dialogs and
	 * activity.finish() still run.
	 */
	private static void onHandlerCallback(final int requestCode, final int resultCode)
    {
        if (mGHPermissionCallback != null)
        {
            mGHPermissionCallback.onPermissionCallback(requestCode, resultCode);
        }
    }
	
    //跳转到应用详情
    private static void startAppSettings(Activity activity)
    {
        // Opens this app's details page in system settings, using a "package:" URI built from the
        // activity's package name, where the user can grant permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + activity.getPackageName()));
        activity.startActivity(intent);
    }
	
	/**
	 * permissions and grantResults are read by the same index, so grantResults must be at least as
	 * long as permissions; empty arrays give no denials and therefore report success.
	 */
	public static void handlerPermissionResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults)
	{
        final List<String> shouldShowList = new ArrayList<String>();
        final List<String> requestList = new ArrayList<String>();
        final Map<String, Boolean> failList = new HashMap<String, Boolean>();

        for (int i = 0; i < permissions.length; i++)
        {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED)
            {
                // 权限没有开启
                String per = permissions[i];
                // After a denial, a rationale flag of false means the system will not prompt
                // again, so only the settings screen can grant that permission.
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, per);
                failList.put(per, shouldShow);
                requestList.add(per);
                if (shouldShow)
                {
                    shouldShowList.add(per);
                }
            }
        }

        if (failList.size() != 0)
        {
            // isShould stays true only if every denied permission can still be prompted, for
            // example {CAMERA:true, LOCATION:false} flips it to false and leads to the settings
            // dialog.
            boolean isShould = true;
            Iterator<Map.Entry<String, Boolean>> it = failList.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry<String, Boolean> entry = it.next();
                if (!entry.getValue())
                {
                    isShould = false;
                    break;
                }
            }
            
            if (isShould)
            {
                new GHTip(activity)
                        .setTitle(ResLoader.getString(activity, "gh_permission_title"))
                        .setMessage(ResLoader.getString(activity, "gh_permission_msg"))
                        .setOnDoubleListener(ResLoader.getString(activity, "gh_permission_cancel"),
                                ResLoader.getString(activity, "gh_permission_retry"), new GHTip.DoubleListener()
                                {
                                    // In this branch shouldShowList equals every denied
                                    // permission. Because each one has a rationale flag of true,
                                    // the new requestPermissions call finds no tip candidates and
                                    // asks the system directly, keeping the current callback.
                                    @Override
                                    public void onPositive()
                                    {
                                        //重新申请权限
                                        requestPermissions(activity, requestCode, shouldShowList.toArray(new String[shouldShowList.size()]), mGHPermissionCallback);
                                    }

                                    @Override
                                    public void onNegative()
                                    {
                                        // The callback runs before finish() so the listener
                                        // receives PERMISSION_FAIL while the activity is still
                                        // alive.
                                        onHandlerCallback(requestCode, PERMISSION_FAIL);

                                        activity.finish();
                                    }
                                })
                        .show();

            }
            else
            {
                new GHTip(activity)
                        .setTitle(ResLoader.getString(activity, "gh_permission_title"))
                        .setMessage(ResLoader.getString(activity, "gh_permission_msg"))
                        .setOnDoubleListener(ResLoader.getString(activity, "gh_permission_cancel"),
                                ResLoader.getString(activity, "gh_permission_setting"), new GHTip.DoubleListener()
                                {
                                    @Override
                                    public void onPositive()
                                    {
                                        //跳转到权限设置界面
                                        startAppSettings(activity);
                                        // PERMISSION_SETTING is reported instead of success
                                        // because nothing here can tell whether the user grants
                                        // anything on the settings screen.
                                        onHandlerCallback(requestCode, PERMISSION_SETTING);
                                        activity.finish();
                                    }

                                    @Override
                                    public void onNegative()
                                    {
                                        onHandlerCallback(requestCode, PERMISSION_FAIL);
                                        activity.finish();
                                    }
                                })
                        .show();
            }
        }
        else
        {
            onHandlerCallback(requestCode, PERMISSION_SUCCESS);
        }
    }

}
