/*
 * Builds and shows the app's modal dialogs through static helpers. Each helper inflates a layout
 * into a new Dialog with the BaseDialog style, fills its text, wires the buttons to dismiss,
 * report events or call back, and then shows it. The one piece of shared state is the static
 * dialog field, which only the permission-description helper reuses. The privacy consent dialog's
 * links go through showPrivacyContentDialog, which reports an event chosen by page type and opens
 * a WebViewDialog.
 */
package com.android.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.android.utils.ActivityManagerUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.ReportUtils;
import com.android.utils.YSDKUtils;
import com.android.utils.appsize.MarketJumpUtils;
import com.android.web.InJavaScriptLocalObj;
import com.android.web.WebViewDialog;
import com.melneza.baseutils.BooleanPreferences;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class DialogHelper {

    /**
     * Reused only by showPermissionDesDialog. After the first call it stays non-null and keeps a
     * reference to the dialog's context, so later calls with the same context refresh or return
     * this one dialog instead of stacking new ones.
     */
    private static Dialog dialog;

    /**
     * 显示权限描述dialog
     */
    public static Dialog showPermissionTipsDialog(Context context){
        // Passes null content so the layout's default text stays, because the overload below skips
        // setText for empty content.
        return showPermissionTipsDialog( context,null);
    }

    /**
     * 显示权限描述dialog
     */
    public static Dialog showPermissionTipsDialog(final Context context, String permissionContent) {
        // This local variable shadows the static field, so every call creates and returns a
        // separate dialog.
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_permission_never_ask);
        // Back and outside taps do nothing, so the two buttons are the only way to close it.
        dialog.setCancelable(false);

        TextView tvPermission = dialog.findViewById(R.id.tv_permisstion_content);
        TextView btnClose = dialog.findViewById(R.id.btn_close);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);

        if ( !TextUtils.isEmpty(permissionContent)) {
            tvPermission.setText(permissionContent);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's permission settings page first, then closes the prompt.
                MarketJumpUtils.jumpAppPermissionPage( context);
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog was just created, so this check always passes and show() always runs.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 公告弹窗
     */
    public static void showNoticeContentDialg(UnityPlayerActivity activity, String content, long delaySeconds) {
        // Full-screen notice that the user can't skip. When delaySeconds is positive, the exit
        // icon is hidden and the dialog closes itself after that delay. Otherwise the exit icon is
        // shown, and tapping it finishes the activity and ends the process.
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_notice_content_dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        // Returning true consumes every key, including Back. Together with setCancelable(false),
        // this means no key press can close the notice.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });

        ImageView imgExit = dialog.findViewById(R.id.dialog_exist);
        TextView tvContent = dialog.findViewById(R.id.tv_notice);
        tvContent.setText(content);
        // The delay is converted to milliseconds, for example 5 → 5000 ms. A value of 0 or below
        // takes the else branch and shows the exit icon instead.
        if (delaySeconds > 0) {
            imgExit.setVisibility(View.GONE);
            imgExit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // isDestroyed() only exists from API 17 on. On those versions, dismissing
                        // is skipped once the activity is gone. Any exception thrown by dismiss is
                        // swallowed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
            }, delaySeconds * 1000);
        } else {
            imgExit.setVisibility(View.VISIBLE);
            imgExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed()) {
                                activity.finish();
                            }
                        } else {
                            activity.finish();
                        }
                        // Runs after finish(), so the process ends and the user is not returned to
                        // an earlier screen. Exceptions are swallowed here too.
                        System.exit(0);
                    } catch (Exception e) {

                    }
                }
            });
        }
        dialog.show();
    }


    /**
     * 显示两个按钮 的dialog
     */
    public static Dialog showLeftAndRightBtnDialog(final Context context, String title, String desc, String leftBtnTxtStr, String rightBtnTxtStr, int iconRes, DialogInterface.OnDismissListener onDismissListener, DialogBtnClickListener listener) {
        // An empty title or desc hides its view. An iconRes of -1 or 0 hides the icon, so callers
        // pass one of those values to mean "no icon".
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_left_and_right_btn);
        final TextView contentTv = dialog.findViewById(R.id.content_text);
        TextView leftBtnTv = dialog.findViewById(R.id.btn_left);
        TextView rightBtnTv = dialog.findViewById(R.id.btn_right);
        if (TextUtils.isEmpty(title)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(title);
        }
        leftBtnTv.setText(leftBtnTxtStr);
        rightBtnTv.setText(rightBtnTxtStr);

        TextView dialogDesc = dialog.findViewById(R.id.desc);
        if (TextUtils.isEmpty(desc)) {
            dialogDesc.setVisibility(View.GONE);
        } else {
            dialogDesc.setVisibility(View.VISIBLE);
            dialogDesc.setText(desc);
        }

        ImageView showIcon = dialog.findViewById(R.id.icon);
        if (iconRes == -1 || iconRes == 0) {
            showIcon.setVisibility(View.GONE);
        } else {
            showIcon.setVisibility(View.VISIBLE);
            showIcon.setImageResource(iconRes);
        }

        // If onDismissListener is null, no listener is set, which leaves the dialog's default
        // dismiss behaviour.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        leftBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before notifying the listener. A null listener makes the
                // button only close the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.clickLeftBtn();
                }
            }
        });
        rightBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.clickRightBtn();
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * 防沉迷弹窗
     */
    public static boolean showATDialog(final AntiAddictRet ret) {
        // Attaches to whatever activity ActivityManagerUtils reports as current. Returns false
        // without showing anything when there is none, and true once the dialog is shown.
        Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        if (activity == null) return false;
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anti);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.title);
        // Title and body come straight from the result object, so the same layout serves every
        // result type.
        title.setText(ret.title);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        tvDesc.setText(ret.content);

        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirming clears the shared flag in YSDKUtils, whatever the result type.
                YSDKUtils.mAntiAddictExecuteState = false;
                // Only type 2 tracks an event and sends a local broadcast, whose action is a
                // decrypted string. Other types just close the dialog.
                if (ret.type == 2) {
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                    Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
                }
            }
        });
        dialog.show();
        return true;
    }

    /**
     * 防沉迷弹窗
     */
    public static boolean showATDialog() {
        // Same layout as the overload above, but the title and body are fixed decrypted strings.
        // Confirming always tracks and broadcasts, and it does not touch
        // YSDKUtils.mAntiAddictExecuteState.
        Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        if (activity == null) return false;
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anti);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        tvDesc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
            }
        });
        dialog.show();
        return true;
    }

    /**
     * 显示权限描述dialog
     */
    public static Dialog showPermissionDesDialog(final Context context) {
        // Null title and content keep the layout's default texts.
        return showPermissionDesDialog(context, null, null);
    }

    /**
     * 显示权限描述dialog
     */
    public static Dialog showPermissionDesDialog(final Context context, String title, String permissionContent) {
        // A themed Dialog wraps the passed context in a ContextThemeWrapper, so getBaseContext()
        // gives back the context it was built with. A new dialog is made only when none exists or
        // the caller's context differs.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            dialog = new Dialog(context, R.style.BaseDialog);
        }
        // A dialog that is already visible is returned unchanged, so a new title or content passed
        // while it shows is ignored.
        if (dialog.isShowing()) {
            return dialog;
        }
        // Setting the content view again replaces the old views, so text from an earlier call
        // doesn't carry over.
        dialog.setContentView(R.layout.dialog_permission_desc);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        dialogWindow.setAttributes(lp);
        // Full width, content height, pinned to the top of the screen.
        dialogWindow.setGravity(Gravity.TOP);

        TextView titleTv = dialog.findViewById(R.id.tv_title); //标题
        // An empty title or content keeps the layout's default string.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        TextView tvPermission = dialog.findViewById(R.id.tv_permission_content); //内容
        if (!TextUtils.isEmpty(permissionContent)) {
            tvPermission.setText(permissionContent);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }


    public static Dialog showPrivacyDialog(final Activity activity, final OnPrivacyBtnClickListener callback) {
        // The layout is picked by comparing pairs of decrypted strings. If neither pair matches,
        // the default privacy layout is used. All three layouts must contain the view ids looked
        // up below.
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        //选择隐私弹窗布局
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            dialog.setContentView(R.layout.activity_privacy_jswzq);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            dialog.setContentView(R.layout.activity_privacy_wydmx);
        } else {
            dialog.setContentView(R.layout.activity_privacy);
        }
        dialog.setCancelable(false);
        TextView txtPrivacy = dialog.findViewById(R.id.txt_privacy);
        TextView disagree = dialog.findViewById(R.id.txt_disagree);
        TextView txtAgree = dialog.findViewById(R.id.txt_agree);
        TextView txtCommon = dialog.findViewById(R.id.txt_common);
        TextView txtCommon2 = dialog.findViewById(R.id.txt_common_two);
        txtCommon2.setText(activity.getString(R.string.privacy_txt2));
        // The common text is built by getPrivacyTxt around the configured app name.
        txtCommon.setText(getPrivacyTxt(activity));
        txtPrivacy.setText(activity.getString(R.string.txt_yd));
        // The whole link text is one clickable span. A tap reports an event, opens the privacy
        // policy page as type 0, and then notifies the callback.
        SpannableString spanPolicy = new SpannableString(activity.getString(R.string.click_privacy));
        spanPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                showPrivacyContentDialog(activity, activity.getString(R.string.dialog_privacy_title), AppConfigManager.getInstance().getUrlPrivacy(), 0);
                if (callback != null) {
                    callback.onClickPrivacy();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the privacy_click colour without the default underline.
                ds.setColor(activity.getResources().getColor(R.color.privacy_click));
                ds.setUnderlineText(false);
            }
        }, 0, spanPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The sentence is assembled in order: txt_yd, the privacy link, txt_he, the agreement
        // link, txt_lj.
        txtPrivacy.append(spanPolicy);
        txtPrivacy.append(activity.getString(R.string.txt_he));
        SpannableString spanDeal = new SpannableString(activity.getString(R.string.click_deal));
        spanDeal.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                // The user agreement opens as type 1, which selects the reporting branch in
                // showPrivacyContentDialog.
                showPrivacyContentDialog(activity, activity.getString(R.string.dialog_deal_title), AppConfigManager.getInstance().getUrlDeal(), 1);
                if (callback != null) {
                    callback.onClickUserRule();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_click));
                ds.setUnderlineText(false);
            }
        }, 0, spanDeal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPrivacy.append(spanDeal);
        txtPrivacy.append(activity.getString(R.string.txt_lj));
        // Without LinkMovementMethod, the ClickableSpans in this TextView would not receive taps.
        txtPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // The callback runs before dismiss, so it fires while the dialog is still showing.
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                if (callback != null) {
                    callback.onClickDisagree();
                }
                dialog.dismiss();
            }
        });
        txtAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                // Agreeing stores false under a decrypted preference key and closes the dialog. No
                // callback method is called on agreement.
                BooleanPreferences.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                dialog.dismiss();
            }
        });

        // The dialog is new, so the check always passes. A show event is reported just before
        // display.
        if (dialog != null && !dialog.isShowing()) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            dialog.show();
        }
        return dialog;
    }

    private static String getPrivacyTxt(Context context) {
        // Joins the prefix string, the configured app name and the suffix string, for example
        // prefix + "MyApp" + suffix.
        return context.getString(R.string.privacy_txt_hy) + AppConfigManager.getInstance().getAppName() + context.getString(R.string.privacy_txt);
    }

    public static Dialog showPrivacyContentDialog(Activity activity, String title, String url, int type) {

        // Types 0 and 1 report an event with one parameter and record the agreement entry time.
        // Type 2 reports an event with no parameters. Any other value reports nothing, but the
        // page still opens.
        if (type == 0) {
            Map<String, String> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            UnityInteractHelper.setEnterAgreementTime();
        } else if (type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            UnityInteractHelper.setEnterAgreementTime();
        } else if (type == 2) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        }
        WebViewDialog webDialog = new WebViewDialog(activity);
        // The type is also passed to WebViewDialog along with the title and url.
        webDialog.setData(title, url, type);
        webDialog.show();
        return webDialog;
    }

    public static void showFullDialog(Activity activity, String url) {
        // Full-screen web page that can only be closed with its close icon, because both outside
        // taps and Back are disabled.
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_full);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
            dialogWindow.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        WebView webView = dialog.findViewById(R.id.wb_content);
        WebSettings settings = webView.getSettings();
        //设置webview是否支持javascript
        settings.setJavaScriptEnabled(true);
        //设置显示缩放比例，可自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        //是否使用wideviewport
        settings.setUseWideViewPort(true);
        //开启DomStorage缓存
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each opening fetch the page from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Every navigation is loaded into this same WebView. Returning true stops the system from
        // handing the link to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                view.loadUrl(requestUrl);
                return true;
            }
        });
        // Page scripts can call into InJavaScriptLocalObj under the name WebViewDialog.JS_NAME.
        // The object receives both the activity and this WebView.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(activity, webView), WebViewDialog.JS_NAME);
        webView.loadUrl(url);
        // On close, the WebView loads a decrypted URL, clears its history, removes its child views
        // and is destroyed. This keeps it from staying alive after the dialog is gone. It must not
        // be used after dismissal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (webView != null) {
                    webView.loadUrl(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    webView.clearHistory();
                    webView.removeAllViews();
                    webView.destroy();
                }
            }
        });
        dialog.show();
    }

    /**
     * 有两个公用按钮的弹窗的回调
     */
    public interface DialogBtnClickListener {
        /**
         * Called after the dialog has been dismissed by the left button.
         */
        void clickLeftBtn();

        /**
         * Called after the dialog has been dismissed by the right button.
         */
        void clickRightBtn();
    }

    /**
     * Callbacks from showPrivacyDialog for the two links and the disagree button. There is no
     * method for agreeing.
     */
    public interface OnPrivacyBtnClickListener {
        void onClickPrivacy();

        void onClickUserRule();

        void onClickDisagree();
    }
}
