/*
 * Exposes Java methods to page script through @JavascriptInterface. They cover reading client info
 * and version, building nonce, expiry, signature and AES values for requests, navigation, toasts,
 * clipboard and event reporting. The activity is held through a WeakReference, so the bridge does
 * not keep it alive. Methods that touch the UI or the WebView re-post their work to the main
 * thread, because bridge calls arrive on another thread. Page calls set several public fields:
 * hasResumePauseListener, isInterceptorBack, isShowBackDialog with title and msg, and
 * needNotifyWebViewForUserInfoChange. webViewLoadJs wraps script with buildTryCatchJS before
 * running it in the WebView.
 */
package com.android.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.UnityInteractHelper;
import com.android.utils.MQUtils;
import com.android.utils.ReportUtils;
import com.melneza.baseutils.AesUtils;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.AppContextProvider;
import com.g.is.AConfig;
import com.tencent.smtt.sdk.ValueCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 网页可直接调用的java方法
 */
public class InJavaScriptLocalObj {

    private static final String TAG = "InJavaScriptLocalObj";
    /**
     * Weak so the bridge does not keep a finished activity in memory; every use has to handle
     * get() returning null.
     */
    private WeakReference<Activity> normalActivity;
    /**
     * Null when built with the one-argument constructor; the WebView-based methods then do nothing
     * or return false.
     */
    private WebView mWebview;
    public static final int IMAGE_CAPTURE = 100;
    public static final int IMAGE_LOCATION = 101;
    public static final int IMAGE_CROP = 102;
    public boolean hasResumePauseListener = false;
    public boolean isInterceptorBack = false;
    public boolean isShowBackDialog = false;
    public String title;
    public String msg;
    public boolean needNotifyWebViewForUserInfoChange = false;

    public InJavaScriptLocalObj(Activity activity)
    {
        normalActivity = new WeakReference<Activity>(activity);
    }

    public InJavaScriptLocalObj(Activity activity,WebView view){
        normalActivity = new WeakReference<Activity>(activity);
        mWebview = view;
    }

    public InJavaScriptLocalObj(Activity activity, WebView webView, String from) {
        normalActivity = new WeakReference<>(activity);
        mWebview = webView;
        scene_from = from;
    }



    @JavascriptInterface
    public String getClientInfo(){
        try {
            // Returns the shared static user-info string as it stands at the moment of the call.
            return UnityInteractHelper.mUserInfo;
        } catch (Exception e){
            return "error";
        }
    }


    @JavascriptInterface
    public int getClientVersion()
    {
        try {
            // Dots are removed and the remaining digits are read as one integer, so "1.2.10"
            // becomes 1210. Non-digit parts, an empty result or a null version land in the catch
            // and give -1.
            String[] parts = AConfig.getClientVersion().split("[.]");
            String digits = "";
            for (int i = 0; i < parts.length; i++) {
                digits += parts[i];
            }
            return Integer.valueOf(digits);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    @JavascriptInterface
    public void startMQ(String job,String company){
        if (normalActivity == null) {
            return;
        }
    }

    @JavascriptInterface
    public void startMQ(String job){
        if (normalActivity == null) {
            return;
        }
    }

    //每次请求需要的参数
    @JavascriptInterface
    public String getSignData(String nonceStr, String et, String key) {
        // The page is expected to pass in the nonce and expiry from getNonceStr and getEt below,
        // along with its key; AesUtils does the signing.
        return AesUtils.sign(nonceStr, et, key);
    }
    //获取随机字符串
    @JavascriptInterface
    public String getNonceStr() {
        // A fresh random UUID string on each call.
        return UUID.randomUUID().toString();
    }

    //获取加密失效时间
    @JavascriptInterface
    public String getEt() {
        // Expiry in Unix seconds, five minutes ahead. At 1,000,000,000 ms the division gives
        // 1000000, adding 300 gives 1000300, and only then is it turned into the string "1000300".
        return System.currentTimeMillis() / 1000 + 5 * 60 + "";
    }

    //AES加密签名
    @JavascriptInterface
    public String getAesEncrypData(String signData) {
        String encrypt = AesUtils.encrypt(signData);
        AppBoxLogger.log("getAesencrypData", "encrypt=" + encrypt);
        return encrypt;
    }
    //AES解密签名
    @JavascriptInterface
    public String getAesDncrypData(String encryptText) {
        String decrypt = AesUtils.decrypt(encryptText);
        // Only the length of the decrypted text is logged, not the text itself.
        AppBoxLogger.log("getAesDncrypData", "decrypted " + decrypt.length() + " chars");
        return decrypt;
    }


    /**
     * Whole years from a yyyy-MM-dd string to now. A future date or text that does not parse gives
     * 0. For example, born on day 300 of a year and asked on day 100 of the year 24 later gives 24
     * minus one, so 23, since day 100 comes before day 300.
     */
    private static int getAgeByBirth(String birthday) {
        int age = 0;
        try {
            Date birthDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(birthday);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthDate);
            if(birth.after(now)) {
                return age;
            } else {
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                int dayOfYearNow = now.get(Calendar.DAY_OF_YEAR);
                int dayOfYearBirth = birth.get(Calendar.DAY_OF_YEAR);
                if(dayOfYearNow < dayOfYearBirth) { // no birthday yet this year
                    --age;
                }

                return age;
            }
        } catch (Exception ignored) {
            return age;
        }
    }

    private String scene_from;



    /**启动微信本地APP*/
    @JavascriptInterface
    @Deprecated
    public void launchWeixinGZH(String officialAccountId){
        // Copies the account id to the clipboard, then starts the launcher activity of the
        // component named below. NEW_TASK is required because the start uses the application
        // context rather than an activity.
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(officialAccountId);
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        AppContextProvider.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public void goToPage(String urlParam) {
        //{"page":"wallet_balance"}
        AppBoxLogger.log("goToPage json=" + urlParam);
        // Null or empty input returns before parsing; malformed JSON is caught and printed.
        if (TextUtils.isEmpty(urlParam)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(urlParam);
            // optString and optBoolean turn missing keys into "" and false, so absent fields never
            // throw.
            final String page = jsonObject.optString("page");
            final boolean needLogin = jsonObject.optBoolean("need_login");
            Activity activity = normalActivity.get();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("go_login".equals(page)) {
                    } else if ("wallet_balance".equals(page)) {
                    } else if ("with_draw_page".equals(page)) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String JUMP_HOME_FROM_X5 = "jump_home_from_x5";
    //跳转美洽页面
    @JavascriptInterface
    public void jumpToMQ(){
        if (normalActivity == null) {
            return;
        }
        String nickName = "";
        String avatarImg = "";
        String gender = "";
        try {
            // Profile fields come from a JSON string on UnityInteractHelper. If it is null or not
            // JSON, the empty catch leaves all three as empty strings and the chat screen still
            // opens.
            JSONObject jsonObject = new JSONObject(UnityInteractHelper.mKefuInfo);
            nickName = jsonObject.optString("nikeName");
            avatarImg = jsonObject.optString("avatarImg");
            gender = jsonObject.optString("gender");
        } catch (Exception e) {
        }
        MQUtils.startMQ("", nickName, avatarImg, gender);
        // The click is reported with no parameters after the chat screen is started.
        ReportUtils.onEvent("b_click_customer_service", null);
    }

    //关闭当前页面
    @JavascriptInterface
    public void closePage() {
        if (normalActivity != null) {
            Activity activity = normalActivity.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @JavascriptInterface
    public void backPage() {
        AppBoxLogger.log("backPage");
        if (normalActivity == null) {
            AppBoxLogger.log("backPage normalActivity null");
            return;
        }
        Activity activity = normalActivity.get();
        if (activity == null) {
            return;
        }
        // Back navigation touches the WebView, so it runs on the UI thread. When there is no
        // history left, it finishes the activity through closePage.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    if (mWebview.canGoBack()) {
                        mWebview.goBack();
                    } else {
                        closePage();
                    }
                }
            }
        });
    }

    //是否有上个页面
    @JavascriptInterface
    public boolean canBack(){
        if (mWebview!=null){
            // pages call the bridge on its own thread; the WebView answers only on the main thread
            FutureTask<Boolean> canGoBack = new FutureTask<>(mWebview::canGoBack);
            // On the main thread the task runs inline. Posting it and then blocking on get() would
            // leave the thread waiting on itself forever.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                canGoBack.run();
            } else {
                new Handler(Looper.getMainLooper()).post(canGoBack);
            }
            try {
                // get() blocks the bridge thread until the main thread has run the check; an
                // interrupt or a failure inside canGoBack returns false.
                return canGoBack.get();
            } catch (Exception e) {
                return false;
            }
        }else{
            return false;
        }
    }

    @JavascriptInterface
    public void setOnRewardAdListener() {
        AppBoxLogger.log(TAG, "setOnRewardAdListener");
    }

    //上报事件
    @JavascriptInterface
    public void statistics(String jsonData) {
        AppBoxLogger.log(TAG, "statistics json=" + jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            String eventName = json.optString("event_name");
            json.optBoolean("need_td_upload");
            JSONObject jsonObject = json.optJSONObject("param");
            HashMap<String, String> map = new HashMap<>();
            if (jsonObject != null) {
                // Each param value is read with getString, so numbers and booleans arrive in their
                // string form; a missing param object sends the event with an empty map.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    map.put(key, value);
                }
            }
            // A missing event_name reaches ReportUtils as an empty string.
            ReportUtils.onEvent(eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示信息
    private Toast toast;
    @JavascriptInterface
    public void showToast(String toastStr, boolean isLong) {
        try {
            // The previous toast is cancelled first, so quick repeated calls replace the message
            // instead of queueing.
            if (toast != null) {
                toast.cancel();
            }
            if (isLong) {
                // If the activity reference has been cleared, makeText fails and the empty catch
                // drops the toast without any trace.
                toast = Toast.makeText(normalActivity.get(), toastStr, Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(normalActivity.get(), toastStr, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * 复制
     */
    @JavascriptInterface
    public void copyDataToClipboard(final String data)   {
        if (AppContextProvider.getContext() == null) {
            return;
        }
        try {
            AppBoxLogger.log(TAG, "copyDataToClipboard:" + data);
            ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with a plain-text clip labelled "text"; any failure is
            // swallowed.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", data));
        } catch (Exception e){
        }
    }


    @JavascriptInterface
    public void setBackVisible(boolean visible){
        if (normalActivity == null) {
            return;
        }
    }

    @JavascriptInterface
    public void openRewardVideoAd(String ageNum, int position, String userId) {
    }


    @JavascriptInterface
    public void openRewardVideoAd1(String userId) {
        if (normalActivity == null) {
            return;
        }
    }

    @JavascriptInterface
    public void openRewardVideoAd2(String userId) {
    }

    //注册监听器 用于回调h5处于页面时，进入前台时的生命周期
    @JavascriptInterface
    public void setResumePauseListener(int isListener) {
        AppBoxLogger.log(TAG, "setResumePauseListener listener=" + isListener);
        // Any non-zero value turns the flag on; only 0 turns it off.
        hasResumePauseListener = isListener == 0 ? false : true;
    }

    @JavascriptInterface
    public void setInterceptorBack(boolean isListener) {
        AppBoxLogger.log(TAG, "setInterceptorBack listener=" + isListener);
        isInterceptorBack = isListener;
    }

    /**
     * 点击返回键提示框
     */
    @JavascriptInterface
    public void setShowBackDialog(final String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Missing keys fall back to false and empty strings. Malformed JSON throws before any
            // assignment, so all three fields keep their earlier values.
            isShowBackDialog = jsonObject.optBoolean("isShow", false);
            title = jsonObject.optString("title","");
            msg = jsonObject.optString("msg","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "javascript:" prefix makes the string usable with loadUrl, and the try/catch turns a
     * script error into console.warn. For example, "a()" becomes
     * "javascript:try{a()}catch(e){console.warn(e)}".
     */
    public static String buildTryCatchJS(String js) {
        AppBoxLogger.log(TAG, "buildTryCatchInjectJS js=" + js);
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:try{");
        sb.append(js);
        sb.append("}catch(e){console.warn(e)}");
        return sb.toString();
    }

    private void webViewLoadJs(final String js) {
        AppBoxLogger.log(TAG, js + "");
        if (normalActivity == null) {
            return;
        }
        Activity activity = normalActivity.get();
        if (activity == null) {
            return;
        }
        // Both the null check on the WebView and the script call happen on the UI thread, where
        // the WebView must be used.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    String lastJS = buildTryCatchJS(js);
                    AppBoxLogger.log(TAG, js + "");
                    // evaluateJavascript exists from KitKat onward and reports a result to the
                    // callback; older releases use loadUrl with the same string and get no result
                    // back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebview.evaluateJavascript(lastJS, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                                AppBoxLogger.log(TAG, "webviewLoadJs responseJson =" + o);
                            }
                        });
                    } else {
                        mWebview.loadUrl(lastJS);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void registerUserInfoListener() {
        AppBoxLogger.log(TAG, "registerUserInfoListener" );
        needNotifyWebViewForUserInfoChange = true;
    }

    @JavascriptInterface
    public void unRegisterUserInfoListener() {
        AppBoxLogger.log(TAG, "registerUserInfoListener" );
        needNotifyWebViewForUserInfoChange = false;
    }

    @JavascriptInterface
    public void updateAccount() {
    }

    @JavascriptInterface
    public void exitApp() {
        // Ends the whole process at once with status 0, without running further activity lifecycle
        // callbacks.
        System.exit(0);
    }

    @JavascriptInterface
    public void logout() {
    }

    private Vibrator mVibrator;
}
