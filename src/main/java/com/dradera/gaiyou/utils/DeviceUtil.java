/*
 * Collects device, network and app facts for the rest of the app, working from one application
 * Context taken when the class loads. Several lookups keep their answer in static fields, so the
 * first non-empty result is reused until the process ends, and getDeviceId also persists its value
 * in preferences so it survives restarts. getDeviceId draws on getImei and getMacAddress when it
 * has to generate an id, and getIpAddress chains isWifiConnected, getWifiIpAddress and
 * getHostIpAddress. The IMEI field is shared by getImei, loadImei and fetchImei, and can also be
 * filled later by an asynchronous permission callback.
 */
package com.dradera.gaiyou.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.finance.lib.util.StringUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DeviceUtil {
    /**
     * Shared by getImei, loadImei, fetchImei and its permission callback; an empty value means not
     * yet known, so each getter repeats the lookup until something non-empty is stored.
     */
    private static String imei;

    //缓存deviceid
    private static String cachedDeviceId;

    /**
     * Taken once from the application singleton at class initialisation; every method that is not
     * given an explicit Context relies on it being non-null.
     */
    private static Context appContext = DianDianApplication.getInstance();

    //缓存MAC
    private static String cachedMacAddress;
    //缓存IP
    private static String cachedIpAddress;
    //缓存HOST地址
    private static String cachedHostAddress;

    /**
     * Filled lazily by getDisplayMetrics from the system Resources rather than the app's own, then
     * reused.
     */
    private static DisplayMetrics displayMetrics;


    //获取设备型号
    public static String getDeviceModel() {
        // Null is mapped to an empty string so callers need no null check.
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        return model;
    }



    /**
     * 判断sd卡是否挂载
     *
     * @return true:挂载;false:未挂载
     */
    public static boolean isExternalStorageMounted() {
        boolean flag = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            flag = true;
        }
        return flag;
    }




    /**
     * 获取应用版本名
     *
     * @return 版本名
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            // Looks up this app's own package; when NameNotFoundException is thrown the empty
            // string stays as the result.
            versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用版本号
     *
     * @return 版本号
     */
    public static String getVersionCode() {
        String versionCode = "";
        try {
            // versionCode is an int field, turned into text by String.valueOf; a failed lookup
            // yields an empty string.
            versionCode = String.valueOf(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(float dpValue) {
        // applyDimension multiplies by the screen density, and adding 0.5 before the int cast
        // rounds to nearest, e.g. 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, cast to 21.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, appContext
                .getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * sp转px
     *
     * @param spValue sp值
     * @return px值
     */
    public static float spToPx(float spValue) {
        // Unlike dpToPx the result is not rounded, and scaledDensity includes the user's font
        // scale, so the same sp value can map to different pixels after a font-size change.
        return spValue * appContext.getResources().getDisplayMetrics().scaledDensity;
    }



    /**
     * 网络是否连接
     *
     * @return true:连接;false:未连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network getActiveNetworkInfo returns null, which counts as not connected.
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isAvailable();
    }


    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight() {
        Class<?> dimenClass = null;
        Object dimenInstance = null;
        Field field;
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the platform's internal dimen class by
            // reflection, then resolves it against the app's resources; any failure along the way
            // is caught and 0 is returned.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = appContext.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    private static DisplayMetrics getDisplayMetrics() {
        // Only the first call reads the system metrics; later calls return that same object.
        if (displayMetrics == null) {
            displayMetrics = Resources.getSystem().getDisplayMetrics();
        }
        return displayMetrics;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    @Deprecated
    public static int getScreenWidthDeprecated() {
        return getScreenWidth();
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        return getDisplayMetrics() != null ? getDisplayMetrics().widthPixels : 0;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        return getDisplayMetrics() != null ? getDisplayMetrics().heightPixels : 0;
    }

    public static boolean isWifiConnected() {
        boolean isWifiConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True when the active network's type is Wi-Fi; a null active network gives false.
        if (networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifiConnected = true;
        }
        return isWifiConnected;
    }


    /**
     * 获取设备id
     */
    public static String getDeviceId() {
        // Three tiers: the in-memory field, then the value persisted under key deviceId, then a
        // newly generated one that is saved so later launches read the same id.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        //先从缓存中读取
        cachedDeviceId = readStoredDeviceId();
        if (TextUtils.isEmpty(cachedDeviceId)) {
            //缓存如果没有，就直接生成一个新的
            cachedDeviceId = generateDeviceId();
            //然后保存到缓存里
            saveDeviceId(cachedDeviceId);
        }
        return cachedDeviceId;
    }

    /**
     * 从缓存中读取设备id
     */
    private static String readStoredDeviceId() {
        // The default passed is an empty string, and getDeviceId treats an empty result as absent.
        return (String) BasePreferenceUtil.getValue("deviceId", "");
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(appContext
                .getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 生成设备id
     * <p>
     * 依次从Android 设备ID、IMEI 、MAC地址、随机数+时间的方式获取，并转化为MD5校验码。
     * 其中Android 设备ID，IMEI ，MAC地址分别从Settings.Secure.ANDROID_ID、TelephonyManager的getDeviceId和getMacAddress()获取。
     *
     * @return 返回设备id
     */
    private static String generateDeviceId() {

        // Sources are tried in order, each only when all earlier ones were empty: ANDROID_ID,
        // getImei, getMacAddress, and finally the current time in milliseconds followed by a
        // random integer in 0..9999.
        String deviceId = Settings.Secure.getString(appContext
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = null;
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getImei();
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getMacAddress();
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = String.valueOf(System.currentTimeMillis()) + String
                    .valueOf((int) (Math.random() * 10000));
        }

        // The chosen source is passed through MD5Util.md5; if that throws, the raw source value is
        // returned and saved instead.
        try {
            deviceId = MD5Util.md5(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 保存设备id
     */
    private static void saveDeviceId(String deviceId) {
        BasePreferenceUtil.putValue("deviceId", deviceId);
    }

    /**
     * 获取设备IMEI码
     *
     * @return 设备IMEI码
     */
    public static String getImei() {
        // Returns the shared field when set; otherwise queries TelephonyManager.getDeviceId
        // directly, storing whatever it returns, and any exception, such as a SecurityException
        // when READ_PHONE_STATE is not granted, ends in an empty string.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void loadImei() {
        // Unlike getImei this goes through fetchImei, which may ask for permission, and returns
        // nothing; the outcome is left in the shared field, set to an empty string when the lookup
        // gave nothing.
        if (!TextUtils.isEmpty(imei)) {
            return ;
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = fetchImei(tm);
                if (!TextUtils.isEmpty(imei)) {
                    return ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        imei = "";
    }

    /**
     * Permission set passed to both the check and the request in fetchImei.
     */
    private static final String[] readPhoneStatePermission = {
            Manifest.permission.READ_PHONE_STATE
    };

    private static String fetchImei(final TelephonyManager telephonyManager) {
        // Cleared first so that a skipped or asynchronous path returns an empty string.
        imei = "";
        try {
            // Nothing is attempted while SplashActivity or FirstStartActivity is on top, so no
            // permission prompt appears over those screens and the result stays empty.
            if (!getTopActivityClassName().equals(SplashActivity.class.getName())
                    && !getTopActivityClassName().equals(FirstStartActivity.class.getName())) {
                if (!PermissionsUtil.hasPermission(appContext, readPhoneStatePermission)) {
                    // The request is asynchronous: fetchImei returns before the callback runs, so
                    // in this branch the caller gets an empty string and the shared field is
                    // filled only once the user grants the permission.
                    PermissionsUtil.requestPermission(appContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            // 权限申请成功
                            if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                imei = "";
                            }
                            // On O and later getImei(slot) is used, on M to N getDeviceId(slot),
                            // and earlier the single-slot getDeviceId; the slot loops overwrite
                            // the field on each pass, so the value of the last slot is kept.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                                    imei = telephonyManager.getImei(i);
                                }
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                                    imei = telephonyManager.getDeviceId(i);
                                }
                            } else {
                                imei = telephonyManager.getDeviceId();
                            }
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            // 权限申请失败
                        }
                    }, readPhoneStatePermission, false, null);
                } else {
                    if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        imei = "";
                    }
                    // Same per-version lookup as in the callback, run at once because the
                    // permission is already held.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                            imei = telephonyManager.getImei(i);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                            imei = telephonyManager.getDeviceId(i);
                        }
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }


    public static String getTopActivityClassName() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the first entry of getRunningTasks(1); when the ActivityManager is unavailable the
        // empty string is returned.
        return am != null ? am.getRunningTasks(1).get(0).topActivity.getClassName() : "";
    }

    /**
     * 获取设备的MAC地址
     *
     * @return MAC地址
     */
    public static String getMacAddress() {
        // Only a non-empty address is cached; null and empty results are looked up again on the
        // next call.
        if (!TextUtils.isEmpty(cachedMacAddress)) {
            return cachedMacAddress;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // From M on, the address is read from the network interface named wlan0; when no
                // such interface exists the loop ends and the cached field, possibly null, is
                // returned.
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    // A null hardware address returns an empty string without caching it.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    // Each byte becomes two lowercase hex digits and a colon, and the trailing
                    // colon is then removed, so bytes 0x0a and 0x1b give 0a:1b.
                    for (byte b : macBytes) {
                        res1.append(String.format("%02x:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    cachedMacAddress = res1.toString();
                    return cachedMacAddress;
                }

            } catch (Exception ex) {
            }
        } else {
            // Before M the address comes from the current Wi-Fi connection info and is stored in
            // the field as returned.
            WifiManager wifiMan = (WifiManager) appContext.getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    cachedMacAddress = wifiInfo.getMacAddress();
                }
            }
        }
        return cachedMacAddress;
    }


    public static void installApk(String filePath) {
        // A file Uri is handed to the package installer; NEW_TASK is needed because the activity
        // is started from the application context rather than from an Activity.
        Uri apk = Uri.fromFile(new File(filePath));
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        appContext.startActivity(install);
    }


    /**
     * 获取wifi连接的IP地址
     *
     * @return IP地址
     */
    public static String getWifiIpAddress() {

        // Once set, the cached address is returned even if the Wi-Fi connection has since changed.
        if (!TextUtils.isEmpty(cachedIpAddress)) {
            return cachedIpAddress;
        }

        WifiInfo wifiInfo = ((WifiManager) appContext.getSystemService(
                Context.WIFI_SERVICE)).getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }

        int ipInt = wifiInfo.getIpAddress();
        cachedIpAddress = String.format("%d.%d.%d.%d", (ipInt & 0xff), (ipInt >> 8 & 0xff), (ipInt
                >> 16 & 0xff), (ipInt >> 24 & 0xff));
        return cachedIpAddress;
    }

    /**
     * 获取本机默认的IP地址
     *
     * @return IP地址
     */
    public static String getHostIpAddress() {
        if (!TextUtils.isEmpty(cachedHostAddress)) {
            return cachedHostAddress;
        }

        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order and
            // caches it; IPv6 addresses are skipped, and no match or any exception gives an empty
            // string.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses();
                     enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        cachedHostAddress = inetAddress.getHostAddress().toString();
                        return cachedHostAddress;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取当前IP地址（wifi优先）
     *
     * @return 当前IP地址
     */
    public static String getIpAddress() {

        String ip = null;
        if (isWifiConnected()) {
            ip = getWifiIpAddress();
        }

        if (TextUtils.isEmpty(ip)) {
            ip = getHostIpAddress();
        }

        if (TextUtils.isEmpty(ip)) {
            ip = "0.0.0.0";
        }

        return ip;
    }

    /**
     * 当前应用是否处于前台
     *
     * @return 当前应用是否处于前台
     */
    public static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context
                .ACTIVITY_SERVICE);
        String packageName = appContext.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as background.
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named exactly like the package is matched, so processes with a
            // suffixed name are ignored, and only IMPORTANCE_FOREGROUND counts, not lower
            // importance levels.
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }




    public static Intent buildImageCaptureIntent(Uri uri) {
        Intent intent = new Intent();
        // From N, where FileUtil hands out content Uris, the camera app must be granted read and
        // write access to the target; EXTRA_OUTPUT tells it where to write the photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * Plain holder filled by getInstalledApps; firstInstallTime holds milliseconds after the
     * normalisation there.
     */
    public static class InstalledAppInfo {
        public String appName;
        public String packageName;
        public String versionName;
        public long versionCode;
        public long firstInstallTime;
    }

    public static List<InstalledAppInfo> getInstalledApps(Context context) {
        // Excludes system packages by default.
        return getInstalledApps(context, false);
    }

    public static List<InstalledAppInfo> getInstalledApps(Context context, boolean hasSysPackage) {
        List<InstalledAppInfo> list = new ArrayList<>();
        try {
            final PackageManager packageManager = context.getPackageManager();//获取packagemanager
            final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
            for (PackageInfo packageInfo : packageInfos) {
                // Packages flagged FLAG_SYSTEM are skipped unless hasSysPackage is true.
                if (!hasSysPackage && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }

                InstalledAppInfo installedAppInfo = new InstalledAppInfo();
                // Concatenating with an empty string turns the CharSequence label into a String.
                installedAppInfo.appName = packageManager.getApplicationLabel(packageInfo.applicationInfo) + ""; //获取应用程序的名字
                installedAppInfo.packageName = packageInfo.packageName;
                // From P the long version code, which also carries the major part, is used;
                // earlier releases use the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    installedAppInfo.versionCode = packageInfo.getLongVersionCode();//版本代码
                } else {
                    installedAppInfo.versionCode = packageInfo.versionCode;//版本代码
                }
                installedAppInfo.versionName = packageInfo.versionName;//版本名字
                // A value with exactly 10 digits is treated as seconds and multiplied by 1000,
                // e.g. 1500000000 becomes 1500000000000; any other length is kept as milliseconds.
                if ((packageInfo.firstInstallTime + "").length() == 10) {
                    installedAppInfo.firstInstallTime = packageInfo.firstInstallTime * 1000;
                } else {
                    installedAppInfo.firstInstallTime = packageInfo.firstInstallTime;
                }

                list.add(installedAppInfo);
            }
        } catch (Exception e) {
            // Any failure returns the apps collected up to that point.
            e.printStackTrace();
        }
        return list;
    }

    public static String getSimIccIds(Context context) {
        // Without READ_PHONE_STATE an empty string is returned before any telephony call.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String iccid = "";
        // The SIM serial from TelephonyManager leads the result; if it is empty nothing else is
        // looked up.
        iccid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        if (TextUtils.isEmpty(iccid)) {
            return "";
        }
        String result = iccid;
        // From LOLLIPOP_MR1 each active subscription's ICCID that differs from the first one is
        // appended after a comma, e.g. first A with subscriptions A and B gives A,B; any
        // exception, such as a null subscription list, keeps what was built so far.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                for (SubscriptionInfo subInfo : subscriptionManager.getActiveSubscriptionInfoList()) {
                    if (subInfo != null) {
                        if ((!TextUtils.isEmpty(subInfo.getIccId()))) {
                            if (!subInfo.getIccId().equals(iccid)) {
                                result = result + "," + subInfo.getIccId();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
    /** Same as dpToPx(dpValue). */
    public static int dp2px(int dpValue) {
        return dpToPx(dpValue);
    }
}
