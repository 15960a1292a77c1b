package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.finance.lib.IBaseActivity;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.web.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriJumpUtls {

    /**
     * 打开Uri
     *
     * @param uri
     * @param params
     */
    public static void openUri(final Context context, final Uri uri, HashMap<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (params != null) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                // Entries with a null or empty key or value are dropped rather than passed as
                // empty extras.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    intent.putExtra(key, value);
                }
            }
        }
        // A non-Activity context needs NEW_TASK to start an activity, and the flag carries into
        // openWebUrl's reused intent.
        if (!(context instanceof Activity)) {
            LogUtil.logVerbose("======push========");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // startsWith covers http and https. A URI with no scheme makes getScheme() null, and
            // the catch below prints the exception, so nothing opens.
            if (uri.getScheme().startsWith("http")) {
                openWebUrl(context, uri.toString(), intent);
            } else {
                intent.setData(uri);
                startIntent(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpWithParams(final Context context, String url, final HashMap<String, String> params) {
        if (TextUtils.isEmpty(url)) return;
        // Matching uses indexOf on the raw text, so a marker matches anywhere in the url, and the
        // branches are tried top to bottom.
        final Uri uri = Uri.parse(url.trim());
        if (url.indexOf("zldd://loanDebit") >= 0 || url.indexOf("zldd://loanCredit") >= 0) {
            //预借现金
            CreditUtil.getInstance().checkCredit((BaseActivity) context, new CreditCallBack() {
                @Override
                public void onSuccess() {
                    UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                    // A known balance below 1000 blocks the jump with a toast: 999 stops here,
                    // while 1000 opens. Missing user info lets the link open.
                    if (userInfoBean != null && userInfoBean.getCreditBalance() < 1000) {
                        ((IBaseActivity) context).showToast("可用额度小于1000，无法借款");
                        return;
                    }
                    openUri(context, uri, params);
                }
            }, CreditUtil.CreditShowType.TYPE_STEP);
        } else if (url.indexOf("zldd://tradeRecord") >= 0 || url.indexOf("zldd://repayOrderList") >= 0) {
            CreditUtil.getInstance().checkCredit((BaseActivity) context, new CreditCallBack() {
                @Override
                public void onSuccess() {
                    openUri(context, uri, params);
                }
            }, CreditUtil.CreditShowType.TYPE_STEP);
        } else if (url.indexOf("zldd://feedBack") >= 0//意见反馈
                || url.indexOf("zldd://coupon") >= 0//优惠卷
                || url.indexOf("zldd://notice") >= 0// 个人通知
                || url.indexOf("") >= 0
                || url.indexOf("zldd://cashWallet") >= 0//优享钱包
                || url.indexOf("zldd://bankManager") >= 0//储蓄卡管理
                || url.indexOf("") >= 0
                ) {
            // Feedback, coupon, notice, wallet and bank-manager links go through LoginUtil. It
            // opens them at once when logged in, or stores the callback while the login screen
            // shows.
            LoginUtil.login(context, new LoginCallBack() {
                @Override
                public void onLoginSuccess() {
                    openUri(context, uri, params);
                }
            });
        } else if (url.indexOf("zldd://payHome") >= 0) {//收付房租
            // payHome uses checkSFAccessWithRealName, and the records, scan and pay-code links
            // below use checkSFAccess. Both take any Context, with no cast.
            CreditUtil.getInstance().checkSFAccessWithRealName(context, new CreditCallBack() {
                @Override
                public void onSuccess() {
                    openUri(context, uri, params);
                }
            });
        } else if (url.indexOf("zldd://payTradeRecord") >= 0 || url.indexOf("zldd://scanCode") >= 0 || url.indexOf("zldd://payCode") >= 0) {//收付交易记录 首页
            CreditUtil.getInstance().checkSFAccess(context, new CreditCallBack() {
                @Override
                public void onSuccess() {
                    openUri(context, uri, params);
                }
            });
        } else {
            openUri(context, uri, params);
        }
    }

    public static void jumpTo(final Context context, String url) {
        jumpWithParams(context, url, null);
    }

    private static void openWebUrl(final Context context, final String url, final Intent intent) {
        if (intent == null) return;
        intent.setClass(context, WebActivity.class);
        // A {userId} link opened while logged out waits for login, so replaceUrlPlaceholders runs
        // only once a user is logged in.
        if (url.contains("{userId}") && !UserManager.getInstance().isLogin()) {
            LoginUtil.login(context, new LoginCallBack() {
                @Override
                public void onLoginSuccess() {
                    String urlReplace = replaceUrlPlaceholders(url);
                    intent.putExtra("url", urlReplace);
                    if (context instanceof IBaseActivity) {
                        ((IBaseActivity) context).openActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            String urlReplace = replaceUrlPlaceholders(url);
            intent.putExtra("url", urlReplace);
            // A context that is no screen (a push, say) starts the page itself, in a new task.
            if (context instanceof IBaseActivity) {
                ((IBaseActivity) context).openActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Example: page?u={userId}&os={platform} with user id 42 becomes page?u=42&os=android. An
     * empty user id leaves {userId} in place, and an empty url returns an empty string.
     */
    private static String replaceUrlPlaceholders(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String temp = UserManager.getInstance().getUserId();
        if (url.contains("{userId}") && !TextUtils.isEmpty(temp)) {
            url = url.replace("{userId}", temp);
        }

        if (url.contains("{platform}")) {
            url = url.replace("{platform}", "android");
        }
        return url;
    }

    /**
     * Starts the intent only when resolveIntent finds a handler, which may first pin it to this
     * app's activity; otherwise nothing happens and the caller is not told.
     */
    public static void startIntent(Context context, Intent intent) {
        if (resolveIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * 获取Uri 对应的Intent
     */
    public static Intent buildIntent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http")) {
            Intent intent = new Intent(context, WebActivity.class);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("url", url);
            return intent;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (resolveIntent(context, intent)) {
                return intent;
            }
            return null;
        }
    }

    /**
     * 在主界面打开一个Uri
     */
    public static void openWithMainStack(Context context, String url) {
        // When MainActivity.instance is null, MainActivity goes beneath the target via
        // startActivities, so going back lands on it. An unresolvable url still opens MainActivity
        // alone, and with neither intent nothing starts.
        Intent target = buildIntent(context, url);
        Intent main = null;
        if (MainActivity.instance == null) {
            main = new Intent(context, MainActivity.class);
            if (!(context instanceof Activity)) {
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        if (target != null && main != null) {
            context.startActivities(new Intent[]{main, target});
        } else if (target != null) {
            context.startActivity(target);
        } else if (main != null) {
            context.startActivity(main);
        }
    }

    /**
     * Queries PackageManager for matching activities. A match in this app rewrites the intent to
     * that explicit class and returns true. Otherwise any match returns true and none returns
     * false, so callers may launch a pinned component.
     */
    public static boolean resolveIntent(Context context, Intent intent) {
        try {

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos = pm
                    .queryIntentActivities(intent, 0);
            if (infos != null && infos.size() != 0) {

                for (ResolveInfo info : infos) {
                    if (info != null && info.activityInfo != null) {
                        if (info.activityInfo.packageName.equals(context.getPackageName())) {
                            intent.setClassName(info.activityInfo.packageName,
                                    info.activityInfo.name);
                            return true;
                        }

                    }
                }
                if (infos.size() > 0) {
                    return true;
                }
            } else {
                return false;
            }
        } catch (ActivityNotFoundException e) {
            LogUtil.logInfo(e.toString());
            return false;
        }
        return false;
    }
}
