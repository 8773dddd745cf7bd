/*
 * Routes results from a reflectively loaded platform plugin back to the game's registered
 * callbacks, and drives the plugin's init, logout and ad objects. The game registers listeners
 * through the setters. Each setter stores the listener both in an instance field and in a static
 * class-keyed map, and each getter falls back to the map when the field is null. Plugin results
 * arrive in handlerResult as an integer code plus a JSON string, which fastjson parses before
 * handing it to the matching listener. initAD must run before handlerAD or onBackPressed can act,
 * and currentContext must be set before session-invalid broadcasts and Firebase events can run.
 */
package com.gh.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.gh.sdk.GHLib;
import com.gh.sdk.dto.FireBaseEvent;
import com.gh.sdk.dto.GHFBFriend;
import com.gh.sdk.dto.GHLoginInfo;
import com.gh.sdk.dto.GHRoleIdInfo;
import com.gh.sdk.dto.Server;
import com.gh.sdk.invite.FaceBookGetAppRequestsResult;
import com.gh.sdk.invite.FaceBookInviteFrisResult;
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
import com.gh.sdk.plugin.GHPluginLoadErrorCallback;
import com.gh.sdk.plugin.GHPluginLoader;
import com.gh.sdk.plugin.GHPluginReflect;
import com.gh.sdk.sp.SharedPreferencesUtil;
import com.gh.sdk.util.dto.GHResInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hy.sdk.HYSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GHControler {

	private static final String TAG = "GHSDK";

	private Context currentContext;


	/**
	 * Static and keyed by listener interface; each value is whatever the last setter call for that
	 * interface stored, including null.
	 */
	private static Map<Class<?>, Object> CACHE_LISTENER = new HashMap<Class<?>, Object>();

	/**
	 * Created lazily by getInstance and then reused, so every getInstance() call in this class
	 * refers to one object.
	 */
	private static GHControler instance;

	/**登录回调接口*/
	private LoginListener loginListener;

	/**檢查服务器状态回调接口*/
	private CheckServerListener checkServerListener;

	/**游戏內部檢查服务器状态回调接口*/
	private CheckServerControlByGameListener checkServerControByGameListener;

	/**服务器列表回调接口*/
	private ServerListListener serverListListener;

	/**面板操作接口*/
	private MemberListener memberListener;

	/**分享回调接口*/
	private FacebookShareListener facebookShareListener;

	/**facebook邀请好友回调接口*/
	private FacebookInviteFriendsListener facebookInviteFriendsListener;

	/**facebook可邀请的好友列表回调接口*/
    private FacebookGetInvitableFriListener facebookGetInvitableFriListener;

	/**对象回调接口*/
	private ObjectListener objectListener;

	/**支付回调接口*/
	private PayListener payListener;

    private FacebookAppInviteListener facebookAppInviteListener;

    private FacebookGetPromotionDetailsCodeListener facebookGetPromotionDetailsCodeListener;

	/**启动及退出回调接口*/
	private StartListener startListener;

	/**Facebook邀请收件箱回调接口*/
	private FacebookGetAppRequestsFromBeanListener facebookGetAppRequestsFromBeanListener;

	/**
	 * Private so that getInstance is the only way to obtain an object.
	 */
	private GHControler() {
	}

	/**
	 * Returns the field when it is set. When the field is null and the static map holds an entry
	 * for this interface, it returns that entry instead. Because the setter writes the same value
	 * to both, they agree after any setter call. The other listener getters follow the same
	 * pattern.
	 */
	public FacebookGetAppRequestsFromBeanListener getFacebookGetAppRequestsFromBeanListener() {
		if (facebookGetAppRequestsFromBeanListener == null && CACHE_LISTENER.containsKey(FacebookGetAppRequestsFromBeanListener.class)){
			return (FacebookGetAppRequestsFromBeanListener) CACHE_LISTENER.get(FacebookGetAppRequestsFromBeanListener.class);
		}
		return facebookGetAppRequestsFromBeanListener;
	}

	/**
	 * Writes the field and the static map together; passing null leaves null in both, so the
	 * getter then returns null.
	 */
	public void setFacebookGetAppRequestsFromBeanListener(FacebookGetAppRequestsFromBeanListener facebookGetAppRequestsFromBeanListener) {
		this.facebookGetAppRequestsFromBeanListener = facebookGetAppRequestsFromBeanListener;
		CACHE_LISTENER.put(FacebookGetAppRequestsFromBeanListener.class, facebookGetAppRequestsFromBeanListener);
	}

	/**
	 * Creates the object on the first call and returns the same one on every later call.
	 */
	public static GHControler getInstance() {
		if (instance == null){
			instance = new GHControler();
		}
		return instance;
	}

	public StartListener getStartListener() {
		if (startListener == null && CACHE_LISTENER.containsKey(StartListener.class)){
			return (StartListener) CACHE_LISTENER.get(StartListener.class);
		}
		return startListener;
	}

	public void setStartListener(StartListener startListener) {
		this.startListener = startListener;
		CACHE_LISTENER.put(StartListener.class, startListener);
	}

	public LoginListener getLoginListener() {
		if (loginListener == null && CACHE_LISTENER.containsKey(LoginListener.class)){
			return (LoginListener) CACHE_LISTENER.get(LoginListener.class);
		}
		return loginListener;
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
		CACHE_LISTENER.put(LoginListener.class, loginListener);
	}

	public CheckServerListener getCheckServerListener() {
		if (checkServerListener == null && CACHE_LISTENER.containsKey(CheckServerListener.class)){
			return (CheckServerListener) CACHE_LISTENER.get(CheckServerListener.class);
		}
		return checkServerListener;
	}

	public void setCheckServerListener(CheckServerListener checkServerListener) {
		this.checkServerListener = checkServerListener;
		CACHE_LISTENER.put(CheckServerListener.class, checkServerListener);
	}

	public ServerListListener getServerListListener() {
		if (serverListListener == null && CACHE_LISTENER.containsKey(ServerListListener.class)){
			return (ServerListListener) CACHE_LISTENER.get(ServerListListener.class);
		}
		return serverListListener;
	}

	public void setServerListListener(ServerListListener serverListListener) {
		this.serverListListener = serverListListener;
		CACHE_LISTENER.put(ServerListListener.class, serverListListener);
	}

	public MemberListener getMemberListener() {
		if (memberListener == null && CACHE_LISTENER.containsKey(MemberListener.class)){
			return (MemberListener) CACHE_LISTENER.get(MemberListener.class);
		}
		return memberListener;
	}

	public void setMemberListener(MemberListener memberListener) {
		this.memberListener = memberListener;
		CACHE_LISTENER.put(MemberListener.class, memberListener);
	}

	public FacebookShareListener getFacebookShareListener() {
		if (facebookShareListener == null && CACHE_LISTENER.containsKey(FacebookShareListener.class)){
			return (FacebookShareListener) CACHE_LISTENER.get(FacebookShareListener.class);
		}
		return facebookShareListener;
	}

	public void setFacebookShareListener(FacebookShareListener facebookShareListener) {
		this.facebookShareListener = facebookShareListener;
		CACHE_LISTENER.put(FacebookShareListener.class, facebookShareListener);
	}

	public ObjectListener getObjectListener() {
		if (objectListener == null && CACHE_LISTENER.containsKey(ObjectListener.class)){
			return (ObjectListener) CACHE_LISTENER.get(ObjectListener.class);
		}
		return objectListener;
	}

	public void setObjectListener(ObjectListener objectListener) {
		this.objectListener = objectListener;
		CACHE_LISTENER.put(ObjectListener.class, objectListener);
	}

	public PayListener getPayListener() {
		if (payListener == null && CACHE_LISTENER.containsKey(PayListener.class)){
			return (PayListener) CACHE_LISTENER.get(PayListener.class);
		}
		return payListener;
	}

	public void setPayListener(PayListener payListener) {
		this.payListener = payListener;
		CACHE_LISTENER.put(PayListener.class, payListener);
	}

	public CheckServerControlByGameListener getCheckServerControByGameListener() {
		if (checkServerControByGameListener == null && CACHE_LISTENER.containsKey(CheckServerControlByGameListener.class)){
			return (CheckServerControlByGameListener) CACHE_LISTENER.get(CheckServerControlByGameListener.class);
		}
		return checkServerControByGameListener;
	}

	public void setCheckServerControByGameListener(
			CheckServerControlByGameListener checkServerControByGameListener) {
		this.checkServerControByGameListener = checkServerControByGameListener;
		CACHE_LISTENER.put(CheckServerControlByGameListener.class, checkServerControByGameListener);
	}

	public FacebookGetInvitableFriListener getFacebookGetInvitableFriListener() {
		if (facebookGetInvitableFriListener == null && CACHE_LISTENER.containsKey(FacebookGetInvitableFriListener.class)){
			return (FacebookGetInvitableFriListener) CACHE_LISTENER.get(FacebookGetInvitableFriListener.class);
		}
		return facebookGetInvitableFriListener;
	}

	public void setFacebookGetInvitableFriListener(
			FacebookGetInvitableFriListener facebookGetInvitableFriListener) {
		this.facebookGetInvitableFriListener = facebookGetInvitableFriListener;
		CACHE_LISTENER.put(FacebookGetInvitableFriListener.class, facebookGetInvitableFriListener);
	}

	public FacebookInviteFriendsListener getFacebookInviteFriendsListener() {
		if (facebookInviteFriendsListener == null && CACHE_LISTENER.containsKey(FacebookInviteFriendsListener.class)){
			return (FacebookInviteFriendsListener) CACHE_LISTENER.get(FacebookInviteFriendsListener.class);
		}
		return facebookInviteFriendsListener;
	}

	public void setFacebookInviteFriendsListener(
			FacebookInviteFriendsListener facebookInviteFriendsListener) {
		this.facebookInviteFriendsListener = facebookInviteFriendsListener;
		CACHE_LISTENER.put(FacebookInviteFriendsListener.class, facebookInviteFriendsListener);
	}

    /**Handler Login*/
	private void handlerLogin(String json){
		// Expects a JSON object that fastjson can map to GHLoginInfo; the result is passed
		// straight to the registered login listener, so one must be set.
		GHLoginInfo loginInfo = JSON.parseObject(json, GHLoginInfo.class);
				getInstance().getLoginListener().onLogin(loginInfo.getUser(), loginInfo.getServer());
		// Records the user id with the crash-reporting helper only after the game has been told of
		// the login.
		BuglyUtil.putUserId(getCurrentContext(),loginInfo.getUser().getUserid());
	}

	/**Handler ServerList*/
	private void handlerServerList(String json){
		Server server = JSON.parseObject(json, Server.class);
		// Parses the whole JSON as one Server and passes it to the server-list listener.
		getInstance().getServerListListener().onServerList(server);
	}

	/**
	 * Broadcasts an intent with HYSDK.SESSION_ID_ACTION and a "msg" extra through currentContext,
	 * so receivers registered for that action learn the session is no longer valid; without a
	 * context it only logs an error.
	 */
	public void handlerSessionIdInvalid() {
		if (currentContext == null){
			Log.e(TAG, "currentContext is null");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(HYSDK.SESSION_ID_ACTION);
		intent.putExtra("msg", "session id invalid");
		currentContext.sendBroadcast(intent);
	}

	/**
	 * Calls the static init(Context) of com.gh.platform.app.GHApp through the plugin's dex class
	 * loader. On a load error, the callback shows a tip dialog whose OK button reports exit to the
	 * start listener and finishes the context as an Activity. The context must therefore be an
	 * Activity whenever that path can run.
	 */
	public boolean initPlugin(Context context) {
		isInit = true;
    	Class<?>[] parms = {Context.class};
    	Object[] values = {context};
		GHPluginReflect.loadStaticMethod(
    			GHPluginLoader.getInstance().getDexClassLoader(), 
    			"com.gh.platform.app.GHApp", "init", parms
    			, values, 305, new GHPluginLoadErrorCallback(){
				@Override
				public void onPluginLoadError(int code, Exception e) {
					// Plain default texts, replaced by the plugin's localized error prefix and OK
					// label when resource info is available.
					String title = "sdk error code:" + code;
					String okLabel = "ok";
					GHResInfo ghResInfo = GHPluginLoader.getInstance().getResInfo(context);
					if (ghResInfo != null) {
						title = ghResInfo.getGHSdkError() + code;
						okLabel = ghResInfo.getGHOk();
					}
					GHTip ghTip = new GHTip(context);
					ghTip.setMessage(title).setOnSingleListener(okLabel, new GHTip.SingleListener() {
			            @Override
			            public void onPositive() {
							getInstance().getStartListener().onExit();
			    			((Activity)context).finish();
			            }
			        }).show();
					// Marks the failed init; the caller sees this only if the callback has run
					// before loadStaticMethod returns.
					isInit = false;
				}
	    	});
		// True unless the error callback ran synchronously during the load above.
		return isInit;
	}

	/**
	 * Builds com.gh.sdk.ad.GHAD(Activity) from the plugin class loader and keeps the Handler
	 * returned by its getHandlerAD method. If construction yields null, objAD becomes null and
	 * handlerAD keeps its previous value.
	 */
	public void initAD(Activity context){
		objAD = GHPluginReflect.loadClassCtor(GHPluginLoader.getInstance().getDexClassLoader()
				, "com.gh.sdk.ad.GHAD", new Class<?>[]{Activity.class}, new Object[]{context});
		if (objAD != null) {
			handlerAD = (Handler) GHPluginReflect.loadMethod(objAD, "getHandlerAD");
		}
	}

	/**
	 * isInit is the result reported by initPlugin; handlerAD and objAD are filled by initAD and
	 * stay null until it succeeds.
	 */
	private boolean isInit = true;
	private Handler handlerAD;
	private Object objAD;
	/**
	 * Posts message msg to the ad handler. The message object is the map when one is given and the
	 * activity otherwise; for example, ghSaveRoleInfo passes a null map and so sends the activity.
	 * If initAD has produced no handler, it only logs.
	 */
	public void handlerAD(Activity activity, int msg, Map<String, Object> map){
		if (handlerAD !=null) {
			Message message = null;
			if (map != null) {
				message = handlerAD.obtainMessage(msg, map);
			}else {
				message = handlerAD.obtainMessage(msg, activity);
			}
			handlerAD.sendMessage(message);
		}else {
			Log.e(TAG, "handlerAD is null");
		}
	}
	/**
	 * Behaves the same as the Activity overload, for callers that hold only a Context;
	 * sendFirebaseToken uses this one and always supplies a map.
	 */
	public void handlerAD(Context context, int msg, Map<String, Object> map){
		if (handlerAD !=null) {
			Message message = null;
			if (map != null) {
				message = handlerAD.obtainMessage(msg, map);
			}else {
				message = handlerAD.obtainMessage(msg, context);
			}
			handlerAD.sendMessage(message);
		}else {
			Log.e(TAG, "handlerAD is null");
		}
	}

	/**
	 * Asks the ad object, through reflection, whether it consumed the back press; returns false
	 * when there is no ad object or the call returned null.
	 */
	public boolean onBackPressed() {
		if (objAD != null) {
			Object returnObj = GHPluginReflect.loadMethod(objAD, "onBackPressed");
			if (returnObj !=null) {
				return (Boolean)returnObj;
			}
		}else {
			Log.e(TAG, "handlerAD is null");
		}
		return false;
	}

	/**保存角色信息*/
	public void ghSaveRoleInfo(final Activity activity, String roleId, String roleName, String roleLevel, int msg){
		// Logs the role id and name when debug output is on, with "ghSaveRoleInfo" as the prefix
		// of those lines.
		GHDebug.debugs(activity, "ghSaveRoleInfo", new Object[] { "roleId", roleId }, new Object[] { "roleName", roleName });
		// Stores the activity as currentContext, which the Bugly call at the end, later
		// session-invalid broadcasts and Firebase events rely on.
		getInstance().setCurrentContext(activity);
		String okLabel = "ok";
		GHResInfo ghResInfo = GHPluginLoader.getInstance().getResInfo(activity);
		if (ghResInfo != null) {
			okLabel = ghResInfo.getGHOk();
		}
		// Checks roleId, then roleName, then roleLevel. Only the first empty one is shown in a tip
		// dialog, nothing is saved, and the dialog's OK button calls the start listener's onExit.
		// TextUtils.isEmpty treats null and "" alike.
		if (TextUtils.isEmpty(roleId)){
			GHTip ghTip = new GHTip(activity);
			ghTip.setMessage("roleId is null").setOnSingleListener(okLabel, new GHTip.SingleListener() {
	            @Override
	            public void onPositive() {
	            	getInstance().getStartListener().onExit();
	            }
	        }).show();
			return;
		}else if (TextUtils.isEmpty(roleName)){
			GHTip ghTip = new GHTip(activity);
			ghTip.setMessage("roleName is null").setOnSingleListener(okLabel, new GHTip.SingleListener() {
	            @Override
	            public void onPositive() {
	            	getInstance().getStartListener().onExit();
	            }
	        }).show();
			return;
		}else if (TextUtils.isEmpty(roleLevel)){
			GHTip ghTip = new GHTip(activity);
			ghTip.setMessage("roleLevel is null").setOnSingleListener(okLabel, new GHTip.SingleListener() {
	            @Override
	            public void onPositive() {
	            	getInstance().getStartListener().onExit();
	            }
	        }).show();
			return;
		}
		// The user id is taken from GHLib's stored user info for this activity; the other three
		// fields are the validated arguments.
		GHRoleIdInfo ghRoleIdInfo = new GHRoleIdInfo();
		ghRoleIdInfo.setUserId(GHLib.getInstance().getUserInfo(activity).getUserid());
		ghRoleIdInfo.setRoleId(roleId);
		ghRoleIdInfo.setRoleName(roleName);
		ghRoleIdInfo.setLevel(roleLevel);
		GHLib.getInstance().saveRoleInfo(activity, ghRoleIdInfo);
		// Forwards msg to the ad handler with the activity as the message object, since the map is
		// null.
		getInstance().handlerAD(activity, msg, null);
		BuglyUtil.putRoleData(getCurrentContext(),roleId,roleName);
	}

	/**
	 * Calls the static logoutSdk(Context) on the plugin's GHApp class through the plugin class
	 * loader; unlike initPlugin, no error callback is passed.
	 */
	public void Logout(Context context) {
    	Class<?>[] parms = {Context.class};
    	Object[] values = {context};
		GHPluginReflect.loadStaticMethod(
    			GHPluginLoader.getInstance().getDexClassLoader(), 
    			"com.gh.platform.app.GHApp", "logoutSdk", parms
    			, values);
	}

    public void handlerCheckServerStatus(String json) {
    	// Only the presence of the isControByGame key selects the game-controlled path; the JSON
    	// is parsed again for each field read.
    	if (JSON.parseObject(json).containsKey("isControByGame")){
    		boolean isControByGame = JSON.parseObject(json).getBoolean("isControByGame");
    		boolean isSuccess = JSON.parseObject(json).getBoolean("isSuccess");
    		// In this form the server arrives as a nested JSON string under "server" and is parsed
    		// separately into a Server.
    		Server server = JSON.parseObject(JSON.parseObject(json).getString("server"), Server.class);
    		if (isSuccess){
    			// Uses the listener fields directly rather than the getters, so the listener for
    			// the chosen path must have been set through its setter.
    			getInstance().checkServerControByGameListener.onCheckServerSuccess(server);
    		}else{
        		String failMsg = JSON.parseObject(json).getString("failMsg");
        		getInstance().checkServerControByGameListener.onCheckServerFail(failMsg);
    		}
    	}else{
			// Without the key, the whole JSON is treated as one Server and given to the plain
			// check-server listener.
			getInstance().checkServerListener.onCheckServer(JSON.parseObject(json, Server.class));
    	}
	}

    /**
     * Routes a plugin result by code; unknown codes are ignored. activity is used only by code
     * 18.
     */
    public void handlerResult(int code, String json, Activity activity) {
		GHDebug.debug(currentContext,"GHControler handlerResult code:" + code + "  json:" + json);
		switch (code) {
			// Code 1: after the login listener runs, the current Firebase token, when present, is
			// forwarded to the ad handler as message 9.
			case 1:
				handlerLogin(json);
				final String token = FirebaseInstanceId.getInstance().getToken();
				if (token != null){
					sendFirebaseToken(getCurrentContext(),token);
				}
				break;
			case 2:
				handlerServerList(json);
				break;
			case 3:
				// Code 3 expects "state" and "point"; getIntValue yields 0 when "point" is
				// missing. Like code 9, it skips the call when no listener is registered.
				boolean state = JSON.parseObject(json).getBoolean("state");
				int point = JSON.parseObject(json).getIntValue("point");
				if (getInstance().getPayListener() != null) {
					getInstance().getPayListener().onPayResult(state, point);
				}
				break;
			case 7:
				getInstance().getMemberListener().onLogout();
				break;
			case 8:
				handlerCheckServerStatus(json);
		    	break;
			case 9:
				if (getInstance().getFacebookShareListener() != null) {
					// Code 9 carries a bare integer as its json text, e.g. "0" gives
					// onFacebookShare(0); non-numeric text throws NumberFormatException.
					getInstance().getFacebookShareListener().onFacebookShare(Integer.parseInt(json));
				}
				break;
			case 10:
				getInstance().getObjectListener().onObject(json);
		    	break;
			case 11:
				handlerSessionIdInvalid();
				break;
		    case 12:
		    	// Reads the startListener field directly instead of going through
		    	// getStartListener.
		    	getInstance().startListener.onExit();
		    	break;
		    case 13:
		    	// Code 13's JSON is an array, parsed through a TypeReference into a List of
		    	// GHFBFriend so the element type is kept.
		    	getInstance().getFacebookGetInvitableFriListener().onResult(JSON.parseObject(json, new TypeReference<List<GHFBFriend>>() {}));
		    	break;
	    	case 14:
	    		FaceBookInviteFrisResult faceBookInviteFrisResult = JSON.parseObject(json, FaceBookInviteFrisResult.class);
	    		getInstance().getFacebookInviteFriendsListener().onFaceBookInviteFriendResult(faceBookInviteFrisResult);
		    	break;
	    	case 15:
				// getInteger returns an Integer that is unboxed here, so a missing "code" key
				// throws NullPointerException.
				int inviteCode = JSON.parseObject(json).getInteger("code");
	    		String inviteMsg = JSON.parseObject(json).getString("msg");
	    		getInstance().getFacebookAppInviteListener().onResult(inviteCode, inviteMsg);
		    	break;
			case 16:
				FaceBookGetAppRequestsResult faceBookGetAppRequestsResult = JSON.parseObject(json, FaceBookGetAppRequestsResult.class);
				getInstance().getFacebookGetAppRequestsFromBeanListener().onResult(faceBookGetAppRequestsResult);
				break;
			case 17:
				FireBaseEvent fireBaseEvent = JSON.parseObject(json, FireBaseEvent.class);
				// Codes 17 and 18 go to the Firebase and ad-event helpers below rather than to a
				// game listener.
				firebaseEvent(fireBaseEvent);
				break;
			case 18:
				ADEvent adEvent = JSON.parseObject(json, ADEvent.class);
				adEvent(activity, adEvent);
				break;
			default:
				break;
		}
    }

	public FacebookAppInviteListener getFacebookAppInviteListener() {
		if (facebookAppInviteListener == null && CACHE_LISTENER.containsKey(FacebookAppInviteListener.class)){
			return (FacebookAppInviteListener) CACHE_LISTENER.get(FacebookAppInviteListener.class);
		}
		return facebookAppInviteListener;
	}

	public void setFacebookAppInviteListener(FacebookAppInviteListener facebookAppInviteListener) {
		this.facebookAppInviteListener = facebookAppInviteListener;
		CACHE_LISTENER.put(FacebookAppInviteListener.class, facebookAppInviteListener);
	}

	public FacebookGetPromotionDetailsCodeListener getFacebookGetPromotionDetailsCodeListener() {
		if (facebookGetPromotionDetailsCodeListener == null && CACHE_LISTENER.containsKey(FacebookGetPromotionDetailsCodeListener.class)){
			return (FacebookGetPromotionDetailsCodeListener) CACHE_LISTENER.get(FacebookGetPromotionDetailsCodeListener.class);
		}
		return facebookGetPromotionDetailsCodeListener;
	}

	public void setFacebookGetPromotionDetailsCodeListener(
			FacebookGetPromotionDetailsCodeListener facebookGetPromotionDetailsCodeListener) {
		this.facebookGetPromotionDetailsCodeListener = facebookGetPromotionDetailsCodeListener;
		CACHE_LISTENER.put(FacebookGetPromotionDetailsCodeListener.class, facebookGetPromotionDetailsCodeListener);
	}
    /**
     * Does nothing without currentContext or when the stored preference says Firebase is not
     * present. Event type 601 logs a login event, 602 logs a pay event with the event's point
     * value, and any other type is ignored.
     */
    private void firebaseEvent(FireBaseEvent fireBaseEvent){
    	if (currentContext==null){
			return;
		}
		if (!new SharedPreferencesUtil(currentContext).isHasFirebase()){
			return;
		}
		if (fireBaseEvent.getEventType() == 601){
			ADUtil.fireBaseLoginEvent(currentContext);
		}else if (fireBaseEvent.getEventType() == 602){
			ADUtil.fireBasePayEvent(currentContext,fireBaseEvent.getPoint());
		}
    }

    /**
     * Sends message 9 with a map holding "activity" and "token"; because the map is non-null, the
     * ad handler receives the map rather than the context. The parameter shadows the field of the
     * same name.
     */
    public void sendFirebaseToken(Context currentContext,String token){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("activity", currentContext);
		map.put("token", token);
		getInstance().handlerAD(currentContext, 9, map);
	}
	/**
	 * Passes the event name and parameter map unchanged to ADUtil's afEvent for the given
	 * activity.
	 */
	public  void adEvent(Activity currentActivity,ADEvent adEvent){
		ADUtil.getADUtil(currentActivity).afEvent(currentActivity, adEvent.getEventName(), adEvent.getEventMap());
	}

    public Context getCurrentContext() {
		return currentContext;
	}

	/**
	 * ghSaveRoleInfo also sets this; nothing here clears it, so the singleton keeps the last
	 * context referenced.
	 */
	public void setCurrentContext(Context currentContext) {
		this.currentContext = currentContext;
	}
}
