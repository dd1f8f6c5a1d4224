/*
 * Builds WeChat share requests for web pages, text and images, sent either to a chat session or to
 * the timeline. Every constructor call creates a new IWXAPI and stores it in the static api field,
 * which every share method reads, so a WxUtils must be created with a non-null context before any
 * share runs. Each share wraps a media object in a WXMediaMessage, puts it in a
 * SendMessageToWX.Req with a transaction tag and a scene, and passes it to api.sendReq. The
 * instance shareToWx methods show a toast when sendReq fails, while the static methods first check
 * that the app is installed and then ignore the send result.
 */
package com.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public  class WxUtils {

    /**
     * Shared by every instance and static method; it is null until the first construction with a
     * non-null context and is replaced on each later one.
     */
    public static IWXAPI api;
    /**
     * Only SHARE_TO_WX_PYQ is compared in the code, so any other type value, not just
     * SHARE_TO_WX_FRIEND, sends to the chat session.
     */
    public static final int SHARE_TO_WX_PYQ = 0x00010001;  //分享到微信朋友圈
    public static final int SHARE_TO_WX_FRIEND = 0x00010002;  //分享给微信好友

    public WxUtils(Context context) {
        // A null context leaves api untouched, so it keeps the value from an earlier instance or
        // stays null.
        if (context == null) return;
        /*
         * 第二个参数是指你应用在微信开放平台上的AppId
         */
        api = WXAPIFactory.createWXAPI(context, AppConfigManager.getInstance().getWXID(), true);
        // Registers with the same id used to create the api, so requests are sent under that app
        // id.
        api.registerApp(AppConfigManager.getInstance().getWXID());
    }




    /**
     * Not a singleton: each call constructs a new object and so rebuilds and re-registers the
     * shared api.
     */
    public static WxUtils getInstance(Context context) {
      return  new WxUtils(context);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 分享网页内容
     */
    public void shareToWx(int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The tag is a fixed prefix plus the current time in milliseconds, so two requests made in
        // the same millisecond get the same tag.
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}
                ,new byte[]{}));
        req.message = msg;
        req.scene = (type == SHARE_TO_WX_PYQ) ?
                SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToWx(int type, String url, String title, String content) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = content;
        // The thumbnail comes from a bundled drawable; bmpToByteArray compresses it as JPEG to
        // under 128 KB and then recycles it, so the decoded bitmap must not be used afterwards.
        Bitmap bmp = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.share_img_red_pack);
        msg.thumbData = bmpToByteArray(bmp, true, 128);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}
                ,new byte[]{}));
        req.scene = (type == SHARE_TO_WX_PYQ) ?
                SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encodes as PNG, a lossless format for which the quality value has no effect, so the size is
     * not bounded here the way bmpToByteArray bounds it.
     */
    private static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect, so
        // the catch only satisfies the checked exception.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 分享网页
     *
     * @param type        0为聊天面板，其他为朋友圈
     * @param context     上下文
     * @param url         分享路径
     * @param title       标题
     * @param description 内容
     */
    public static void shareWeb(int type, Context context, String url, String title, String description,
                                Bitmap bitmap) {
        // Stops with a toast when the app is not installed, before any message is built.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = description;
        msg.title = title;
        //设置缩略图
        msg.setThumbImage(bitmap);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike the other shares, this tag is used as it stands, without buildTransaction's
        // timestamp.
        req.transaction = StringFog.decrypt(new byte[]{}
                ,new byte[]{});//用于唯一标识一个请求
        req.message = msg;
        // Type 0 picks the chat session and any other value the timeline.
        req.scene = (type == 0) ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 文字分享
     *
     * @param type        0为聊天面板，其他为朋友圈
     * @param context     上下文
     * @param textContent 分享的文字
     * @param description 内容
     */
    public static void shareText(int type, Context context, String textContent, String description) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = textContent;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // The text object is attached through mediaObject because the no-argument constructor is
        // used.
        msg.mediaObject = textObj;
        msg.description = description;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}
                ,new byte[]{}));//用于唯一标识一个请求
        req.message = msg;
        req.scene = (type == 0) ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param platformType          0为朋友圈，其他为聊天面板
     * @param context           上下文
     * @param imgPath           图片路径
     */
    public static void shareImg(final int platformType, final Context context, String
            imgPath) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imgPath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = null;
        // imgPath is stored as the image path and also opened as a URL, so it must be a URL
        // string; a malformed URL or a read error is an IOException, caught here, which leaves bmp
        // null.
        try (InputStream in = new URL(imgPath).openStream()) {
            bmp = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a decoded image nothing is shared, and the method returns without a toast.
        if (bmp == null) {
            return;
        }

        // Scales to a fixed 120x150 whatever the aspect ratio, then frees the full-size bitmap;
        // bitmapToByteArray recycles the thumbnail after encoding it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = bitmapToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}
                ,new byte[]{}));
        req.message = msg;
        // The scene mapping is the reverse of shareWeb and shareText: here 0 means the timeline
        // and any other value the chat session.
        req.scene = (platformType == 0) ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond timestamp; otherwise the type is prefixed, e.g.
        // "img" gives "img1700000000000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将bmp图片转化成byte[]（压缩至maxSize KB以下）
     */
    public static byte[] bmpToByteArray(Bitmap bmp,boolean needRecycle,int maxSize){

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 100;
        // The size is counted in whole kilobytes by integer division, so with maxSize 128 an
        // output of 131071 bytes (127 KB) ends the loop while 131072 bytes (128 KB) starts another
        // pass. Each pass clears the buffer and re-encodes the original bitmap at 5 points lower
        // quality (95, 90, 85 and so on) until the result fits.
        while ((output.size()/1024)>=maxSize){

            output.reset();
            quality-=5;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        // Recycling happens only after the last compress, because every pass re-encodes from the
        // same bitmap.
        if (needRecycle)
            bmp.recycle();
        return output.toByteArray();
    }
}
