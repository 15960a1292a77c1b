/*
 * Obtains a server-issued device id and caches it in the "shield_sdk" shared preferences.
 * loadDeviceId hands back a cached id at once. Otherwise requestDeviceId gathers device traits,
 * encrypts them as JSON with AesUtil and posts them to the server. The traits are brand, screen
 * size, Wi-Fi MAC, root checks, OS version, serial, Android ID and up to three IMEIs. The
 * "deviceId" preference key is shared by the reads and by the success callback, so a stored id is
 * reused until the preferences are cleared.
 */
package com.dradera.zashield.business;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.listener.JsonListener;
import com.dradera.zashield.fnetwork.request.BaseRequest;
import com.dradera.zashield.fnetwork.request.JsonRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class DeviceUtil {

    /**
     * Same as loadDeviceId with a null env; getBaseUrl matches null to neither named environment
     * and so uses the production URL.
     */
    public static void getOrFetchDeviceId(final Context context, final DeviceIdListener listener) {
        loadDeviceId(context, listener, null);
    }

    public static void loadDeviceId(final Context context, final DeviceIdListener listener, String env) {
        // getCachedDeviceId gives an empty string when nothing is stored, and TextUtils.isEmpty
        // treats that and null alike, so either case starts a request.
        final String oldDeviceId = getCachedDeviceId(context);
        if (TextUtils.isEmpty(oldDeviceId)) {
            requestDeviceId(context, listener, env);
        } else {
            if (listener != null) {
                listener.onSuccess(oldDeviceId);
            }
        }
    }

    /**
     * Does not wait. It returns whatever is cached now, which is empty on the first call. The
     * fetch started here has no listener, so its id only becomes visible to later calls once
     * stored.
     */
    public static String getDeviceId(final Context context) {
        String deviceId = getCachedDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            getOrFetchDeviceId(context, null);
        }
        return deviceId;
    }

    /**
     * Returns null only when getSharedPreferences returns null; a missing key yields the empty
     * default.
     */
    static String getCachedDeviceId(final Context context) {
        final SharedPreferences sp = context.getSharedPreferences("shield_sdk", Context.MODE_PRIVATE);
        String oldDeviceId = null;
        if (sp != null) {
            oldDeviceId = sp.getString("deviceId", "");
        }
        return oldDeviceId;
    }

    /**
     * Runs asynchronously. The listener hears either the id or the error code, and only a success
     * writes the cache.
     */
    private static void requestDeviceId(final Context context, final DeviceIdListener listener, String env) {
        String url = ShieldUtil.getBaseUrl(env) + "auth/center/deviceMark/generateDeviceMark";


        JsonRequest request = HttpService.getInstance().createRequest(url, "POST", String.class, null);

        JSONObject jsonParams = null;
        jsonParams = new JSONObject();

        JSONObject paramObj = new JSONObject();
        String androidId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String serialNumber = Build.SERIAL;
        // Build.SERIAL is the fallback. On API 26 and up with READ_PHONE_STATE granted, it is
        // replaced by Build.getSerial(), which requires that permission there.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 26) {
                serialNumber = Build.getSerial();
            }
        }

        try {
            paramObj.put("deviceType", "ANDROID");
            paramObj.put("phone_brand", Build.BRAND); // 手机品牌
            paramObj.put("resolve_ratio", getResolution(context)); // 手机分辨率
            paramObj.put("mac", getWifiMacAddress(context)); // 手机物理地址
            paramObj.put("is_rooted", isRooted()); // 是否root
            paramObj.put("system_version", Build.VERSION.RELEASE); // 手机系统版本
            paramObj.put("", serialNumber);
            paramObj.put("android_id", androidId); // AndroidID

            // Takes up to three entries in list order, removing from the front so each size check
            // sees the next one. For example, four IMEIs fill imei1 to imei3 and the fourth is
            // dropped.
            List<String> imeiList = getImeiList(context);
            if (imeiList.size() > 0) {
                paramObj.put("imei1", imeiList.remove(0));
            }
            if (imeiList.size() > 0) {
                paramObj.put("imei2", imeiList.remove(0));
            }
            if (imeiList.size() > 0) {
                paramObj.put("imei3", imeiList.remove(0));
            }

            // Only the encrypted form of paramObj is sent, under jsonData. If a put above throws,
            // the catch leaves jsonParams without jsonData and the request is still executed.
            jsonParams.put("jsonData", AesUtil.encrypt(paramObj.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setJsonBody(jsonParams);
        request.execute(new JsonListener<String>() {
            @Override
            public void onSuccess(BaseRequest request, String deviceId) {
                // The listener is told before the id is persisted. The id is stored as returned,
                // so an empty id leaves the cache empty and the next load asks the server again.
                if (listener != null) {
                    listener.onSuccess(deviceId);
                }
                SharedPreferences sp = context.getSharedPreferences("shield_sdk", Context.MODE_PRIVATE);
                if (sp != null) {
                    sp.edit().putString("deviceId", deviceId).apply();
                }
            }

            @Override
            public void onError(BaseRequest request, int code, String error) {
                // Nothing is cached on failure, so the next loadDeviceId retries the request.
                if (listener != null) {
                    listener.onError(code);
                }
            }
        });
    }

    /**
     * Returns the default display's pixel width and height combined into one string, width first.
     */
    static String getResolution(Context context) {
        WindowManager windowsManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowsManager.getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        return widthPixels + "" + heightPixels;
    }

    /**
     * From API 23 the MAC is read from the wlan0 network interface rather than WifiManager. It
     * returns an empty string when wlan0 is not found, has no hardware address, or enumeration
     * throws; the exception is swallowed.
     */
    public static String getWifiMacAddress(Context context) {
        String mac = "";
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : interfaces) {
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {

                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }

                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format("", b));
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        mac = res1.toString();
                        return mac;
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Below API 23 the connected Wi-Fi info supplies the address, and the result stays
            // empty when the service or info is unavailable.
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo winfo = wm.getConnectionInfo();
                if (winfo != null) {
                    mac = winfo.getMacAddress();
                }
            }
        }
        return mac;
    }

    /**
     * Reports root if any check hits: the build tags contain test-keys, Superuser.apk exists, or a
     * `which su` lookup prints something via the xbin, bin, PATH or busybox variants. Checks stop
     * at the first hit, so the shell commands run only when the file checks fail.
     */
    public static boolean isRooted() {

        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e1) {
        }

        if (runCommandSucceeds("/system/xbin/which su")
                || runCommandSucceeds("/system/bin/which su")
                || runCommandSucceeds("which su")) {
            return true;
        }
        if (runCommandSucceeds("busybox which su")) {
            return true;
        }

        return false;

    }

    /**
     * A command counts as succeeding when it prints at least one line on standard output; the exit
     * status is not read. A failure to start it, such as a missing binary, gives false. The
     * process is destroyed in every path.
     */
    private static boolean runCommandSucceeds(String command) {
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

    }

    /**
     * Collects IMEI values, preferring system properties read through reflection on
     * SystemProperties.get(key, default) and falling back to TelephonyManager.getDeviceId. The raw
     * list holds only Strings. Any exception, including a getDeviceId call without
     * READ_PHONE_STATE, is printed, and the list built so far is returned.
     */
    public static ArrayList getImeiList(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ArrayList imeiList = new ArrayList<>();
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getIdMethod = clazz.getMethod("get", new Class[]{String.class, String.class});

            // The clazz receiver is ignored by invoke because get is static.
            String imeiStr = (String) getIdMethod.invoke(clazz, new Object[]{"", ""});
            String imeiStr2 = (String) getIdMethod.invoke(clazz, new Object[]{"", ""});

            // The second property is added first, so when both properties are present its value
            // comes before the first property's entries.
            if (!TextUtils.isEmpty(imeiStr2)) {
                imeiList.add(imeiStr2);
            }

            // With no first property, the default telephony slot is queried, then slots 1 and 2 on
            // API 23 and up, and the list returns immediately.
            if (TextUtils.isEmpty(imeiStr)) {
                String deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    imeiList.add(deviceId);
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    String sDeviceId2 = tm.getDeviceId(1);
                    if (!TextUtils.isEmpty(sDeviceId2)) {
                        imeiList.add(sDeviceId2);
                    }
                    String sDeviceId3 = tm.getDeviceId(2);
                    if (!TextUtils.isEmpty(sDeviceId3)) {
                        imeiList.add(sDeviceId3);
                    }
                }
                return imeiList;
            }


            // The first property holds comma-separated values; for example, "A,B" adds A then B.
            // With a single value, telephony slot 1 supplies the next entry on API 23 and up.
            String[] imeiArray = imeiStr.split(",");
            if (imeiArray != null && imeiArray.length > 0) {
                if (!android.text.TextUtils.isEmpty(imeiArray[0])) {
                    imeiList.add(imeiArray[0]);
                }

                if (imeiArray.length > 1) {
                    if (!android.text.TextUtils.isEmpty(imeiArray[1])) {
                        imeiList.add(imeiArray[1]);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String sDeviceId2 = tm.getDeviceId(1);
                        if (!TextUtils.isEmpty(sDeviceId2)) {
                            imeiList.add(sDeviceId2);
                        }
                    }
                }
            } else {
                // Reached when the property holds only commas; for example, "," splits to an empty
                // array. Slots 0 and 1 are then queried on API 23 and up.
                if (Build.VERSION.SDK_INT >= 23) {
                    String sDeviceId1 = tm.getDeviceId(0);
                    if (!TextUtils.isEmpty(sDeviceId1)) {
                        imeiList.add(sDeviceId1);
                    }

                    String sDeviceId2 = tm.getDeviceId(1);
                    if (!TextUtils.isEmpty(sDeviceId2)) {
                        imeiList.add(sDeviceId2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imeiList;
    }
}
