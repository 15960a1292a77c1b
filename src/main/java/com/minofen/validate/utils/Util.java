/*
 * Builds a DeviceInfo from Build fields, system services, system properties and /proc files;
 * getDeviceInfo calls most of the private readers below, and each read is made afresh on every
 * call. The remaining helpers work independently of one another. They copy or read the bundled
 * "model" file, pick a camera preview size by aspect ratio and read manifest meta-data. Others
 * store longs in one preferences file, run asset JavaScript in a WebView and make a hex MD5
 * string. Most readers catch their own errors and fall back to an empty string or zero.
 */
package com.minofen.validate.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.minofen.validate.model.DeviceInfo;
import com.minofen.validate.network.devicefp.DeviceInfomation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.FROYO)
public class Util {
    /**
     * Copies the asset "model" to the app's external files dir. An existing file is kept as is, so
     * the asset is copied at most once for that dir. An IO error is printed and the partial copy is
     * removed, so the next call copies again.
     */
    public static void copyModels(Context context) {
        File cascade = new File(context.getExternalFilesDir(null), "model");
        if (cascade.exists()) {
            return;
        }
        // Both streams start as null so that the finally block can close whichever of them was
        // actually opened.
        InputStream is = null;
        BufferedOutputStream os = null;
        try {
            is = context.getAssets().open("model");
            BufferedInputStream bis = new BufferedInputStream(is);
            os = new BufferedOutputStream(new FileOutputStream(cascade));
            // Copies in 1024-byte chunks, writing only len bytes each pass, because the last read
            // may fill just part of the buffer.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = bis.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            // Closing here flushes the buffered output on the success path; the closeQuietly calls
            // in finally then repeat the close harmlessly.
            os.close();
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Closing before delete releases the file handle, so the partial file can be removed.
            closeQuietly(os);
            cascade.delete();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Keeps only landscape sizes, finds those whose width/height ratio is closest to w/h, and
     * returns the first of them with a side under 1000, else the first closest one. Example:
     * w=1920, h=1080 (ratio 1.778) with 1280x720, 1920x1080 and 640x480 gives diffs 0, 0 and
     * 0.444; 1280x720 has height 720 < 1000 and is returned. The list is copied so the removals
     * leave the caller's list unchanged. With no landscape size, result is empty and get(0)
     * throws.
     */
    public static Camera.Size getBestPrevewSize(List<Camera.Size> sizes, int w, int h) {
        // only landscape sizes are considered
        sizes = new ArrayList<>(sizes);
        float t = Float.MAX_VALUE;

        Iterator<Size> iter = sizes.iterator();
        while (iter.hasNext()) {
            Size size = iter.next();
            if (size.width <= size.height) {
                iter.remove();
                continue;
            }

            // tmp is the distance between this size's ratio and the target ratio; t ends as the
            // smallest distance seen.
            float tmp = Math.abs(1.f * size.width / size.height - 1.f * w / h);
            if (t > tmp)
                t = tmp;
        }

        List<Size> result = new ArrayList<>();
        for (Size size : sizes) {
            // Exact float equality holds because the same expression is recomputed on the same
            // values.
            float tttt = Math.abs(1.f * size.width / size.height - 1.f * w / h);
            if (t == tttt) {
                result.add(size);
            }
        }

        for (Size size : result) {
            if (size.height < 1000 || size.width < 1000)
                return size;
        }
        return result.get(0);
    }

    /**
     * Reads the raw resource named "model" from this package into memory and returns its bytes; on
     * an IO error the bytes read so far, possibly none, are returned. If no such resource exists,
     * getIdentifier gives 0 and openRawResource throws a runtime exception that is not caught
     * here.
     */
    public static byte[] readModel(Context context) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            inputStream = context.getResources().openRawResource(context.getResources()
                    .getIdentifier("model", "raw", context.getPackageName()));
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Fills every DeviceInfo field in turn from the readers below plus DeviceInfomation and
     * NetWorkUtil; the jailbreak flag is fixed at 0 and the SDK version is a constant string.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOsType("android");
        deviceInfo.setOsInfo(android.os.Build.VERSION.RELEASE);
        deviceInfo.setDeviceModel(android.os.Build.MODEL);
        deviceInfo.setDeviceManufacturer(android.os.Build.BRAND);
        deviceInfo.setDeviceName(android.os.Build.MANUFACTURER);
        deviceInfo.setAndroidVersion(android.os.Build.VERSION.RELEASE);
        deviceInfo.setOsVersion(android.os.Build.DISPLAY);
        deviceInfo.setDeviceUser(android.os.Build.USER);
        // The device family field is filled with the Wi-Fi MAC address.
        deviceInfo.setDeviceFamily(getMacAddress(context));
        deviceInfo.setLocate(Locale.getDefault().getLanguage());
        deviceInfo.setBaseBandVersion(android.os.Build.BRAND);
        deviceInfo.setBaseBandVersion(getBasebandVersion(context));
        deviceInfo.setKernelVersion(getKernelVersion());
        deviceInfo.setCpu(getCpuName());
        deviceInfo.setMemory(getMemorySize(context));
        deviceInfo.setScreenResolution(getScreenSize(context));
        deviceInfo.setPhoneNumber(DeviceInfomation.getPhoneNumber(context));
        deviceInfo.setSystemType(getArchType());
        deviceInfo.setAppVersion(getAppVersion(context));
        deviceInfo.setIsEmulator(isEmulator(context));
        deviceInfo.setConnectType(NetWorkUtil.getConnectType(context));
        deviceInfo.setIsJailbroken(0);
        deviceInfo.setSdkVersion("20170808");

        return deviceInfo;
    }

    private static final String INFO_API = "/person/info";
    private static final String REG_API = "/person/create";
    private static final String VERIFY_API = "/person/verify";

    /**
     * Returns the string stored under key in the application's manifest meta-data: null when there
     * is no meta-data bundle or no such key, and "" only when the package lookup fails.
     */
    public static String getPackagetMetaData(Context appContext, String key) {
        PackageManager packageManager = appContext.getPackageManager();
        ApplicationInfo ai = null;
        String channel = "";
        try {
            ai = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            channel = ai.metaData != null ? ai.metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Runs cat on /proc/version, joins all output lines, and returns the word after the first
     * "version ". Example: "Linux version 4.4.153-g1 (builder@host) ..." gives "4.4.153-g1".
     * Returns "" if the command cannot start or prints nothing, or if no space follows the
     * version, since substring(0, -1) throws and is caught.
     */
    private static String getKernelVersion() {
        String kernelVersion = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
            return kernelVersion;
        }

        // get the output line
        InputStream is = process.getInputStream();
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr, 8 * 1024);
        String result = "";
        String line;
        try {
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(br);
            // The process is destroyed once its output is read so it does not linger.
            process.destroy();
        }

        // get the kernel version column
        try {
            if (!result.equals("")) {
                String keyword = "version ";
                int index = result.indexOf(keyword);
                line = result.substring(index + keyword.length());
                index = line.indexOf(" ");
                kernelVersion = line.substring(0, index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return kernelVersion;
    }


    /**
     * Returns the first number on the first line of /proc/meminfo, the MemTotal value in kB on
     * Linux, as a decimal string, or "0" if the file cannot be read. Example: "MemTotal:  3809284
     * kB" splits on whitespace into [MemTotal:, 3809284, kB] and gives "3809284".
     */
    private static String getMemorySize(Context context) {
        String memSize;
        long totalMem = 0;
        ActivityManager am;
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String[] arrayOfString = br.readLine().split("\\s+");
            totalMem = Integer.valueOf(arrayOfString[1]).intValue();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        memSize = String.valueOf(totalMem);
        return memSize;
    }

    /**
     * Returns the whole text of /proc/cpuinfo with a newline after each line, not only a name, or
     * "" when it cannot be read.
     */
    public static String getCpuName() {
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = "";
            StringBuffer cpuInfo = new StringBuffer();
            while ((text = br.readLine()) != null) {
                cpuInfo.append(text + "\n");
            }
            return cpuInfo.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fr);
        }
        return "";
    }

    /**
     * Closes c if it is not null and drops any IOException, so cleanup paths can pass streams that
     * were never opened or are already closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Gives "width*height" in pixels from the resources' display metrics, e.g. "1080*1920".
     */
    private static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
    }

    /**
     * Returns this package's versionName, or "" if the lookup throws; versionName itself may be
     * null when the manifest sets none.
     */
    private static String getAppVersion(Context context) {
        try {
            PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (null != mPackageInfo) {
                return mPackageInfo.versionName;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns 1 when the telephony device id equals the fixed fifteen-character string, or when
     * Build.MODEL is "sdk" or "google_sdk", else 0. Any exception, such as a missing permission
     * for getDeviceId, also yields 0.
     */
    private static int isEmulator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (imei != null && imei.equals("000000000000000")) {
                return 1;
            }
            return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk")) ? 1 : 0;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns the MAC from the current Wi-Fi connection info, or "" if there is none; exceptions
     * are not caught here.
     */
    private static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return (info != null) ? info.getMacAddress() : "";
    }

    /**
     * Reads the gsm.version.baseband system property by reflection on android.os.SystemProperties,
     * passing "no message" as the default for an unset property; any reflection failure gives "".
     */
    private static String getBasebandVersion(Context context) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object systemProperties = c.newInstance();
            Method getMethod = c.getMethod("get", new Class[]{String.class, String.class});
            return (String) getMethod.invoke(systemProperties, new Object[]{"gsm.version.baseband", "no message"});
        } catch (Exception e) {
            return "";
        }
    }

    public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";

    /**
     * Returns "64" when the ro.product.cpu.abilist64 property is non-empty, else "32"; a
     * reflection failure reads as empty and so also gives "32".
     */
    public static String getArchType() {
        return getSystemProperty(CPU_ARCHITECTURE_KEY_64, "").length() > 0 ? CPU_ARCHITECTURE_TYPE_64 : CPU_ARCHITECTURE_TYPE_32;
    }

    /**
     * Calls the static SystemProperties.get reflectively, so the receiver passed to invoke is
     * ignored; on any exception the value stays defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class<?>[]{String.class, String.class});
            value = (String) (get.invoke(c, new Object[]{key, ""}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Name of the single preferences file shared by the two methods below.
     */
    private static final String COM_ZA_DRAGON_SP = "COM_ZA_DRAGON_SP";
    private static String latuValue = "";
    private static String longValue = "";

    /**
     * Returns 0 when the key is absent.
     */
    public static long getSharedPreferencesLong(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(COM_ZA_DRAGON_SP, 0);
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * commit writes synchronously, so this blocks until the value is stored; a null value throws
     * when unboxed for putLong.
     */
    public static void putSharedPreferencesLong(Context context, String key, Long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(COM_ZA_DRAGON_SP, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 通过 webview 加载 Asset 目录下的 js
     *
     * @param webView
     * @param fileName
     */
    public static void webViewLoadLocalJs(WebView webView, String fileName) {

        // The javascript: prefix makes loadUrl run the text in the current page; if the asset
        // cannot be read the null result is concatenated as the text "null".
        String dragonOutPut = "javascript:" + assetFile2Str(webView.getContext(), fileName);
        webView.loadUrl(dragonOutPut);

    }


    /**
     * Reads an asset as text, drops lines whose first non-blank characters are //, and joins the
     * rest with nothing between them; returns null on any exception. Example: "var a=1;", "  //
     * note", "a++;" give "var a=1;a++;". Dropping line comments matters because, with no newlines
     * kept, one would swallow all the code after it.
     */
    public static String assetFile2Str(Context c, String urlStr) {
        InputStream in = null;
        try {
            in = c.getAssets().open(urlStr);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuilder total = new StringBuilder();
            do {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // skip single-line comments
                if (line.matches("^\\s*\\/\\/.*")) {
                    continue;
                }
                total.append(line);
            } while (line != null);
            bufferedReader.close();
            in.close();
            return total.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the stream when an exception skipped the close above; closing twice on
            // success is harmless.
            if (null != in) try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 获取字符串的MD5加密串
     *
     * @param msg 需要被加密的字符串
     * @return MD5
     */
    public static String md5(String msg) {
        // Null or empty input gives "" instead of a digest.
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] bts = md.digest(msg.getBytes());
            String des = "";
            String tmp = null;
            for (int i = 0; i < bts.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255; a one-digit hex value gets
                // a leading zero, so 10 becomes "0a" and the 16 bytes always give 32 characters.
                tmp = (Integer.toHexString(bts[i] & 0xFF));
                if (tmp.length() == 1) {
                    des += "0";
                }
                des += tmp;
            }
            return des;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


}
