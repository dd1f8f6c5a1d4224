package com.android.web;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.unity3d.player.R;

/** A full-screen dialog that shows a title and loads a page (the privacy policy, the user agreement) in a WebView. */
public class WebViewDialog extends Dialog {
    /** The name pages use for the bridge (InJavaScriptLocalObj). */
    public static final String JS_NAME = "local_obj";
    private final TextView mTitle;
    private final WebView mWebView;

    public WebViewDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        setContentView(R.layout.dialog_web_view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        mTitle = findViewById(R.id.web_title);
        mWebView = findViewById(R.id.web_content);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                view.loadUrl(requestUrl);
                return true;
            }
        });
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(activity, mWebView), JS_NAME);
        setOnDismissListener(dialog -> mWebView.destroy());
    }

    /** Shows the title and loads the url; the type (0 policy, 1 agreement, 2 other) is only reported by the caller. */
    public void setData(String title, String url, int type) {
        mTitle.setText(title);
        mWebView.loadUrl(url);
    }
}
