/*
 * Static entry points a game calls for version checks, login, server selection, payment, Facebook
 * features, analytics and role saving. Most methods first store a listener and the current context
 * on the GHControler singleton. They then build a GHPluginCheck whose onSDKCheck callback starts a
 * platform activity by class name, passing a params map or a JSON extra, and results reach the
 * game through the stored listener. start launches a version-check activity for a result, which
 * the host must route from onActivityResult into handlerStart. The handler* methods only replace
 * stored listeners, while the event methods forward analytics to GHControler.handlerAD and ADUtil.
 */
package com.hy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.gh.sdk.activity.GhCheckVersionActivity;
import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.invite.FacebookAppInviteContent;
import com.gh.sdk.invite.FacebookInviteFrisContent;
import com.gh.sdk.invite.GetFBFriendsMode;
import com.gh.sdk.listener.CheckServerControlByGameListener;
import com.gh.sdk.listener.CheckServerListener;
import com.gh.sdk.listener.FacebookAppInviteListener;
import com.gh.sdk.listener.FacebookGetAppRequestsFromBeanListener;
import com.gh.sdk.listener.FacebookGetInvitableFriListener;
import com.gh.sdk.listener.FacebookGetPromotionDetailsCodeListener;
import com.gh.sdk.listener.FacebookInviteFriendsListener;
import com.gh.sdk.listener.FacebookShareListener;
import com.gh.sdk.listener.LoginListener;
import com.gh.sdk.listener.MemberListener;
import com.gh.sdk.listener.ObjectListener;
import com.gh.sdk.listener.PayListener;
import com.gh.sdk.listener.ServerListListener;
import com.gh.sdk.listener.StartListener;
import com.gh.sdk.plugin.GHPluginActivityHelper;
import com.gh.sdk.plugin.GHPluginCheck;
import com.gh.sdk.plugin.GHSDKCheckListener;
import com.gh.sdk.share.ShareFacebookContent;
import com.gh.sdk.util.ADUtil;
import com.gh.sdk.util.ActManager;
import com.gh.sdk.util.GHCSUitl;
import com.gh.sdk.util.GHControler;
import com.gh.sdk.util.GHDebug;
import com.gh.sdk.util.GHLog;
import com.gh.sdk.util.GHUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class HYSDK {
	
	/**
	 * Result code of the version-check activity; handlerStart reacts only when this and
	 * REQUEST_CODE both match.
	 */
	public static final int RESULT_CODE_START = -9501;
	/**
	 * Request code that start passes to startActivityForResult; the host's onActivityResult must
	 * hand it to handlerStart unchanged.
	 */
	public static final int REQUEST_CODE = 9401;
	/**
	 * Extra key for the boolean that handlerStart reads; if the extra is absent it defaults to
	 * false, which leads to onExit.
	 */
	public static final String RESULT_DATA = "hyData";
	private static final String TAG = "GHSDK";

	// firebase
	public static final String FIREBASE_TOPICS = "heyyogame"; // topic
	public static final String FIREBASE_MESSAGE_ACTION = "com.hy.firebase.message.action";
	public static final String FIREBASE_MESSAGE_VALUE = "remoteMessage";
	public static final String FIREBASE_TOKEN_ACTION = "com.hy.firebase.token.action";
	public static final String FIREBASE_TOKEN_VALUE = "token";
	public static final String SESSION_ID_ACTION = "com.hy.session.action";

	/**
	 * check the forced update verion
	 * 
	 * @param activity
	 * @param sdkConfig
	 * @param startListener
	 */
	public static void start(Activity activity, SDKConfig sdkConfig, StartListener startListener) {
		// Steps run in order: a debug record, the activity added to ActManager, then the listener
		// and context stored before the version-check activity is launched.
		GHDebug.debugs(activity, "ghStart", new Object[][] { { "SDKConfig", sdkConfig } });
		GHLog.log("GHSDK HYSDKVersion:" + getSDKVersion());
		ActManager.getAppManager().addActivity(activity);
		GHControler.getInstance().setStartListener(startListener);
		GHControler.getInstance().setCurrentContext(activity);
		// The config travels as an Intent extra under "SDKConfig", so SDKConfig must be a type
		// putExtra accepts (Serializable or Parcelable).
		Intent intent = new Intent(activity, GhCheckVersionActivity.class);
		intent.putExtra("SDKConfig", sdkConfig);
		// No result is handled here; the outcome arrives in the host activity's onActivityResult
		// and must be passed to handlerStart.
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * SDK login method
	 * 
	 * @param context
	 * @param loginListener
	 */
	public static void login(final Context context, LoginListener loginListener) {
		// The listener and context are stored before the check, so the login activity can find
		// them on GHControler once it opens.
		GHControler.getInstance().setLoginListener(loginListener);
		GHControler.getInstance().setCurrentContext(context);
		// The login activity is started only inside onSDKCheck; if the check never calls back, no
		// screen opens and the new listener simply stays registered.
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				// The activity is named by a string and resolved at runtime by
				// GHPluginActivityHelper, so a renamed class is not caught at compile time.
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhSdkLoginActivity");
			}
		}).show();
	}

	/**
	 * check the server
	 * 
	 * @param context
	 * @param paramsMap
	 * @param checkServerListener
	 */
	public static void checkServer(final Context context, final HashMap<String, String> paramsMap,
			CheckServerListener checkServerListener) {
		// This overload is chosen when the caller passes a CheckServerListener; it fills that
		// listener slot and sends paramsMap unchanged.
		GHDebug.debugs(context, "ghCheckServer", new Object[][] { { "paramsMap", paramsMap } });
		GHControler.getInstance().setCheckServerListener(checkServerListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				// The caller's map is passed through as given, with no extra keys added.
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhCheckUserServerActivity",
						paramsMap);
			}
		}).show();
	}

	/**
	 * check server controlled(By game) by isControlByGame equals true
	 * 
	 * @param context
	 * @param paramsMap
	 * @param checkServerControlByGameListener
	 */
	public static void checkServer(final Context context, final HashMap<String, String> paramsMap,
			final CheckServerControlByGameListener checkServerControlByGameListener) {
		// This overload is chosen by the CheckServerControlByGameListener type and fills a
		// separate slot from the other checkServer overload.
		GHDebug.debugs(context, "ghCheckServer", new Object[][] { { "paramsMap", paramsMap } });
		GHControler.getInstance().setCheckServerControByGameListener(checkServerControlByGameListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				// Writes into the caller's own map, replacing any existing value, and only once
				// onSDKCheck runs; afterwards the caller's map holds isControlByGame=true.
				paramsMap.put("isControlByGame", "true");// add params
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhCheckUserServerActivity",
						paramsMap);
			}
		}).show();
	}

	/**
	 * get server list
	 * 
	 * @param context
	 * @param paramsMap
	 *            content
	 * @param serverListListener
	 *            server list result
	 */
	public static void serverList(final Context context, final HashMap<String, String> paramsMap,
			ServerListListener serverListListener) {
		// Stores the ServerListListener and forwards paramsMap to the server list activity.
		GHDebug.debugs(context, "ghServerList", new Object[][] { { "paramsMap", paramsMap } });
		GHControler.getInstance().setServerListListener(serverListListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhServerActivity",
						paramsMap);
			}
		}).show();

	}

	/**
	 * Skips GHPluginCheck entirely: it only updates the current context and returns a new GHCSUitl
	 * on every call.
	 */
	public static GHCSUitl cs(Context context) {
		GHControler.getInstance().setCurrentContext(context);
		return new GHCSUitl(context);

	}

	/**
	 * member center
	 * 
	 * @param context
	 * @param memberListener
	 */
	public static void memberCenter(final Context context, MemberListener memberListener) {
		GHControler.getInstance().setMemberListener(memberListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhMemberCenterActivity");
			}
		}).show();
	}

	/**
	 * Registers no listener of its own; only the current context is updated before the
	 * purchase-check activity is launched.
	 */
	public static void checkPurchase(final Context context) {
		GHDebug.debugs(context, "checkPurchase");
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhCheckPurchaseActivity");
			}
		}).show();
	}

	/**
	 * pay method
	 * 
	 * @param context
	 * @param paramsMap
	 * @param payListener
	 */
	public static void pay(final Context context, final HashMap<String, String> paramsMap, PayListener payListener) {
		// Payment parameters travel in paramsMap; the outcome comes back through the PayListener
		// stored here.
		GHDebug.debugs(context, "ghPay", new Object[][] { { "paramsMap", paramsMap } });
		GHControler.getInstance().setPayListener(payListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhPayActivity", paramsMap);
			}
		}).show();

	}

	/**
	 * Shares the PayListener slot with pay, so calling either one replaces the listener set by an
	 * earlier call that is still pending.
	 */
	public static void singlePay(final Context context, final HashMap<String, String> paramsMap, PayListener payListener) {
		GHDebug.debugs(context, "ghSinglePay", new Object[][] { { "paramsMap", paramsMap } });
		GHControler.getInstance().setPayListener(payListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhSingleGooglePlayActivity",
						paramsMap);
			}
		}).show();

	}

	/**
	 * shareFacebook
	 * 
	 * @param context
	 * @param content
	 * @param facebookShareListener
	 *            callback
	 */
	public static void facebookShare(final Context context, final ShareFacebookContent content,
			FacebookShareListener facebookShareListener) {
		// The content object is converted by GHUtil.toExtraJson rather than being passed as an
		// object extra.
		GHDebug.debugs(context, "ghFacebookShare", new Object[][] { { "GHShareFacebookContent", content } });
		GHControler.getInstance().setFacebookShareListener(facebookShareListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, "com.gh.platform.activity.GhFacebookShareActivity",
						GHUtil.toExtraJson(content));
			}
		}).show();
	}

	/**
	 * get inviteAble friends list
	 * 
	 * @deprecated replace by facebookGetFriList(Context context,GetFBFriendsMode
	 *             getFriendMode,FacebookGetInvitableFriListener
	 *             facebookGetInvitableFriListener)
	 * @param context
	 * @param facebookGetInvitableFriListener
	 */
	@Deprecated
	public static void facebookInvitableFriendList(final Context context,
			FacebookGetInvitableFriListener facebookGetInvitableFriListener) {
		// Writes no debug record and sends no mode extra, yet opens the same activity as
		// facebookGetFriList.
		GHControler.getInstance().setFacebookGetInvitableFriListener(facebookGetInvitableFriListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {
			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context,
						"com.gh.platform.activity.GhFacebookGetInvitableFriActivity");
			}
		}).show();

	}

	/***
	 * get inviteAble friends list
	 * 
	 * @param context
	 * @param getFriendMode
	 * @param facebookGetInvitableFriListener
	 */
	public static void facebookGetFriList(final Context context, final GetFBFriendsMode getFriendMode,
			FacebookGetInvitableFriListener facebookGetInvitableFriListener) {
		// The debug record uses its own tag string, separate from the method name.
		GHDebug.debugs(context, "gamedemaerFBGetFriList", new Object[][] { { "GetFBFriendsMode", getFriendMode } });
		GHControler.getInstance().setFacebookGetInvitableFriListener(facebookGetInvitableFriListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {
			@Override
			public void onSDKCheck() {
				// toExtraJsonWithEnumToString is used here so the GetFBFriendsMode enum is sent as
				// its string form.
				GHPluginActivityHelper.startActivity(context,
						"com.gh.platform.activity.GhFacebookGetInvitableFriActivity",
						GHUtil.toExtraJsonWithEnumToString(getFriendMode));
			}
		}).show();
	}

	/***
	 * inviteWithFriends
	 * 
	 * @param context
	 * @param facebookInviteFrisContent
	 * @param facebookInviteFriendsListener
	 * 
	 */
	public static void facebookInviteWithFriends(final Context context,
			final FacebookInviteFrisContent facebookInviteFrisContent,
			FacebookInviteFriendsListener facebookInviteFriendsListener) {
		// Records the invite content for debugging, then stores the listener and context before
		// the check.
		GHDebug.debugs(context, "facebookInviteWithFriends",
				new Object[][] { { "FacebookInviteFrisContent", facebookInviteFrisContent } });
		GHControler.getInstance().setFacebookInviteFriendsListener(facebookInviteFriendsListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {
			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context,
						"com.gh.platform.activity.GhFacebookInviteFriendsActivity",
						GHUtil.toExtraJson(facebookInviteFrisContent));
			}
		}).show();

	}

	/**
	 * faceBookAppInvite
	 * 
	 * @param context
	 * @param facebookAppInviteContent
	 * @param facebookAppInviteListener
	 */
	public static void faceBookAppInvite(final Context context,
			final FacebookAppInviteContent facebookAppInviteContent, FacebookAppInviteListener facebookAppInviteListener) {
		// Same pattern as facebookInviteWithFriends, with the app-invite content converted to a
		// JSON extra.
		GHDebug.debugs(context, "gamedreamerFBAppInvite",
				new Object[][] { { "FacebookAppInviteContent", facebookAppInviteContent } });
		GHControler.getInstance().setFacebookAppInviteListener(facebookAppInviteListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {
			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context,
						"com.gh.platform.activity.GhFacebookAppInviteActivity",
						GHUtil.toExtraJson(facebookAppInviteContent));
			}
		}).show();
	}

	/**
	 * init facebookSDK if needed and fetch the promotion code of the deferred app link
	 * 
	 * @param context
	 * @param facebookGetPromotionDetailsCodeListener
	 */
	public static void facebookGetPromotionDetailsCode(final Context context,
			FacebookGetPromotionDetailsCodeListener facebookGetPromotionDetailsCodeListener) {
		// Unlike the other calls, this one neither sets the current context nor uses
		// GHPluginCheck; it talks to the Facebook SDK directly.
		GHControler.getInstance().setFacebookGetPromotionDetailsCodeListener(facebookGetPromotionDetailsCodeListener);
		// The Facebook SDK is initialized only when it is not already, so calling this repeatedly
		// does not re-initialize it.
		if (!FacebookSdk.isInitialized())
			FacebookSdk.sdkInitialize(context);
		// The fetch is asynchronous; the listener is read back from GHControler when data arrives,
		// so a listener set in between receives the code.
		AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
			@Override
			public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
				// When there is no deferred link data or no promotion code, the listener is never
				// called, so the caller gets no callback in that case.
				if (appLinkData != null) {
					String promotionCode = appLinkData.getPromotionCode();
					if (promotionCode != null) {
						Log.i(TAG, "onDeferredAppLinkDataFetched: " + promotionCode);
						GHControler.getInstance().getFacebookGetPromotionDetailsCodeListener().onResult(promotionCode);
					}
				}
			}
		});
	}

	/**
	 * Writes no debug record; it stores the listener and context, then opens the app-requests
	 * activity.
	 */
	public static void faceBookGetAppRequests(final Context context,
			FacebookGetAppRequestsFromBeanListener facebookGetAppRequestsFromBeanListener) {
		GHControler.getInstance().setFacebookGetAppRequestsFromBeanListener(facebookGetAppRequestsFromBeanListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {
			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context,
						"com.gh.platform.activity.GhFacebookGetAppRequestsActivity");
			}
		}).show();
	}

	/**
	 * Generic launcher: className must be the fully qualified activity name and is passed straight
	 * to GHPluginActivityHelper with paramsMap.
	 */
	public static void object(final Context context, final String className,
			final HashMap<String, String> paramsMap, ObjectListener objectListener) {
		// Two separate name/value arrays are passed here, not one nested Object[][] as in the
		// other calls.
		GHDebug.debugs(context, "ghObject", new Object[] { "className", className },
				new Object[] { "paramsMap", paramsMap });
		GHControler.getInstance().setObjectListener(objectListener);
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {

			@Override
			public void onSDKCheck() {
				GHPluginActivityHelper.startActivity(context, className, paramsMap);
			}
		}).show();

	}

	/**
	 * No listener is involved; GHControler.Logout runs only after the check calls back.
	 */
	public static void logout(final Context context) {
		GHControler.getInstance().setCurrentContext(context);
		new GHPluginCheck(context, new GHSDKCheckListener() {
			@Override
			public void onSDKCheck() {
				GHControler.getInstance().Logout(context);
			}
		}).show();
	}

	/**
	 * event transmit inherit from the AppsFyer,include the AppsFlyer DataLog
	 * 
	 * @param activity
	 * @param eventType
	 * @param eventValue
	 */
	public static void event(Activity activity, String eventType, Map<String, Object> eventValue) {
		// Sends the event two ways: to handlerAD with type code 6, and to ADUtil.afEvent.
		GHDebug.debugs(activity, "event", new Object[] { "eventType", eventType }, new Object[] { "mapEvent", eventValue });
		// handlerAD receives the activity, the event name and the caller's value map under the
		// keys "activity", "event" and "mapEvent".
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("activity", activity);
		map.put("event", eventType);
		map.put("mapEvent", eventValue);
		GHControler.getInstance().handlerAD(activity, 6, map);
		// afEvent gets null values here, so eventValue reaches only the handlerAD path.
		ADUtil.getADUtil(activity).afEvent(activity, eventType, null);
	}

	/**
	 * appsflyer Datalog
	 * 
	 * @param activity
	 * @param roleId
	 * @param level
	 * @param roleName
	 */
	public static void appsFlyerTutorialCompletionEvent(Activity activity, String roleId, String level, String roleName) {
		// Builds the af_level, af_roleid and af_roleName map and sends it under the fixed event
		// name af_tutorial_completion.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("af_level", level);
		map.put("af_roleid", roleId);
		map.put("af_roleName", roleName);
		appsFlyerEvent(activity, "af_tutorial_completion", map);
	}

	public static void appsFlyerLevelAchievedEvent(Activity activity, String roleId, String level) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("af_level", level);
		map.put("af_roleid", roleId);
		// The level is part of the event name as well as the map; level "12" produces the event
		// "af_level_achieved_12".
		appsFlyerEvent(activity, "af_level_achieved_" + level, map);

	}

	/**
	 * eventMethod
	 * 
	 * @param activity
	 * @param eventName
	 * @param eventValue
	 */
	public static void appsFlyerEvent(Activity activity, String eventName, Map<String, Object> eventValue) {
		// Unlike event, this skips handlerAD and sends the name and values only to ADUtil.afEvent,
		// printing to standard output before and after.
		GHDebug.debugs(activity, "event", new Object[] { "eventName", eventName }, new Object[] { "eventValue", eventValue });
		System.out.println("----eventName---:" + eventName + " -----eventValue----:" + eventValue);
		ADUtil.getADUtil(activity).afEvent(activity, eventName, eventValue);
		System.out.println("----appsFlyerEvent--end-----");
	}

	/**
	 * get SDK version
	 * 
	 * @return
	 */
	public static String getSDKVersion() {
		// Stays null whenever any step below throws, so callers such as start's log line may show
		// "null".
		String result = null;
		try {
			// The version class is loaded by name and created through its no-argument constructor,
			// which it must have.
			Class classTemp = Class.forName("com.gh.sdk.util.SDKVersionUtil");
			Object obj = classTemp.newInstance();
			Field[] fields = classTemp.getDeclaredFields();
			// Reads the last entry of getDeclaredFields as the version string; an empty field list
			// or a non-String value throws and is caught below.
			result = (String) fields[fields.length - 1].get(obj);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * check version callback
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 * @param startListener
	 */
	public static void handlerStart(int requestCode, int resultCode, Intent intent, StartListener startListener) {
		// Any other request or result code is ignored, so this can be called with every
		// onActivityResult. When the codes match, intent must be non-null, and the listener passed
		// here is used rather than the one stored by start.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE_START) {
			// true leads to onSuccess; false or a missing extra leads to onExit.
			boolean isNext = intent.getBooleanExtra(RESULT_DATA, false);
			if (isNext)
				startListener.onSuccess();
			else
				startListener.onExit();
		}
	}

	/**
	 * Each handler* method only replaces one listener slot on GHControler, with no context update
	 * and no activity launch.
	 */
	public static void handlerCheckServerControlByGameListener(CheckServerControlByGameListener checkServerControByGameListener) {
		GHControler.getInstance().setCheckServerControByGameListener(checkServerControByGameListener);
	}

	/**
	 * Replaces the CheckServerListener slot used by the first checkServer overload.
	 */
	public static void handlerCheckServerListener(CheckServerListener checkServerListener) {
		GHControler.getInstance().setCheckServerListener(checkServerListener);
	}

	/**
	 * Replaces the listener used by faceBookAppInvite.
	 */
	public static void handlerFacebookAppInviteListener(FacebookAppInviteListener facebookAppInviteListener) {
		GHControler.getInstance().setFacebookAppInviteListener(facebookAppInviteListener);
	}

	/**
	 * Replaces the listener used by faceBookGetAppRequests.
	 */
	public static void handlerFacebookGetAppRequestsFromBeanListener(FacebookGetAppRequestsFromBeanListener fbGetAppRequests) {
		GHControler.getInstance().setFacebookGetAppRequestsFromBeanListener(fbGetAppRequests);
	}

	/**
	 * Replaces the slot shared by facebookInvitableFriendList and facebookGetFriList.
	 */
	public static void handlerFacebookGetInvitableFriListener(FacebookGetInvitableFriListener facebookGetInvitableFriListener) {
		GHControler.getInstance().setFacebookGetInvitableFriListener(facebookGetInvitableFriListener);
	}

	/**
	 * Replaces the listener that facebookGetPromotionDetailsCode reads when its fetch completes.
	 */
	public static void handlerFacebookGetPromotionDetailsCodeListener(
			FacebookGetPromotionDetailsCodeListener facebookGetPromotionDetailsCodeListener) {
		GHControler.getInstance().setFacebookGetPromotionDetailsCodeListener(facebookGetPromotionDetailsCodeListener);
	}

	/**
	 * Replaces the listener used by facebookInviteWithFriends.
	 */
	public static void handlerFacebookInviteFriendsListener(FacebookInviteFriendsListener facebookInviteFriendsListener) {
		GHControler.getInstance().setFacebookInviteFriendsListener(facebookInviteFriendsListener);
	}

	/**
	 * Replaces the listener used by facebookShare.
	 */
	public static void handlerFacebookShareListener(FacebookShareListener facebookShareListener) {
		GHControler.getInstance().setFacebookShareListener(facebookShareListener);
	}

	/**
	 * Replaces the listener used by login.
	 */
	public static void handlerLoginListener(LoginListener loginListener) {
		GHControler.getInstance().setLoginListener(loginListener);
	}

	/**
	 * Replaces the listener used by memberCenter.
	 */
	public static void handlerMemberListener(MemberListener memberListener) {
		GHControler.getInstance().setMemberListener(memberListener);
	}

	/**
	 * Replaces the listener used by object.
	 */
	public static void handlerObjectListener(ObjectListener objectListener) {
		GHControler.getInstance().setObjectListener(objectListener);
	}

	/**
	 * Replaces the slot shared by pay and singlePay.
	 */
	public static void handlerPayListener(PayListener payListener) {
		GHControler.getInstance().setPayListener(payListener);
	}

	/**
	 * Replaces the listener used by serverList.
	 */
	public static void handlerServerListListener(ServerListListener serverListListener) {
		GHControler.getInstance().setServerListListener(serverListListener);
	}

	/**
	 * A new role always sends level "1" with type code 7.
	 */
	public static void newRoleName(Activity activity, String server, String roleName) {
		GHControler.getInstance().ghSaveRoleInfo(activity, server, roleName, "1", 7);
	}

	/**
	 * Sends the caller's level with type code 8, unlike newRoleName's fixed level and code.
	 */
	public static void saveRoleName(Activity activity, String server, String roleName, String level) {
		GHControler.getInstance().ghSaveRoleInfo(activity, server, roleName, level, 8);
	}
}
