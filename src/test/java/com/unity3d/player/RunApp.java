/*
 * Launches UnityPlayerActivity on Robolectric and prints the visible view tree of the activity
 * window, followed by that of any dialog left showing on top.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app on the Robolectric host (README: the start command) and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs whatever start-up work was posted.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog on top:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. A TextView gets its
     * text in quotes, and each level of children is indented two more spaces.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
