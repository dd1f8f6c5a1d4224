/*
 * Wraps the YSDK SDK for guest login and anti-addiction handling. init registers a user listener,
 * an anti-addiction listener and a real-name window close listener, and it does this only once.
 * login starts a guest login, calling init first if needed. Each login result is tracked, logged
 * and handled by its flag: a toast, a deferred anti-addiction dialog, a bounded retry, or a
 * notification to Unity. Anti-addiction results go to executeInstruction, which uses
 * mAntiAddictExecuteState to keep a second window from opening while one is showing. startTimer
 * and stopTimer pass game start and end to the YSDK anti-addiction API.
 */
package com.android.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.utils.dialog.DialogHelper;
import com.melneza.baseutils.AppBoxLogger;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.util.HashMap;

public class YSDKUtils {


    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static boolean mAntiAddictExecuteState = false; // true while an anti-addiction window shows
    /**
     * Guards init against running twice; login reads it to decide whether init must run first.
     */
    public static boolean isInit = false;
    /**
     * Set by the close listener and read on one login flag, so the dialog only appears after the
     * user has dismissed the real-name window. It is never cleared here.
     */
    private static boolean isRealNameWindowClosed = false;
    // 游客登录失败后的重试次数，最多 3 次
    private static int retry = 0;

    private YSDKUtils() {
    }

    /**
     * YSDK 初始化
     */
    public static void init() {
        if (isInit) {
            return;
        }
        // Set before YSDKApi.init, so any call to init or login made during SDK setup returns
        // instead of registering the listeners again.
        isInit = true;
        YSDKApi.init();
        YSDKApi.setAntiAddictLogEnable(false);
        // 游戏 UserListener 业务回调，用于监听用户状态变化
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                // Every login result is first sent to the tracker with its full text and flag,
                // whatever branch follows.
                HashMap<String, String> message = new HashMap<>();
                message.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ret.toString());
                message.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(ret.flag));
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
                AppBoxLogger.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ret.toString());
                if (ret.flag == 3103) {
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                    Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                } else if (ret.flag == 3101) {
                    // 实名注册弹窗被关闭过时，弹出防沉迷弹框
                    if (isRealNameWindowClosed) {
                        DialogHelper.showATDialog();
                    }
                } else if (ret.flag == 3000) {
                    // Incrementing before login() bounds the loop. The first login runs at retry
                    // 0, and retries run at 1 and 2. At 3, login returns, so the SDK sees at most
                    // three guest logins.
                    retry++;
                    login();
                } else if (ret.flag == 0) {
                    // A failure in the Unity bridge is logged so it does not propagate back into
                    // the SDK callback.
                    try {
                        UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    } catch (Exception e) {
                        AppBoxLogger.error(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet ret) {
            }

            @Override
            public void OnWakeupNotify(WakeupRet ret) {
            }
        });

        // 游戏 AntiAddictListener 业务回调，用于接收防沉迷数据
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(final AntiAddictRet antiAddictRet) {
                AppBoxLogger.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + antiAddictRet.toString());
                // Login-limit results are always handled, while time-limit results below are
                // handled only when their ret is 0.
                executeInstruction(antiAddictRet);
            }

            @Override
            public void onTimeLimitNotify(final AntiAddictRet antiAddictRet) {
                AppBoxLogger.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + antiAddictRet.toString());
                if (antiAddictRet.ret == 0) {
                    executeInstruction(antiAddictRet);
                }
            }
        });

        //实名注册弹窗关闭的回调监听
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {
                //实名注册弹窗被关闭时触发
                isRealNameWindowClosed = true;
            }
        });
    }


    /**
     * Chooses the window by type: types 1 and 2 use the DialogHelper dialog, type 3 a WebView
     * popup, and any other type is ignored. Each shown window is reported to YSDK with the current
     * time.
     */
    private static void executeInstruction(final AntiAddictRet antiAddictRet) {
        final int modal = antiAddictRet.modal;
        final int type = antiAddictRet.type;
        switch (type) {
            case 1:
            case 2:
                if (!mAntiAddictExecuteState) {
                    // The busy flag takes whatever showATDialog returns, so a dialog that did not
                    // show leaves the next instruction free to try. The report call still runs
                    // either way.
                    mAntiAddictExecuteState = DialogHelper.showATDialog(antiAddictRet);
                    //上报cp防沉迷窗口的执行时间
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }

                break;
            case 3:
                if (!mAntiAddictExecuteState) {

                    {
                        final Activity curActivity = ActivityManagerUtils.getInstance().getCurrentActivity();
                        // With no current activity, this returns before setting the flag or
                        // reporting, so a later instruction can still open the popup.
                        if (curActivity == null) {
                            return;
                        }
                        // Set before the view is built, so instructions arriving while this popup
                        // is open are skipped.
                        mAntiAddictExecuteState = true;
                        View contentView = View.inflate(curActivity, R.layout.pop_window_web_layout, null);
                        final WebView webView = contentView.findViewById(R.id.pop_window_webview);
                        // JavaScript is enabled for the page at the URL the SDK supplies. The
                        // plain WebViewClient keeps navigation inside this WebView.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setWebViewClient(new WebViewClient());
                        webView.loadUrl(antiAddictRet.url);
                        final PopupWindow popupWindow = new PopupWindow(contentView, 1000, 1000);
                        popupWindow.setTouchable(true);
                        // Outside touches do not dismiss the popup, so this close button is the
                        // exit that clears the busy flag.
                        popupWindow.setOutsideTouchable(false);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        Button popupCloseButton = contentView.findViewById(R.id.pop_window_close);
                        popupCloseButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When modal is 1, closing the window also logs the user out. With
                                // any other value, the window simply closes.
                                if (modal == 1) {
                                    YSDKApi.logout();
                                }

                                popupWindow.dismiss();
                                // Cleared only here, after dismissal, so a new type 3 or type 1/2
                                // window can open.
                                mAntiAddictExecuteState = false;
                            }
                        });
                        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                        //上报cp防沉迷窗口的执行时间
                        YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                    }
                }
                break;
            default:
                break;
        }
    }


    public static void login() {
        if (!isInit) {
            init();
        }
        // The retry counter is never reset, so once it reaches 3, every later call to login,
        // including a direct one, does nothing.
        if (retry >= 3) {
            return;
        }
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        YSDKApi.login(ePlatform.Guest);
    }


    /**
     * Call this when play begins, and call stopTimer when it ends, so the SDK's anti-addiction
     * state matches actual play.
     */
    public static void startTimer() {
        YSDKApi.setAntiAddictGameStart();
    }

    public static void stopTimer() {
        YSDKApi.setAntiAddictGameEnd();
    }


}
