/*
 * Runs the user-agreement step. If the stored flag is unset or true, it reports an event and shows
 * the privacy dialog, and the user's choice reaches the listener only once the dialog is
 * dismissed. Otherwise it tells the listener right away that the user already agreed.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.android.utils.dialog.DialogHelper;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.SpUtils;
import com.unity3d.player.StringFog;

public class HandlePrivacyUtils {

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static void handleUserAgreement(final Activity activity, final OnPrivacyListener privacyListener) {
        // A one-element array lets the anonymous click listener set a flag that the dismiss
        // listener reads later.
        final boolean[] isRefused = {false};
        // The stored boolean defaults to true, so the dialog is shown whenever no value has been
        // saved.
        if (SpUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    null);
            // The dismiss listener is attached to the dialog that showPrivacyDialog returns, so
            // that call must return a non-null Dialog.
            DialogHelper.showPrivacyDialog(activity, new DialogHelper.OnPrivacyBtnClickListener() {
                @Override
                public void onClickDisagree() {
                    // Disagree only records the choice; the listener learns the outcome when the
                    // dialog is dismissed.
                    isRefused[0] = true;
                }

                @Override
                public void onClickPrivacy() {
                    if (null != privacyListener) {
                        privacyListener.onClickPrivacy();
                    }
                }

                @Override
                public void onClickUserRule() {
                    if (null != privacyListener) {
                        privacyListener.onClickUserRule();
                    }
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((Dialog) dialog).setOnDismissListener(null); // the agreement is answered once
                    AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (null != privacyListener) {
                        // Any dismissal without a prior disagree click counts as agreement,
                        // including dismissals that did not come from a button.
                        if (!isRefused[0]) {
                            privacyListener.onAgreeAndEnter();
                        } else {
                            privacyListener.onRefuseAndExit();
                        }
                    }
                }
            });
        } else {
            // The dialog is skipped here, and the listener gets onAgreeAlready instead of
            // onAgreeAndEnter.
            if (null != privacyListener) {
                privacyListener.onAgreeAlready();
            }
        }
    }


    /**
     * The caller implements these callbacks to open the privacy and user-rule pages and to learn
     * whether to proceed or exit.
     */
    public interface OnPrivacyListener {
        void onClickPrivacy();

        void onClickUserRule();

        void onAgreeAndEnter();

        void onRefuseAndExit();

        void onAgreeAlready();
    }
}
