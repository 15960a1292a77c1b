/*
 * Static helpers that read device, hardware and system facts and return them mostly as strings.
 * Values come from Android system services, Build, system properties read through reflection,
 * files under /proc and SharedPreferences. Most helpers catch failures and return an empty string,
 * zero or false instead of throwing. saveDid and getSavedDid share one preferences file and key,
 * so a saved device ID is what getSavedDid later returns.
 */
package com.minofen.validate.network.devicefp;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;

public class DeviceInfomation {

    /**
     * On API 23 and above this returns an empty string whether or not READ_PHONE_STATE is granted;
     * only older releases read the ID from TelephonyManager.
     */
    public static String getIMEIStr(Context context){
        String IMEIStr = "";
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
                IMEIStr = "";
            }
        } else {
            IMEIStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return IMEIStr;
    }

  /*
   * 判断ROOT
   * **/
  public static boolean isRoot() {

      boolean rooted = false;

      try {
          // True when an su binary exists at either of the two checked paths; a failing file check
          // leaves the result false.
          if ((!new File("/system/bin/su").exists())
                  && (!new File("/system/xbin/su").exists())) {
              rooted = false;
          } else {
              rooted = true;
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
      return rooted;

  }

    /*
 * 判断模拟器
 * **/
    public static boolean isEmulator(Context context) {
        // Returns true when the IMEI equals the hardcoded constant or Build.MODEL is "sdk" or
        // "google_sdk", and false on any exception; on API 23 and above the IMEI is empty, so only
        // the model check applies there.
        try {
            String imeiStr = getIMEIStr(context);
            if (imeiStr != null && imeiStr.equals("000000000000000") ) {return  true;}
            return ((Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk")));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取cpu 基带版本
     */
    public static String getBaseBandVersion() {
        // Reads the property through reflection on the hidden SystemProperties class; an unset
        // property yields "no message", and any reflection failure leaves the empty string.
        String ver = "";
        try {
            Class sysPropsClass = Class.forName("android.os.SystemProperties");
            Object invoker = sysPropsClass.newInstance();
            Method getMethod = sysPropsClass.getMethod("get", new Class[] { String.class,
                    String.class });
            ver = (String) getMethod.invoke(invoker, new Object[] {
                    "gsm.version.baseband", "no message" });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * 获取linux 内核版本
     */
    public static String getLinuxCore_Ver() {
        // Runs cat on /proc/version, joins all output lines, then takes the token between the
        // first "version " and the next space. Example: "Linux version 4.14.116 (build@host) ..."
        // gives "4.14.116". A failed exec returns the empty string, and a missing space after the
        // version throws IndexOutOfBoundsException, which is caught and also leaves the empty
        // string.
        Process process = null;
        String kernelVersion = "";
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
            return kernelVersion;
        }
        // get the output line
        InputStream outs = process.getInputStream();
        InputStreamReader isrout = new InputStreamReader(outs);
        BufferedReader brout = new BufferedReader(isrout, 8 * 1024);

        String result = "";
        String line;
        // get the whole standard output string
        try {
            while ((line = brout.readLine()) != null) {
                result += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                brout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // destroy runs in finally so the child process is ended even when reading fails.
            process.destroy();
        }

        try {
            if (result != "") {
                String Keyword = "version ";
                int index = result.indexOf(Keyword);
                line = result.substring(index + Keyword.length());
                index = line.indexOf(" ");
                kernelVersion = line.substring(0, index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return kernelVersion;
    }

    /**
     * 获取系统总内存大小
     */
    public static String getTotalMemory() {
        // Parses the first line of /proc/meminfo, the MemTotal line given in kB, into whole
        // gigabytes rounded down. Example: "MemTotal: 3912345 kB" splits into three tokens;
        // 3912345 * 1024 = 4006241280 bytes, and three divisions by 1024 give 3, so "3GB". An
        // IOException returns "0GB".
        long totalMemorySize = 0;
        String dir = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(dir);
            // BufferedReader可读取每一行，用回车符标识
            BufferedReader br = new BufferedReader(fr, 8192);
            String totalMemorySizeLine = br.readLine();
            String[] subMemorySizeLine = totalMemorySizeLine.split("\\s+");
            for (String temp : subMemorySizeLine) {

            }

            // The 1024L literal makes the multiplication long, so large kB values do not overflow
            // int.
            totalMemorySize = Integer.valueOf(subMemorySizeLine[1]).intValue() * 1024L;

            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return String.valueOf(totalMemorySize / 1024 / 1024 / 1024) + "GB";
    }

    /***
     * 获取屏幕信息
     * **/
    public static String getScreenInfo(Context context) {
        // Returns width and height in pixels as "width*height", for example "1080*2340", from the
        // resources' display metrics, which follow the current orientation.
        String screenInfo = null;
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        screenInfo = String.valueOf(screenWidth) + "*"
                + String.valueOf(screenHeight);
        return screenInfo;

    }

    /***
     * 获取手机号码
     * **/
    public static String getPhoneNumber(Context context) {
        // On API 23 and above both branches return an empty string; only older releases read the
        // line number from TelephonyManager.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_SMS)!=PackageManager.PERMISSION_GRANTED){
                return "";
            }
            return "";
        }
        String number = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        return number;
    }

    /**
     * 获取经纬度
     */
    public static String[] getLatLng(Context context) {
        // Returns {latitude, longitude} as strings, or two empty strings when location permission
        // is missing, no provider is enabled or no last known fix exists. GPS is preferred, and
        // the network provider is consulted only when GPS is disabled, so an enabled GPS without a
        // stored fix also gives empty strings. Only cached fixes are read; no location update is
        // requested.
        double[] lat = new double[]{0.0D};
        double[] lng = new double[]{0.0D};
        String[] latLng = new String[]{"",""};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                return latLng;
            }
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latLng[0] = location.getLatitude()+"";
                latLng[1] = location.getLongitude()+"";
            }
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                lat[0] = location.getLatitude();
                lng[0] = location.getLongitude();
                latLng[0] = lat[0]+"";
                latLng[1] = lng[0]+"";
            }
        }
        return latLng;
    }

    /**获取MAC地址
     *需要 android.permission.ACCESS_WIFI_STATE 权限
     */

    public static String getLocalMac(Context context){
        // Any exception, including a missing Wi-Fi service, returns an empty string.
        WifiManager wifi = null;
        try {
            try {
                wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        } catch (Throwable t) {
        }
        return "";
    }

    /***
     * 获取cpu序列号
     */
    public static String getCPUSerial() {
        // Scans at most 99 lines of /proc/cpuinfo and takes the trimmed text after the colon on
        // the first line containing "Serial"; if no such line is found or the read fails, the
        // fixed default string is returned.
        String cpu = "0000000000000000";
        try {
            try {
                Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
                InputStreamReader ir = new InputStreamReader(process.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                for (int i = 1; i < 100; i++) {
                    String line = input.readLine();
                    if (line != null) {
                        if (line.indexOf("Serial") > -1) {
                            cpu = line.substring(line.indexOf(":") + 1, line.length()).trim();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                input.close();
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cpu;
        } finally {
            // The return in finally makes the method return cpu even if an Error escapes the inner
            // block.
            return cpu;
        }
    }

    /*
     *保存did
     */

    public static void saveDid(Context context,String did){
        // Same file and key that getSavedDid reads. commit() blocks until the value is written.
        SharedPreferences sp=context.getSharedPreferences("minofen",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("DiD",did);
        editor.commit();
    }
    /*
    * 判断是否取得了did
    * */
    public static String getSavedDid(Context context){
        // Returns null when no device ID has been saved.
        SharedPreferences sp=context.getSharedPreferences("minofen",Context.MODE_PRIVATE);
        return sp.getString("DiD",null);
    }

/*
*获取内置存储空间
* **/
    public static String getTotalStorage() {
        // 取得系统目录路径
        File path = Environment.getRootDirectory();
        // Multiplies available blocks by block size on the system root directory and truncates to
        // whole gigabytes. Example: 4096-byte blocks with 1,000,000 available give 4096000000
        // bytes, which is 3 after three divisions by 1024, so "3GB".
        StatFs sf = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        // 空闲的数据块的数量
        long availCount = sf.getAvailableBlocks();
        // 返回空闲空间(GB)
        long totalSize = blockSize * availCount / 1024 / 1024 / 1024;
        return totalSize + "GB";
    }

    /*
    * 获取可用RAM
    *
    * **/
    public static String getValStorage(Context context) {
        // Reports currently available RAM from ActivityManager, formatted for display by
        // Formatter.formatFileSize.
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(outInfo);

        return Formatter.formatFileSize(context, outInfo.availMem);
    }


    /*
* 获取SD卡空间
* **/
    public static String getSDStorage(Context context) {
        try {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                // The cast makes block size times block count a long product; as int, 4096-byte
                // blocks times 16,000,000 blocks, about 65.5 billion, would overflow. The result
                // is total external storage capacity, and any exception returns an empty string.
                return Formatter.formatFileSize(context, (long) stat.getBlockSize() * stat.getBlockCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * 获取USB调试状态
     */
    public static boolean isDebug(Context context) {
        // True when the ADB_ENABLED setting is above zero; an unset setting counts as 0, meaning
        // off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
    }


}
