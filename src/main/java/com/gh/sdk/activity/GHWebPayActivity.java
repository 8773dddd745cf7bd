/*
 * Hosts an in-app payment page in a WebView. The page can call back into native code through the
 * JavaScript bridge to send a carrier SMS, start a native store purchase, report a finished
 * payment or close the screen. The screen starts in one of two ways: with a direct URL, loaded at
 * once, or with a product id. With a product id it first fetches item data, and onHttpSuccess
 * builds an order URL with a Base64 "upcode" query parameter and loads it. SMS results come back
 * through two registered broadcast receivers, which call the page's JavaScript callback with a
 * status code. Navigation to app schemes and some payment hosts is handed off to external
 * activities.
 */
package com.gh.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gh.sdk.GHLib;
import com.gh.sdk.action.GHItemAction;
import com.gh.sdk.dto.GHData;
import com.gh.sdk.dto.GHGpPayItem;
import com.gh.sdk.dto.GHInfoUser;
import com.gh.sdk.dto.GHPay;
import com.gh.sdk.dto.SDKConfig;
import com.gh.sdk.sp.GHDebugSharedPreferences;
import com.gh.sdk.util.ADEvent;
import com.gh.sdk.util.ADJustUtil;
import com.gh.sdk.util.ADUtil;
import com.gh.sdk.util.GHControler;
import com.gh.sdk.util.GHLog;
import com.gh.sdk.util.GHTip;
import com.gh.sdk.util.GHUtil;
import com.gh.sdk.util.ResLoader;
import com.gh.sdk.view.GHFixLinearLayout;
import com.gh.sdk.view.GHFixRelativeLayout;
import com.hy.sdk.HYSDK;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same activity instance is exposed to page script, so every public method marked
 * JavascriptInterface can be invoked by the loaded page.
 */
@SuppressLint("JavascriptInterface")
public class GHWebPayActivity extends GHBaseActivity  {

    /**
     * Created in code rather than inflated, and added into gh_web_pay_layout; destroyWebView nulls
     * it, so later calls that touch it assume the activity is still alive.
     */
    private WebView gh_web_pay;
    private Button gh_header_back;
    private Button gh_header_close;
    private GHFixRelativeLayout gh_header_layout;
    private GHFixLinearLayout gh_web_pay_layout;
    /**
     * url is the page to show, and is replaced by the built order URL in the product flow;
     * callBack is the JavaScript function name the SMS result is reported to.
     */
    private String url,callBack;
    private IntentFilter sendFilter;
    private IntentFilter deliverFilter;
    /**
     * Both receivers are SmsReceiver instances, but onReceive acts only on the send action, so
     * delivery broadcasts reach deliverReceiver and are ignored.
     */
    private SmsReceiver deliverReceiver;
    private SmsReceiver sendReceiver;
    private String proItemId;
    private GHItemAction action;
    /**
     * Set after a send; a failure result calls back with 300 only while this is true, and then
     * clears it, so repeated failure broadcasts for one send report once.
     */
    private boolean smsSent = false;
    private String extendData = "";
    /**
     * These defaults are overwritten in init by the intent extras, which are null when the extra
     * is absent.
     */
    private String level = "1";
    /**
     * Used as the broadcast action for both the PendingIntent in send and the IntentFilter in
     * init, so the two must stay equal.
     */
    public String SMS_SEND_ACTION = "SMS_SEND_ACTION";
    public String SMS_DELIVERED_ACTION = "SMS_DELIVERED_ACTION";


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Language and display-cutout setup run first, and requestWindowFeature must come before
        // setContentView, or the window feature request throws.
        GHLib.getInstance().setLanguage(GHWebPayActivity.this, getResources());
        setSupportScreen();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime, and init then finds its views by id name, so
        // the resource names used there must exist in this layout.
        setContentView(ResLoader.getLayout(GHWebPayActivity.this, "gh_web_pay_tips"));
        init();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads the launch extras, builds and configures the WebView, registers the SMS receivers,
     * then takes one of two paths. With a non-empty proItemId it requests the item list and loads
     * nothing yet. Otherwise it loads url directly.
     */
    public void init(){
        url=getIntent().getStringExtra("url");
        proItemId=getIntent().getStringExtra("proItemid");
        extendData=getIntent().getStringExtra("extendData");
        level=getIntent().getStringExtra("level");
        gh_header_back=(Button)ResLoader.getView(GHWebPayActivity.this,"gh_header_back");
        gh_header_close=(Button)ResLoader.getView(GHWebPayActivity.this,"gh_header_close");
        gh_header_layout=(GHFixRelativeLayout)ResLoader.getView(GHWebPayActivity.this,"gh_header_layout");
        gh_web_pay_layout=(GHFixLinearLayout)ResLoader.getView(GHWebPayActivity.this,"gh_web_pay_layout");
        // Built with the activity as context and added to the layout before any settings are
        // applied, so the later settings take effect before the first load.
        gh_web_pay = new WebView(GHWebPayActivity.this);
        gh_web_pay.setHorizontalScrollBarEnabled(false);
        gh_web_pay.setVerticalScrollBarEnabled(false);
        gh_web_pay_layout.addView(gh_web_pay);
        enableJavaScript();
        gh_web_pay.setWebViewClient(new WebPayClient());
        gh_web_pay.setWebChromeClient(new WebChromeClient());

        // Registered under two names so pages written for either name reach the same native
        // methods.
        gh_web_pay.addJavascriptInterface(this, "GhSDKCall");
        gh_web_pay.addJavascriptInterface(this, "GdSDKCall");
        gh_web_pay.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // History, form data and cache are cleared before the first load, so each payment session
        // starts without earlier page state; LOAD_NO_CACHE keeps later loads off the cache too.
        gh_web_pay.clearHistory();
        gh_web_pay.clearFormData();
        gh_web_pay.clearCache(true);

        gh_web_pay.requestFocus(View.FOCUS_DOWN);
        gh_web_pay.requestFocusFromTouch();
        //禁止能够使页面缩放
        gh_web_pay.getSettings().setBuiltInZoomControls(false);
        gh_web_pay.setVerticalScrollBarEnabled(false);
        gh_web_pay.setHorizontalScrollBarEnabled(false);
        // Returning true consumes every long press, so the WebView shows no text-selection or
        // context menu.
        gh_web_pay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        gh_web_pay.getSettings().setJavaScriptEnabled(true);
        gh_web_pay.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Only the close button is shown; it finishes the activity without going back through
        // WebView history, unlike the system back key.
        gh_header_back.setVisibility(View.GONE);
        gh_header_close.setVisibility(View.VISIBLE);
        gh_header_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gh_header_layout.setBackgroundDrawable(ResLoader.getDrawable(this, "gh_header_bg_full"));
        gh_web_pay_layout.setBackgroundDrawable(ResLoader.getDrawable(this, "gh_bg_full"));
        // Registered here and unregistered in onDestroy; the pair must stay balanced, or
        // unregisterReceiver throws for a receiver that was never registered.
        sendReceiver = new SmsReceiver();
        deliverReceiver = new SmsReceiver();
        sendFilter = new IntentFilter(SMS_SEND_ACTION);
        deliverFilter = new IntentFilter(SMS_DELIVERED_ACTION);
        registerReceiver(sendReceiver, sendFilter);
        registerReceiver(deliverReceiver, deliverFilter);
        action = new GHItemAction(this);
        // Product flow: when the item request succeeds as method 2, onHttpSuccess builds and loads
        // the page.
        if(!TextUtils.isEmpty(proItemId)){
            //turns the SDK's debug log on
            GHDebugSharedPreferences debugUtilSharedPreferences=new GHDebugSharedPreferences(this);
            if(!debugUtilSharedPreferences.isSDKDebug()){
                debugUtilSharedPreferences.setSDKDebug(true);
            }
            action.getItemList(proItemId);
            GHLog.log("proItemId:"+proItemId);
        }else{
            // Any url that starts with neither "http" nor "https" is passed as the goto value of
            // the fixed redirect address, so a bare path becomes a full page URL.
            if(!url.startsWith("https") && !url.startsWith("http")){
                url = " https://pay-redirect.example/Google.android/redirect/?goto="+url;
            }
            GHLog.log("loadUrl:"+url);
            gh_web_pay.loadUrl(url);
        }

    }

    private void enableJavaScript() {
        gh_web_pay.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Page-callable exit; it behaves the same as CloseWebview.
     */
    @JavascriptInterface
    public void close(){
        finish();
    }

    /**
     * Back first walks the WebView's own history; only when no earlier page exists is the WebView
     * destroyed and the activity closed.
     */
    @Override
    public void onBackPressed() {
        //如果有上个网页
        if (gh_web_pay.canGoBack()) {
            //返回上个网页
            gh_web_pay.goBack();
        }
        //退出网页
        else {
            destroyWebView();
            finish();
        }
    }


    /**
     * Sends the message text through the default SmsManager, with pending broadcasts for the sent
     * and delivered results that SmsReceiver listens for.
     */
    private void send(String number, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        Intent sendIntent = new Intent(SMS_SEND_ACTION);
        Intent deliverIntent = new Intent(SMS_DELIVERED_ACTION);
        // Request codes come from the current time cast to int; the two intents still differ by
        // action, so they never replace each other under FLAG_UPDATE_CURRENT.
        PendingIntent sendPending = PendingIntent.getBroadcast(GHWebPayActivity.this, (int) System.currentTimeMillis(), sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent deliverPending = PendingIntent.getBroadcast(GHWebPayActivity.this, (int) System.currentTimeMillis(), deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //拆分短信内容（手机短信长度限制）
        if (message.length() > 70) {
            // Over 70 characters the text is split with divideMessage, and each part is sent with
            // the same pending intents. For example, a 150-character text split into three parts
            // can fire the send result up to three times.
            List<String> contents = smsManager.divideMessage(message);
            for (String sms : contents) {
                smsManager.sendTextMessage(number, null, sms, sendPending, deliverPending);
            }
        } else {
            smsManager.sendTextMessage(number, null, message, sendPending, deliverPending);
        }
        // Marks that a send happened, so that a failure broadcast is reported once to the page.
        smsSent = true;
    }

    /**
     * Maps the send result to the page callback: RESULT_OK gives 200, and any other result code
     * gives 300 once per send.
     */
    class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SMS_SEND_ACTION)) {
                try {
                    // For example, with callBack "payDone" and a successful send, the WebView runs
                    // "javascript:payDone(200)".
                    String result = "javascript:"+callBack;//回调的js 方法名；
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            System.out.println("pay:----SendSMS222---" + result + "(" + 200 + ")");
                            gh_web_pay.loadUrl(result + "(" + 200 + ")");
                            break;
                        default:
                            // Success results always call back, even after an earlier failure in
                            // the same send has cleared smsSent.
                            if (smsSent) {
                                System.out.println("pay:----SendSMS---" + result + "(" + 300 + ")");
                                gh_web_pay.loadUrl(result + "(" + 300 + ")");
                                smsSent = false;
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }

    }
    /**
     * Page-callable SMS payment. A confirmation dialog is always shown before anything is sent:
     * empty tips re-enter this method with the number and text as the tips. The positive button
     * sends, and the negative button reports 400 to the page's callback.
     */
    @JavascriptInterface
    public void SendSMS(final String number, final String message, String tips, final String callBack) {
        System.out.println("pay:----SendSMS---");
        if (TextUtils.isEmpty(tips)) {
            //the page gave no tips: the user still confirms, shown the number and the text
            SendSMS(number, message, number + "\n" + message, callBack);
        } else {
            new AlertDialog.Builder(GHWebPayActivity.this)
                    .setTitle(ResLoader.getString(GHWebPayActivity.this,"gh_pay_title"))
                    .setMessage(tips)
                    .setIcon(ResLoader.getDrawableId(GHWebPayActivity.this,"eff_logo"))
                    .setPositiveButton(ResLoader.getString(GHWebPayActivity.this,"gh_retry"), new DialogInterface.OnClickListener() {
                        // Sending happens only on this explicit button press; the send result then
                        // arrives through SmsReceiver.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            send(number, message);
                        }
                    }).setNegativeButton(ResLoader.getString(GHWebPayActivity.this,"gh_cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The 400 callback is posted to the main thread through a Handler, because
                    // WebView.loadUrl must run on the UI thread.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("pay:----SendSMS11---" + "javascript:" + callBack + "(" + 400 + ")");
                            gh_web_pay.loadUrl("javascript:" + callBack + "(" + 400 + ")");
                        }
                    });
                }
            }).create().show();
        }
        // Stored after the dialog is shown but before the user can answer, so SmsReceiver has the
        // callback name by the time any send result arrives.
        this.callBack = callBack;

    }

    /**
     * Page-callable close, logged before finishing.
     */
    @JavascriptInterface
    public void CloseWebview(){
        GHLog.log("----CloseWebview-----");
        finish();
    }

    /**
     * Hands the purchase to HYSDK.singlePay with the product id, and with extendData when it is
     * non-empty. The result goes to the controller's pay listener.
     */
    @JavascriptInterface
    public void googlePay(){
        GHLog.log("----googlePay-----");
        HashMap<String,String> payInfo = new HashMap<>();
        payInfo.put("proItemid",proItemId);
        if(!TextUtils.isEmpty(extendData)){
            payInfo.put("extendData",extendData);
        }
        HYSDK.singlePay(this, payInfo, GHControler.getInstance().getPayListener());
        // The activity finishes at once and does not wait for the purchase result, which arrives
        // only through that listener.
        finish();
    }

    /**
     * Page-callable success report with the purchased points. It sends a successful GHPay as JSON
     * to the game through callback type 5, then reports the same amount to ad handling (code 11)
     * and to several analytics helpers.
     */
    @JavascriptInterface
    public void SendPayResult(int point){
        GHLog.log("----SendPayResult-----" + point);
        GHPay data = new GHPay();
        data.setSuccess(true);
        data.setPoint(point);
        GHUtil.sendCallbackData(this, 5, JSON.toJSONString(data));
        // The ad payload carries the point amount and this activity as "context".
        Map<String, Object> adData=new HashMap<String,Object>();
        adData.put("point", point);
        adData.put("context", this);
        GHControler.getInstance().handlerAD(this, 11, adData);
        ADUtil.fireBasePayEvent(this,point);
        Map<String, Object> map = new HashMap<>();
        map.put(ADEvent.REVENUE, point);
        ADUtil.getADUtil(this).afEvent(this, ADEvent.PURCHASE, map);
        ADUtil.fbPurchaseEvent(this, point);
        ADJustUtil.getInstance().payEvent(this, null, point);
    }

    /**
     * The null check keeps this idempotent: onBackPressed calls it before finish, and onDestroy
     * calls it again afterwards.
     */
    public void destroyWebView() {
        if (gh_web_pay != null) {
            gh_web_pay.removeAllViews();
            gh_web_pay.destroy();
            gh_web_pay_layout.removeView(gh_web_pay);
            gh_web_pay = null;
        }
    }

    /**
     * Undoes the two receiver registrations made in init and releases the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(sendReceiver);
        unregisterReceiver(deliverReceiver);
        destroyWebView();
    }

    /**
     * Maps the SDK's orientation constants to ActivityInfo values; on API level 26 exactly every
     * type becomes UNSPECIFIED, as does any unknown type elsewhere.
     */
    @Override
    public void setScreenOrientation(int screenType) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            if (screenType == SDKConfig.ScreenOrientation.LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenType == SDKConfig.ScreenOrientation.SENSOR_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (screenType == SDKConfig.ScreenOrientation.PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (screenType == SDKConfig.ScreenOrientation.SENSOR_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Handles only method 2. Code 1000 builds the order URL, and any other code shows the server
     * message in a dialog that closes the screen.
     */
    @Override
    public void onHttpSuccess(int method, GHData info) {
        GHLog.log("data.code:" + info.code);
        switch (method){
            case 2:
                if (info.code == 1000) {
                    // Expects the data to be a map holding a non-empty "ghitems" list; only the
                    // first item's currency, amount, point and product name are used.
                    Map<String, List<GHGpPayItem>> map = (Map<String, List<GHGpPayItem>>) info.getData();
                    List<GHGpPayItem> data = map.get("ghitems");
                    GHGpPayItem item = data.get(0);
                    GHLog.log("ghitems:"+data);
                    // This base always contains "?", so the check below takes the "&" branch,
                    // giving "<gh_server_url>sdk/order?gc=DT&upcode=...".
                    String pay = ResLoader.getString(this, "gh_server_url") + "sdk/order?gc=DT";
                    GHInfoUser infoUser = GHLib.getInstance().getUserInfo(this);
                    // url补全
                    if (pay.indexOf("?") > -1) {
                        pay += "&";
                    } else {
                        pay += "?";
                    }
                    // Collects key=value pairs, each followed by "&", from server, role, user
                    // session, launch extras and the item. Only rolename, servername and
                    // productName are URL-encoded.
                    StringBuffer sb = new StringBuffer();
                    sb.append("servercode=" + GHLib.getInstance().getServer(this).getServercode() + "&");
                    sb.append("roleid=" + GHLib.getInstance().getRoleInfo(this, infoUser.getUserid()).getRoleId() + "&");
                    sb.append("level=" + level + "&");
                    sb.append("proItemid=" + proItemId + "&");
                    sb.append("extendData=" + extendData + "&");
                    sb.append("comefrom=" + "android" + "&");
                    sb.append("language=" + GHLib.getInstance().getLanguage(this) + "&");
                    sb.append("gamecode=" + GHLib.getInstance().getResInfo(GHWebPayActivity.this).getGameCode() + "&");
                    sb.append("platform=" + GHLib.getInstance().getResInfo(GHWebPayActivity.this).getPlatform() + "&");
                    sb.append("sessionid=" + infoUser.getSessionid() + "&");
                    sb.append("token=" + infoUser.getToken() + "&");
                    sb.append("currency=" + item.getCurrency() + "&");
                    sb.append("price=" + item.getAmount() + "&");
                    sb.append("point=" + item.getPoint() + "&");
                    // An encoding error skips the remaining encoded fields, but the URL is still
                    // built from what was collected.
                    try {
                        sb.append("rolename=" + URLEncoder.encode(GHLib.getInstance().getRoleInfo(this, infoUser.getUserid()).getRoleName(), "UTF-8") + "&");
                        sb.append("servername=" + URLEncoder.encode(GHLib.getInstance().getServer(this).getServerName(), "UTF-8") + "&");
                        sb.append("productName=" + URLEncoder.encode(item.getProductName(), "UTF-8") + "&");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The whole query string is Base64-encoded without line breaks and sent as the
                    // single upcode parameter. For example, "servercode=5&...&" becomes its Base64
                    // text appended after "upcode=".
                    pay += "upcode=" + Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP);
                    url = pay;
                    GHLog.log("loadUrl:" + url);
                    gh_web_pay.loadUrl(pay);
                }else{
                    showError(info.getMessage());
                }
                break;
        }
    }
    /**
     * A failed item request (method 2) shows the message and closes the screen on confirm.
     */
    @Override
    public void onHttpError(int method, GHData info) {
        switch (method) {
            case 2:
                showError(info.getMessage());
                break;
        }
    }

    /**
     * Re-applies hideBottomMenu on every resume, because the system can show the bars again while
     * the activity is in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GHUtil.hideBottomMenu(getWindow());
    }

    /**
     * On API level 28 and above, lets content extend into the display cutout by setting
     * layoutInDisplayCutoutMode through reflection and requesting fullscreen system UI. Any
     * reflection failure is printed and the default layout is kept.
     */
    public void setSupportScreen(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            try {
                Class c = lp.getClass();
                Field f;
                // Public field lookup by name; a missing field throws, which the catch below
                // absorbs.
                f = c.getField("layoutInDisplayCutoutMode");
                f.set(lp,WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setAttributes(lp);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared but unused; init installs a plain WebChromeClient.
     */
    class  WebPayChromeClient extends WebChromeClient{

    }
    /**
     * Decides which navigations stay in the WebView and which are handed to external activities.
     */
    class WebPayClient extends WebViewClient {

        /**
         * String-URL overload used by older WebView versions. "sms" links open the messaging app,
         * and three fixed payment-host prefixes open externally; everything else gets default
         * handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("sms")) {
                // 短信跳转处理
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("https://web-pay.line.me")) {
                // Opened as an ACTION_VIEW intent, so the system browser or a matching app handles
                // the page instead of this WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }
            // 关于 razor 支付的特殊处理
            else if (url.startsWith("https://pay.gold.razer.com")) {
                GHLog.log("------打开view----");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * Request overload. It checks prefixes in order: sms, fixed payment hosts, payment-app
         * schemes, any non-http(s) scheme, and last plain http(s), which is loaded into this
         * WebView. It always returns true, so WebView never navigates by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request object's URL is read only from API level 21 on; below that,
            // request.toString() is loaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                GHLog.log("2shouldOverrideUrlLoading:"+request.getUrl().toString());
                if (request.getUrl().toString().startsWith("sms")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    view.getContext().startActivity(intent);
                    return true;
                } else if (request.getUrl().toString().startsWith("https://web-pay.line.me")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    view.getContext().startActivity(intent);
                    return true;
                }
                // RAZER 特殊处理
                else if (request.getUrl().toString().startsWith("https://pay.gold.razer.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    view.getContext().startActivity(intent);
                    return true;
                } else if (request.getUrl().toString().startsWith("https://global.gold.razer.com/")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    view.getContext().startActivity(intent);
                    return true;
                }
                else if (request.getUrl().toString().startsWith("alipays://") || request.getUrl().toString().startsWith("https://payme"))
                {
                    // Payment-app links are launched as a new task, and a toast tells the user
                    // another app is opening.
                    checkPaymeAndAliPay(view, request.getUrl().toString());
                    return true;
                }
                else if (request.getUrl().toString().startsWith("https://qr.payme.hsbc.com.hk") || request.getUrl().toString().startsWith("https://payme"))
                {
                    checkPaymeAndAliPay(view, request.getUrl().toString());
                    return true;
                }
                else if (!request.getUrl().toString().startsWith("http:") && !request.getUrl().toString().startsWith("https:"))
                {
                    handleIntent(request.getUrl().toString());
                    return true;
                }
                else {
                    // Plain http and https pages are loaded here explicitly, since returning true
                    // below would otherwise cancel the navigation.
                    view.loadUrl(request.getUrl().toString());
                }
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Starts an activity for the link. On failure, the catch opens the store page for a known
     * package, or shows the error in a toast.
     */
    private void handleIntent(String url) {
        String defaultPackageName = getPackageName();
        try {
            Intent intent;
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Replaces this app's package name with the target named in the intent URI, which
                // may be null; a null target falls back to the toast in handleCatch.
                defaultPackageName = intent.getPackage();
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // For a plain custom scheme, a failure falls back to this app's own package name,
            // because defaultPackageName was left unchanged.
            startActivity(intent);
        } catch (Exception e) {
            handleCatch(e, defaultPackageName);
        }
    }

    /**
     * A non-null package name opens its store listing; otherwise the exception message is shown as
     * a long toast.
     */
    private void handleCatch(Exception e, String packageName) {
        if (packageName != null) {
            toGooglePlay(packageName);
        } else {
            Toast.makeText(GHWebPayActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void toGooglePlay(String packageName) {
        // 跳转到谷歌应用商店让用户安装下载app
        try {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(in);
        }
    }

    /**
     * The link is opened as a new task with FLAG_ACTIVITY_RESET_TASK_IF_NEEDED; the toast is
     * posted through the WebView, so it shows after the launch call returns.
     */
    private void checkPaymeAndAliPay(WebView view, final String url) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK starts the payment app in its own task instead of stacking it on this activity.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(in);
        view.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GHWebPayActivity.this, "open app", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Single-button tip dialog whose "gh_ok" button closes this activity, so an item-fetch error
     * always ends the payment screen.
     */
    private void showError(String msg) {
        new GHTip(GHWebPayActivity.this)
                .setMessage(msg)
                .setOnSingleListenerName("gh_ok", new GHTip.SingleListener() {
                    @Override
                    public void onPositive() {
                        GHWebPayActivity.this.finish();
                    }
                }).show();
    }

}
