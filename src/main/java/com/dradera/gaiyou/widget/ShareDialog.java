/*
 * Shows a bottom sheet of share targets and sends one share through ShareSDK to WeChat friends or
 * Moments, QQ or QZone, or Sina Weibo, or copies the link to the clipboard. The constructors run
 * init, which stores the context, data and inviter flag, builds a tracking copy, then inflates the
 * views. The click handler routes each cell to a per-platform builder that fills
 * Platform.ShareParams from shareData. Each outgoing url passes through appendInviteParams, and
 * results reach the optional callback as true on success and false on error or cancel.
 */
package com.dradera.gaiyou.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private ShareData shareData;
    /**
     * Holds only title and url, filled by prepareShareData. The click trackers read this copy
     * while the shares themselves read shareData, so a WebActivity override here never changes
     * what is sent.
     */
    private ShareData shareCopy;//用于埋点数据收集的shareData的一份拷贝
    /**
     * Optional, also set through setShareCallBack; every report checks it for null, so leaving it
     * unset only drops results.
     */
    public IShareCallBack callback;
    private Context context;
    /**
     * When true, appendInviteParams may add inviter and inviteway query parameters to shared urls;
     * when false, urls go out unchanged.
     */
    private boolean withInviter;//附加邀请人

    /**
     * Same as the four-argument constructor with updateWebShare true, so a WebActivity host
     * replaces the tracked title and url with its current page.
     */
    public ShareDialog(@NonNull Context context, ShareData shareData, boolean withInviter) {
        super(context, R.style.ActionSheetDialogStyle);
        init(context, shareData, withInviter, true);
    }

    public ShareDialog(@NonNull Context context, ShareData shareData, boolean withInviter, boolean updateWebShare) {
        super(context, R.style.ActionSheetDialogStyle);
        init(context, shareData, withInviter, updateWebShare);
    }

    private void init(@NonNull Context context, ShareData shareData, boolean withInviter, boolean updateWebShare) {
        this.context = context;
        this.shareData = shareData;
        this.withInviter = withInviter;
        // Must run before setupViews, because the trackers registered there receive shareCopy and
        // would otherwise get null.
        prepareShareData(shareData, updateWebShare);
        setupViews();
    }

    /**
     * Copies a non-empty title and url into a fresh ShareData. For a WebActivity host with
     * updateWebShare set, it then overwrites both with the web view's title and current url, even
     * if those are empty. Example: data titled A, shown from a WebActivity whose page title is B,
     * gives a copy titled B.
     */
    private void prepareShareData(ShareData shareData, boolean updateWebShare) {
        shareCopy = new ShareData();
        if (!TextUtils.isEmpty(shareData.title))
            shareCopy.title = shareData.title;
        if (!TextUtils.isEmpty(shareData.url))
            shareCopy.url = shareData.url;
        if (context instanceof WebActivity && updateWebShare) {
            shareCopy.title = ((WebActivity) context).getWebView().getTitle();
            shareCopy.url = ((WebActivity) context).getCurrentUrl();
        }
        LogUtil.logInfo("ShareDialog===" + shareCopy.title + "===" + shareCopy.url);
    }

    /**
     * Inflates the sheet, sets its minimum width to the display width and anchors the window
     * bottom-left with zero offsets, so it spans the bottom edge. Each of the six target cells
     * gets this dialog as its click listener plus a tracker labelled with the target name; cancel
     * is not tracked.
     */
    private void setupViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        contentView.setMinimumWidth(wm.getDefaultDisplay().getWidth());
        Window window = this.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        findViewById(R.id.cont_wx_friend).setOnClickListener(this);
        SSTrackerUtil.trackShareClick(findViewById(R.id.cont_wx_friend), "微信好友", shareCopy);
        findViewById(R.id.cont_wx_circle).setOnClickListener(this);
        SSTrackerUtil.trackShareClick(findViewById(R.id.cont_wx_circle), "朋友圈", shareCopy);
        findViewById(R.id.cont_qq_friend).setOnClickListener(this);
        SSTrackerUtil.trackShareClick(findViewById(R.id.cont_qq_friend), "QQ好友", shareCopy);
        findViewById(R.id.cont_qq_zone).setOnClickListener(this);
        SSTrackerUtil.trackShareClick(findViewById(R.id.cont_qq_zone), "QQ空间", shareCopy);
        findViewById(R.id.cont_weibo).setOnClickListener(this);
        SSTrackerUtil.trackShareClick(findViewById(R.id.cont_weibo), "新浪微博", shareCopy);
        findViewById(R.id.cont_link).setOnClickListener(this);
        SSTrackerUtil.trackShareClick(findViewById(R.id.cont_link), "复制链接", shareCopy);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
   @SensorsDataInstrumented
   public void onClick(View v) {

        // Every branch dismisses the dialog after starting its action. Copy link reports success
        // to the callback at once, because the clipboard write happens right here, while the
        // platform branches report through their listeners.
        switch (v.getId()) {
            case R.id.cont_wx_friend:
                // Type 1 means friends; both the WeChat and QQ builders treat any other value,
                // here 2, as Moments or QZone.
                shareToWechat(1);
                dismiss();
                break;
            case R.id.cont_wx_circle:
                shareToWechat(2);
                dismiss();
                break;
            case R.id.cont_qq_friend:
                shareToQq(1);
                dismiss();
                break;
            case R.id.cont_qq_zone:
                shareToQq(2);
                dismiss();
                break;
            case R.id.cont_weibo:
                shareToWeibo();
                dismiss();
                break;
            case R.id.cont_link:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // The copied url is tagged with channel link, e.g. inviter=N&inviteway=link when
                // the inviter conditions hold.
                cmb.setText(appendInviteParams(shareData.url, "link"));
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(true);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
       // Runs after the switch for every clicked view, including cancel.
       SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

    /**
     * Weibo gets a single text: the share text, then a space and the url tagged with channel
     * weibo. With no text, the result starts with the space. A remote image wins over a local path
     * here, the reverse of the QQ builder.
     */
    private void shareToWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(shareData.text)) {
            sb.append(shareData.text);
        }
        if (!TextUtils.isEmpty(shareData.url)) {
            sb.append(" ").append(appendInviteParams(shareData.url, "weibo"));
        }
        String text = sb.toString();
        if (!TextUtils.isEmpty(text)) sp.setText(text);
        if (!TextUtils.isEmpty(shareData.imageUrl)) sp.setImageUrl(shareData.imageUrl);
        else if (!TextUtils.isEmpty(shareData.imagePath)) sp.setImagePath(shareData.imagePath);

        // The listener is set on the platform object just before share. Completion toasts and
        // reports true; error and cancel report false.
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(true);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(false);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(false);
            }
        });
        weibo.share(sp);
    }

    /**
     * 分享到QQ好友(1)或QQ空间(2)
     */
    private void shareToQq(final int type) {

        // A null shareData shows an error toast and returns without calling the callback.
        if (null == shareData) {
            Toast.makeText(context, "获取分享数据出错", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // title标题
        if (!TextUtils.isEmpty(shareData.title)) sp.setTitle(shareData.title);
        // text是分享文本
        if (!TextUtils.isEmpty(shareData.text)) sp.setText(shareData.text);
        // titleUrl是标题的网络链接
        if (!TextUtils.isEmpty(shareData.url))
            sp.setTitleUrl(type == 1 ? appendInviteParams(shareData.url, "qq") : appendInviteParams(shareData.url, "qzone"));
        // imagePath是图片的本地路径，优先于网络图片
        if (!TextUtils.isEmpty(shareData.imagePath)) sp.setImagePath(shareData.imagePath);
        else if (!TextUtils.isEmpty(shareData.imageUrl)) sp.setImageUrl(shareData.imageUrl);

        // Type 1 picks QQ and any other value QZone, matching the qq versus qzone url channel
        // chosen above.
        Platform qq = null;
        if (type == 1) qq = ShareSDK.getPlatform(QQ.NAME);
        else qq = ShareSDK.getPlatform(QZone.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(false);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(true);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(false);
            }
        });
        qq.share(sp);
    }

    /**
     * 分享到微信好友(1)或朋友圈(2)
     */
    private void shareToWechat(final int type) {
        if (null == shareData) {
            Toast.makeText(context, "获取分享数据出错", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // The mini-program form is used only for friends (type 1) with a non-empty wxPath; Moments
        // always takes the image-and-text branch even when wxPath is set. Here the url is tagged
        // wechat and may be empty, in which case appendInviteParams returns it as given.
        if (!TextUtils.isEmpty(shareData.wxPath) && type == 1) {
            //微信小程序分享
            sp.setUrl(appendInviteParams(shareData.url, "wechat"));
            if (!TextUtils.isEmpty(shareData.imageUrl)) sp.setImageUrl(shareData.imageUrl);
            else if (!TextUtils.isEmpty(shareData.imagePath)) sp.setImagePath(shareData.imagePath);
            sp.setTitle(TextUtils.isEmpty(shareData.title) ? "" : shareData.title);
            sp.setText(TextUtils.isEmpty(shareData.text) ? "" : shareData.text);
            sp.setWxMiniProgramType(0);//这是个正式版的标志，0才是正式版
            sp.setWxPath(shareData.wxPath);
            sp.setWxUserName("gh_xxxxxxxxxxxx");
            sp.setWxWithShareTicket(true);
            //小程序分享类型
            sp.setShareType(11);
        } else {
            //微信图文分享
            if (TextUtils.isEmpty(shareData.url)) sp.setShareType(2);
            else {
                // With a url, the share type becomes 4 and the url is tagged wechat for friends or
                // moment for Moments. Without a url, type 2 is used and no url is set.
                sp.setShareType(4);
                if (type == 1)
                    sp.setUrl(appendInviteParams(shareData.url, "wechat"));
                else sp.setUrl(appendInviteParams(shareData.url, "moment"));
            }
            if (!TextUtils.isEmpty(shareData.imageUrl)) sp.setImageUrl(shareData.imageUrl);
            else if (!TextUtils.isEmpty(shareData.imagePath)) sp.setImagePath(shareData.imagePath);
            sp.setTitle(TextUtils.isEmpty(shareData.title) ? "" : shareData.title);
            sp.setText(TextUtils.isEmpty(shareData.text) ? "" : shareData.text);
        }
        Platform wx = null;
        if (type == 1) wx = ShareSDK.getPlatform(Wechat.NAME);
        else wx = ShareSDK.getPlatform(WechatMoments.NAME);
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(true);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(false);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                if (null != callback) callback.onShareResult(false);
            }
        });
        wx.share(sp);
    }

    /**
     * 附加邀请人参数和渠道
     */
    private String appendInviteParams(String url, String channel) {
        // Tags the url only when withInviter is set, the url is non-empty and the user has a third
        // user number; otherwise it returns url as given, including null. A hash-routed url has
        // the parameters appended as text at its end, because Uri.buildUpon would put them in the
        // query before the '#'.
        if (withInviter && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(UserManager.getInstance().getThirdUserNo())) {
            StringBuilder sb = new StringBuilder(url);
            // Example with number N and channel qq: 'h/a?x=1#/p' gets '?inviter=N&inviteway=qq',
            // since its '?' comes before the route. 'h/a#/p?y=2' gets '&inviter=N&inviteway=qq'.
            // The number is appended as raw text.
            if (url.contains("#/")) {
                // Only a '?' inside the hash route selects '&'.
                if (url.substring(url.indexOf("#/")).contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append("inviter=").append(UserManager.getInstance().getThirdUserNo()).append("&inviteway=").append(channel);
            } else {
                // Without a hash route, Uri adds both pairs to the query and encodes the values,
                // e.g. 'h/a?x=1' becomes 'h/a?x=1&inviter=N&inviteway=link'.
                Uri newUri = Uri.parse(url);
                newUri = newUri.buildUpon()
                        .appendQueryParameter("inviter", UserManager.getInstance().getThirdUserNo())
                        .appendQueryParameter("inviteway", channel)
                        .build();
                return newUri.toString();
            }
            return sb.toString();
        }
        return url;
    }

    public void setShareCallBack(IShareCallBack callback) {
        this.callback = callback;
    }

    /**
     * Receives one result per reported share outcome, and true immediately for a copied link.
     */
    public interface IShareCallBack {
        /**
         * 分享操作回调
         *
         * @param result 分享成功true，取消或者失败false
         */
        void onShareResult(boolean result);
    }

    /**
     * Caller-filled holder; this dialog reads title, text, url, imageUrl, imagePath and wxPath and
     * treats null or empty strings as absent.
     */
    public static class ShareData {
        public String title;//标题
        public String text;//内容
        public String url;//url
        public String imageUrl;//远程图片
        public String imagePath;//本地图片
        public String wxPath;//微信小程序跳转路径
        public String extra;
        public String shareType;//分享类型（H5 传入）
        public String pageName;//发起分享的页面
    }
}
