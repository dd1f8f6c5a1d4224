/*
 * Robolectric tests for YSDKUtils login and its anti-addiction notices. The tests set and read the
 * static fields of YSDKApi (loginFlag, userListener, antiAddictListener) directly, and
 * UnityPlayer.lastMessage holds the last message sent to Unity. Login answers arrive through the
 * main looper, so every login is followed by idle() before anything is checked. The state is
 * static and shared between calls, so each step resets lastMessage and loginFlag first.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilsTest {

    @Test
    public void loginReachesUnityOnSuccessAndRetriesFlag3000AtMostThreeTimes() {
        // Both static fields are cleared so that a message left by an earlier step can't satisfy
        // the assert.
        UnityPlayer.lastMessage = null;
        YSDKApi.loginFlag = 0;
        YSDKUtils.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AndroidBridge.()", UnityPlayer.lastMessage); // the Unity method name is hidden

        // The listener YSDKUtils installed is kept and wrapped. The wrapper counts each login
        // answer and still forwards it, so the retry logic keeps running.
        final UserListener app = YSDKApi.userListener;
        final int[] answers = {0};
        YSDKApi.setUserListener(new UserListener() {
            public void OnLoginNotify(UserLoginRet ret) { answers[0]++; app.OnLoginNotify(ret); }
            public void OnRelationNotify(UserRelationRet ret) { }
            public void OnWakeupNotify(WakeupRet ret) { }
        });
        UnityPlayer.lastMessage = null;
        // With flag 3000 every answer is a failure that YSDKUtils retries. The count of 3 is the
        // first try plus two retries.
        YSDKApi.loginFlag = 3000;
        YSDKUtils.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answers[0]); // the first try and two retries; the third retry is refused
        // Once the retries are used up, even a login with flag 0 yields no further answer and no
        // Unity message. The refusal therefore outlasts the failing sequence.
        YSDKApi.loginFlag = 0;
        YSDKUtils.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answers[0]);
        assertNull(UnityPlayer.lastMessage);
    }

    /**
     * Only type and ret vary between notices. The url, title and content are fixed so the popup
     * and dialog contents can be checked.
     */
    private static AntiAddictRet instruction(int type, int ret) {
        AntiAddictRet instruction = new AntiAddictRet();
        instruction.type = type;
        instruction.ret = ret;
        instruction.url = "https://example.com/rules";
        instruction.title = "健康游戏";
        instruction.content = "今日游戏时间已到";
        return instruction;
    }

    @Test
    public void instructionsShowTheWebPopupOrTheDialog() {
        // init must run before antiAddictListener is read below.
        YSDKUtils.init();
        // This activity is created and then destroyed, so no activity is in front for the next
        // notice.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(3, 0)); // no activity in front: nothing shown
        // A second activity is set up and left resumed, so later notices have a window to show on.
        Robolectric.buildActivity(Activity.class).setup();
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 1)); // ret != 0: not for the game
        // Neither of the two earlier notices produced a dialog: the first had no activity, and the
        // second had ret 1.
        assertNull(ShadowDialog.getLatestDialog());

        // Type 3 with ret 0 shows the PopupWindow, whose WebView loads the notice url.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(3, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView page = popup.getContentView().findViewById(R.id.pop_window_webview);
        assertEquals("https://example.com/rules", shadowOf(page).getLastLoadedUrl());
        // The close view dismisses the popup.
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());

        // Type 1 with ret 0 shows the dialog instead, with the notice content in tv_desc.
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今日游戏时间已到", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_btn).performClick(); // read: the next notice shows again
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 0));
        // After tv_btn is clicked, the same notice builds a new dialog rather than being
        // suppressed.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
