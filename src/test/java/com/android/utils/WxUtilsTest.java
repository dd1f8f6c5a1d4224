/*
 * Robolectric tests for the WeChat share helper. The first test has no WeChat package installed,
 * so a share only shows a toast. The second installs a package named com.tencent.mm, signed with
 * the signature the SDK checks. It then drives each share form (web page, text and image) and
 * reads back the activity intent the SDK starts. The helper sent pops one started intent per call
 * and rebuilds the SendMessageToWX request from it, so every share that reaches WeChat must be
 * matched by one sent call, in the same order.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WxUtilsTest {

    @Test
    public void withoutWeChatInstalledAShareOnlyToasts() {
        // The singleton is obtained with the application before the static share, as the second
        // test also does. In this fresh environment nothing answers as WeChat, so the single toast
        // is the whole visible result.
        Application app = RuntimeEnvironment.getApplication();
        WxUtils.getInstance(app);
        WxUtils.shareText(0, app, "hello", "greeting");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void eachShareSendsItsRequestToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo(); // installed, signed as the SDK checks
        weChat.packageName = "com.tencent.mm";
        // The signature is read by reflection from the SDK's own static WX_APP_SIGNATURE, so the
        // installed package passes the SDK's signature comparison without copying the value here.
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        // Registering the PackageInfo with the shadow package manager makes the package lookups
        // inside the SDK find it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // Android 11 and later show the app WeChat only when its manifest names it (the host doesn't check).
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()))
                .contains("<package android:name=\"com.tencent.mm\" />"));
        WxUtils wx = WxUtils.getInstance(app);
        // The toast count stays at 1 from here to the end of the test. That is how the later image
        // refusal is shown to add no toast.
        wx.shareToWx(WxUtils.SHARE_TO_WX_PYQ); // its page url is "": the SDK refuses it, the share toasts
        assertEquals(1, ShadowToast.shownToastCount());

        // The explicit url, title and description replace the defaults, so this request is
        // accepted and starts exactly one activity.
        wx.shareToWx(WxUtils.SHARE_TO_WX_FRIEND, "https://example.com/r", "Red pack", "Open it");
        Req redPack = sent(app);
        assertEquals(Req.WXSceneSession, redPack.scene);
        assertEquals("https://example.com/r", ((WXWebpageObject) redPack.message.mediaObject).webpageUrl);
        assertEquals("Red pack", redPack.message.title);
        // The thumbnail must be present and below 128 * 1024 = 131072 bytes.
        assertTrue(redPack.message.thumbData.length > 0 && redPack.message.thumbData.length < 128 * 1024);

        // Scene 0 maps to WXSceneSession and scene 1 (used for text below) to WXSceneTimeline, as
        // the asserts check.
        WxUtils.shareWeb(0, app, "https://example.com/w", "Web", "A page", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Req web = sent(app);
        assertEquals(Req.WXSceneSession, web.scene);
        assertEquals("A page", web.message.description);
        assertTrue(web.message.thumbData.length > 0);

        WxUtils.shareText(1, app, "hello", "greeting");
        Req text = sent(app);
        assertEquals(Req.WXSceneTimeline, text.scene);
        assertEquals("hello", ((WXTextObject) text.message.mediaObject).text);

        // Its 120x150 PNG thumb is 72 KB here (the host's PNGs are uncompressed), over the SDK's 64 KB: refused, silently.
        WxUtils.shareImg(0, app, new File("src/main/res/drawable/share_img_red_pack.png").toURI().toURL().toString());
        // A null here means the refused image started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        // The file URL points to nothing, so no image loads and the share stops before any intent.
        WxUtils.shareImg(1, app, new File("no-such-image.png").toURI().toURL().toString()); // not loaded: nothing sent
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The request the SDK has just sent WeChat, naming the app id, "". */
    private static Req sent(Application app) {
        // Started intents are queued in order. If the preceding share started nothing, this
        // returns null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("weixin://sendreq?appid=", intent.getStringExtra("_mmessage_content"));
        // The Bundle constructor rebuilds the request's scene and message from the intent extras,
        // so the fields can be compared with what was passed in.
        return new Req(intent.getExtras());
    }
}
