/*
 * Shows a three-item dialog and sends the chosen share. Items 0 and 1 go to WeChat as a webpage
 * message, to a chat or to moments; item 2 goes to QQ as a default link share. WeChat gets a
 * Bitmap thumbnail, while QQ gets an image url and an app name instead. The QQ outcome is reported
 * by toast; the WeChat path only sends the request.
 */
package com.jalrolin.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.jalrolin.Content.CommContent;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a web link to WeChat friends, WeChat moments or QQ, chosen in a dialog.
 */
public class ShareUtils {

    public static void openShare(final Activity activity, final IWXAPI wxapi, final Tencent tencent, final String url, final String title,
                                 final String description, final Bitmap thumb, final String webName, final String imageUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "微信朋友圈", "QQ好友"}, (dialog, which) -> {
                    // Index 2 is QQ. Indexes 0 and 1 both go to WeChat and only pick the scene:
                    // chat for 0, moments for 1.
                    if (which == 2) {
                        shareToQQ(activity, tencent, url, title, description, webName, imageUrl);
                    } else {
                        shareToWx(activity, wxapi, which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline,
                                url, title, description, thumb);
                    }
                })
                .show();
    }

    private static void shareToWx(Activity activity, IWXAPI wxapi, int scene, String url, String title, String description, Bitmap thumb) {
        // Nothing is sent without the WeChat app: a null API or a missing install only shows the
        // hint toast.
        if (wxapi == null || !wxapi.isWXAppInstalled()) {
            Toast.makeText(activity, CommContent.noWeChatHint, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        // Without a thumbnail the message goes out with none; a given one is always resized to
        // 120×120, whatever its aspect ratio.
        if (thumb != null) {
            // WeChat refuses thumbnails over 32 KB.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag differs per call through the current millisecond, with a fixed
        // prefix naming the kind of message.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    private static void shareToQQ(final Activity activity, Tencent tencent, String url, String title, String description, String webName, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, webName);
        // Success shows 分享成功, an error shows 分享失败 with the SDK's message, and a cancel shows
        // nothing.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError error) {
                Toast.makeText(activity, "分享失败：" + error.errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
