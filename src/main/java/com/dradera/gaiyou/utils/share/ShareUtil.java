/*
 * Shares a ShareData bundle of title, text, link and image to one of five social platforms through
 * ShareSDK, with one static method per platform. Each method turns the bundle into
 * Platform.ShareParams by that platform's own rules. It then fetches the platform by name,
 * installs a PlatformActionListener and calls share(). The listener turns the three SDK outcomes
 * into the codes passed to ShareListener.onShareResult, and shows a short toast when no
 * ShareListener was given. No state is kept between calls; the WeChat chat and Moments methods
 * build identical parameters, as do the QQ and QZone methods.
 */
package com.dradera.gaiyou.utils.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil {

    /**
     * A null bundle shows a toast and returns without touching the SDK. With a url the share is a
     * web page card; without one it becomes an image share.
     */
    public static void shareToWechat(Context context, ShareData data, final ShareListener listener) {
        if (data == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Example: url "" or null gives SHARE_IMAGE with no url set; url "u" gives SHARE_WEBPAGE
        // with url "u".
        if (TextUtils.isEmpty(data.url)) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
        } else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(data.url);
        }

        // A remote image wins over a local file: with both imageUrl and imagePath set, only
        // imageUrl is passed, and with neither no image is set.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            shareParams.setImageUrl(data.imageUrl);
        } else if (!TextUtils.isEmpty(data.imagePath)) {
            shareParams.setImagePath(data.imagePath);
        }
        // Title and text are passed unchanged, even when empty, unlike the QQ methods, which skip
        // empty values.
        shareParams.setTitle(data.title);
        shareParams.setText(data.text);

        // The listener is installed on the fetched platform before share() so the outcome of this
        // share reaches these handlers.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Completion is reported as 1, error as 2 and cancel as 3, always with an empty
                // message; the SDK's action code, result map and throwable are not passed on.
                if (listener != null) listener.onShareResult(1, "");
                else
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (listener != null) listener.onShareResult(2, "");
                else
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) listener.onShareResult(3, "");
                else
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
        wechat.share(shareParams);
    }
    /**
     * Same steps as shareToWechat; the parameter rules and result codes are identical.
     */
    public static void shareToWechatMoments(Context context, ShareData data, final ShareListener listener) {
        if (data == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (TextUtils.isEmpty(data.url)) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
        } else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(data.url);
        }

        if (!TextUtils.isEmpty(data.imageUrl)) {
            shareParams.setImageUrl(data.imageUrl);
        } else if (!TextUtils.isEmpty(data.imagePath)) {
            shareParams.setImagePath(data.imagePath);
        }
        shareParams.setTitle(data.title);
        shareParams.setText(data.text);

        // Only this lookup differs from shareToWechat; the listener mapping below is the same.
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) listener.onShareResult(1, "");
                else
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (listener != null) listener.onShareResult(2, "");
                else
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) listener.onShareResult(3, "");
                else
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
        wechat.share(shareParams);
    }

    /**
     * QQ share: each field is set only when non-empty, the link goes in as the title URL instead
     * of a web page url, and no share type is set.
     */
    public static void shareToQQ(Context context, ShareData data, final ShareListener listener) {
        if (data == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (!TextUtils.isEmpty(data.title)) {
            shareParams.setTitle(data.title);
        }

        if (!TextUtils.isEmpty(data.text)) {
            shareParams.setText(data.text);
        }

        if (!TextUtils.isEmpty(data.url)) {
            shareParams.setTitleUrl(data.url);
        }

        // Here a local file wins over a remote image, the reverse of the WeChat and Weibo order:
        // with both set, only imagePath is passed.
        if (!TextUtils.isEmpty(data.imagePath)) {
            shareParams.setImagePath(data.imagePath);
        } else if (!TextUtils.isEmpty(data.imageUrl)) {
            shareParams.setImageUrl(data.imageUrl);
        }

        // Same 1/2/3 mapping and toast fallback as the WeChat methods.
        cn.sharesdk.framework.Platform qq = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) listener.onShareResult(1, "");
                else Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (listener != null) listener.onShareResult(2, "");
                else Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) listener.onShareResult(3, "");
                else Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
        qq.share(shareParams);
    }

    /**
     * Builds exactly the same parameters as shareToQQ and sends them to the QZone platform
     * instead.
     */
    public static void shareToQZone(Context context, ShareData data, final ShareListener listener) {
        if (data == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (!TextUtils.isEmpty(data.title)) {
            shareParams.setTitle(data.title);
        }

        if (!TextUtils.isEmpty(data.text)) {
            shareParams.setText(data.text);
        }

        if (!TextUtils.isEmpty(data.url)) {
            shareParams.setTitleUrl(data.url);
        }

        if (!TextUtils.isEmpty(data.imagePath)) {
            shareParams.setImagePath(data.imagePath);
        } else if (!TextUtils.isEmpty(data.imageUrl)) {
            shareParams.setImageUrl(data.imageUrl);
        }

        cn.sharesdk.framework.Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) listener.onShareResult(1, "");
                else Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (listener != null) listener.onShareResult(2, "");
                else Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) listener.onShareResult(3, "");
                else Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
        qzone.share(shareParams);
    }

    /**
     * Weibo share: no title or url field is set; text and link are merged into one text body, and
     * imageUrl is preferred over imagePath.
     */
    public static void shareToSinaWeibo(Context context, ShareData data, final ShareListener listener) {

        Platform.ShareParams shareParams = new Platform.ShareParams();
        StringBuilder sinaContent = new StringBuilder();
        if (!TextUtils.isEmpty(data.text)) {
            sinaContent.append(data.text);
        }

        // Example: text "Hi" and url "u" give "Hi u"; empty text with url "u" gives " u" with a
        // leading space; both empty leave the text unset.
        if (!TextUtils.isEmpty(data.url)) {
            sinaContent.append(" ");
            sinaContent.append(data.url);
        }

        String shareText = sinaContent.toString();
        if (!TextUtils.isEmpty(shareText)){
            shareParams.setText(shareText);
        }

        // Remote image first, then local file, as in the WeChat methods.
        if (!TextUtils.isEmpty(data.imageUrl)){
            shareParams.setImageUrl(data.imageUrl);
        } else if (!TextUtils.isEmpty(data.imagePath)){
            shareParams.setImagePath(data.imagePath);
        }

        cn.sharesdk.framework.Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Same 1/2/3 mapping and toast fallback as the other methods.
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) {
                    listener.onShareResult(1, "");
                } else {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (listener != null) {
                    listener.onShareResult(2, "");
                } else {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) {
                    listener.onShareResult(3, "");
                } else {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
        weibo.share(shareParams);
    }

    /**
     * Callers implement this to receive the result code; the methods above always pass an empty
     * message.
     */
    public interface ShareListener {
        // result: 1 成功, 2 失败, 3 取消
        void onShareResult(int result, String message);
    }

    /**
     * Plain holder read by the share methods; fields may be empty or null, and each method decides
     * which fields it uses and in what order.
     */
    public static class ShareData {

        public String title;
        public String text;
        /**
         * Local image file path; used only when imageUrl is empty, except for QQ and QZone, where
         * it takes precedence.
         */
        public String imagePath;
        public String imageUrl;
        /**
         * Link target: web page url for WeChat, title URL for QQ and QZone, appended to the text
         * for Weibo; when empty, WeChat switches to an image share.
         */
        public String url;

    }
}
