package com.obvetor.zhongfu.changshua.util.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Builds WeChat share requests and hands them to the registered IWXAPI. scene is
 * SendMessageToWX.Req.WXSceneSession (a chat) or WXSceneTimeline (Moments).
 */
public class WxShareHelper {

    /**
     * Width of the image thumbnail; the SDK refuses thumbnails over 32 KB.
     */
    private static final int THUMB_WIDTH = 150;

    /**
     * Shares the bitmap as an image with a small JPEG thumbnail. The bitmap is not recycled.
     */
    public static void shareImage(IWXAPI api, Bitmap bitmap, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        int thumbHeight = Math.max(1, bitmap.getHeight() * THUMB_WIDTH / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, thumbHeight, true);
        message.thumbData = toJpeg(thumb);
        if (thumb != bitmap) {
            thumb.recycle();
        }
        send(api, "img", message, scene);
    }

    /**
     * Shares a link to url.
     */
    public static void shareWebPage(IWXAPI api, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        send(api, "webpage", message, scene);
    }

    private static void send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction identifies the request in WeChat's response.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
