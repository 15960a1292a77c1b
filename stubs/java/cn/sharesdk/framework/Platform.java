// Stand-in for MobTech ShareSDK (cn.sharesdk.framework) Platform. No share server or platform SDK
// is used: share() hands the content to the platform's own app with an ACTION_SEND Intent when
// that app is installed (PackageManager), then reports onComplete; when it is not installed, or
// nothing to share was given, it reports onError to the PlatformActionListener.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    /** The action code passed to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String packageName;
    private PlatformActionListener listener;

    Platform(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    /** The app that takes the share for a platform NAME, or null when the name is unknown. */
    static String packageOf(String name) {
        if ("Wechat".equals(name) || "WechatMoments".equals(name)) {
            return "com.tencent.mm";
        }
        if ("QQ".equals(name) || "QZone".equals(name)) {
            return "com.tencent.mobileqq";
        }
        if ("SinaWeibo".equals(name)) {
            return "com.sina.weibo";
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** True when the platform's app is installed. */
    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        if (context == null) {
            reportError(new IllegalStateException("MobSDK.init was not called"));
            return;
        }
        if (params == null) {
            reportError(new IllegalArgumentException("nothing to share"));
            return;
        }
        if (!isClientValid()) {
            reportError(new IllegalStateException(name + " client is not installed"));
            return;
        }
        Intent intent = buildIntent(params);
        if (intent == null) {
            reportError(new IllegalArgumentException("nothing to share"));
            return;
        }
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            reportError(new IllegalStateException(name + " client cannot take this share"));
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            reportError(e);
            return;
        }
        final PlatformActionListener l = listener;
        if (l != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }

    /**
     * In this stub the wx mini-program fields are never read, and SHARE_WEBPAGE and
     * SHARE_WXMINIPROGRAM are sent as plain text with their link. ShareSDK instead sends a
     * web-page card or a mini-program card for those types.
     */
    private Intent buildIntent(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        appendLine(text, params.getTitle());
        appendLine(text, params.getText());
        String url = !TextUtils.isEmpty(params.getUrl()) ? params.getUrl() : params.getTitleUrl();
        if (params.getShareType() != SHARE_IMAGE) {
            appendLine(text, url);
        }
        if (!TextUtils.isEmpty(params.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        }
        String imagePath = params.getImagePath();
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // A remote image is passed on as its link.
            if (params.getShareType() == SHARE_IMAGE) {
                appendLine(text, params.getImageUrl());
            }
            if (text.length() == 0) {
                return null;
            }
            intent.setType("text/plain");
        }
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        return intent;
    }

    private static void appendLine(StringBuilder sb, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(s);
        }
    }

    private void reportError(final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_SHARE, t);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** What to share; the setters follow ShareSDK's names. */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType = SHARE_TEXT;
        private String wxUserName;
        private String wxPath;
        private int wxMiniProgramType;
        private boolean wxWithShareTicket;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getWxUserName() {
            return wxUserName;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public String getWxPath() {
            return wxPath;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public int getWxMiniProgramType() {
            return wxMiniProgramType;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }

        public boolean getWxWithShareTicket() {
            return wxWithShareTicket;
        }

        public void setWxWithShareTicket(boolean wxWithShareTicket) {
            this.wxWithShareTicket = wxWithShareTicket;
        }
    }
}
