/*
 * Checks Utils shortcut handling on a plain Robolectric activity. showShortcut, run with the ad
 * gate opened as MusicNotificationTest opens it, must add no dynamic shortcut. onAddShortcut must
 * add one with the given id and short label, and none of the four notch checks may report a notch
 * on the host.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.pm.ShortcutManager;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aShortcutIsAddedWhereItHasAnIdAndTheHostHasNoNotch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // isAdInit is static, so it is reset in finally to keep the opened gate from reaching
        // other tests.
        UnityPlayerActivity.isAdInit = true;
        MusicNotificationTest.adSettingMatches();
        try {
            Utils.showShortcut("微信红包", "", activity); // icon names and shortcut ids are hidden: id "" is refused
        } finally {
            UnityPlayerActivity.isAdInit = false;
        }
        assertEquals(0, shortcuts.getDynamicShortcuts().size());

        // onAddShortcut takes the drawable resource and the id directly, and the result is
        // expected as the first dynamic shortcut.
        Utils.onAddShortcut("微信红包", R.drawable.ic_hb, "hb", activity);
        assertEquals("hb", shortcuts.getDynamicShortcuts().get(0).getId());
        assertEquals("微信红包", shortcuts.getDynamicShortcuts().get(0).getShortLabel().toString());

        assertFalse(Utils.hasNotchVIVO(activity) || Utils.hasNotchOPPO(activity)
                || Utils.hasNotchXiaoMi(activity) || Utils.hasNotchHw(activity));
    }
}
