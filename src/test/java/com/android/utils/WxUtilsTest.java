package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxUtilsTest {

    @Test
    public void withoutWeChatInstalledAShareOnlyToasts() {
        Application app = RuntimeEnvironment.getApplication();
        WxUtils.getInstance(app);
        WxUtils.shareText(0, app, "hello", "greeting");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void eachShareBuildsItsRequestAndHandsItToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WxUtils wx = WxUtils.getInstance(app);
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        WxUtils.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
                    return true; // sendReq and isWXAppInstalled: WeChat is there and takes the request
                });

        wx.shareToWx(WxUtils.SHARE_TO_WX_PYQ);
        wx.shareToWx(WxUtils.SHARE_TO_WX_FRIEND, "https://example.com/r", "Red pack", "Open it");
        WxUtils.shareWeb(0, app, "https://example.com/w", "Web", "A page", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        WxUtils.shareText(1, app, "hello", "greeting");
        File png = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String imgUrl = png.toURI().toURL().toString();
        WxUtils.shareImg(0, app, imgUrl);

        assertEquals(5, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertTrue(sent.get(0).message.mediaObject instanceof WXWebpageObject);

        SendMessageToWX.Req redPack = sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, redPack.scene);
        assertEquals("https://example.com/r", ((WXWebpageObject) redPack.message.mediaObject).webpageUrl);
        assertEquals("Red pack", redPack.message.title);
        assertTrue(redPack.message.thumbData.length > 0 && redPack.message.thumbData.length < 128 * 1024);

        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(2).scene);
        assertEquals("A page", sent.get(2).message.description);
        assertTrue(sent.get(2).message.thumbData.length > 0);

        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(3).scene);
        assertEquals("hello", ((WXTextObject) sent.get(3).message.mediaObject).text);

        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(4).scene);
        assertEquals(imgUrl, ((WXImageObject) sent.get(4).message.mediaObject).imagePath);
        assertTrue(sent.get(4).message.thumbData.length > 0);
    }
}
