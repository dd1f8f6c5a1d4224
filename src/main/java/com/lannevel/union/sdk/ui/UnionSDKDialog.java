/*
 * Builds the download confirmation dialog. It inflates the dialog layout, puts the app's name into
 * the message and wires the two buttons so that exactly one of the listener's callbacks runs.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/** The union SDK's dialogs. */
public class UnionSDKDialog {

    /**
     * Asks before an app-download ad starts its download: confirm tells onDownload, cancel (or back) onCancel.
     * Built over the current activity when there is one; the caller shows it.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // Uses the passed context only when no activity is currently tracked.
        Context owner = activity != null ? activity : context;
        final Dialog dialog = new Dialog(owner);
        View view = LayoutInflater.from(owner).inflate(R.layout.dialog_ad_download_sure, null);
        // appName is preferred when it is non-empty, otherwise title is used, and with no record
        // the name is empty. For example, an empty appName with the title "Demo" shows "Demo", and
        // a null title falls back to "" on the next line.
        String name = adInfo == null ? "" : !TextUtils.isEmpty(adInfo.appName) ? adInfo.appName : adInfo.title;
        ((TextView) view.findViewById(R.id.tv_download_msg)).setText(owner.getString(R.string.ad_download_sure_msg, name == null ? "" : name));
        view.findViewById(R.id.btn_download_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so confirming calls onDownload only
                // and never onCancel.
                dialog.dismiss();
                listener.onDownload();
            }
        });
        view.findViewById(R.id.btn_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, unlike dismiss, fires the OnCancelListener. This button and the back key
                // therefore both reach onCancel through one path.
                dialog.cancel();
            }
        });
        // The listener must not be null, because both buttons call into it.
        dialog.setOnCancelListener(d -> listener.onCancel());
        dialog.setContentView(view);
        return dialog;
    }

    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }
}
