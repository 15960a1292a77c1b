/*
 * Reads the device's connection state, its Wi-Fi and cellular signal strength in dBm, and its
 * carrier from system services. getConnectType is the base for isWifi. The signal methods first
 * call isNetworkAvailable and isWifi, so each returns null unless the matching kind of network is
 * up. Most methods catch every Throwable and fall back to false, "unknown" or null, but getCarrier
 * catches nothing.
 */
package com.minofen.validate.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

@SuppressLint("MissingPermission") public class NetWorkUtil {

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			// If the context or the service is null, the NullPointerException is caught and false
			// is returned.
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			return networkInfo != null ? networkInfo.isAvailable() : false;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {

		}
		return false;
	}

	/**
	 * 判断当前是否为WiFi连接
	 */
	public static boolean isWifi(Context context) {

		String s = getConnectType(context);
		// getConnectType returns a non-null string on every path, so equals cannot fail on null
		// here.
		return s.equals("wifi");
	}

	/**
	 * 获取网络连接类型
	 */
	public static String getConnectType(Context context) {
		if (context == null) return "unknown";
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Wi-Fi is tested before mobile, so when both report CONNECTED the result is "wifi".
			if (info != null && "CONNECTED".equals(info.getState().name())) {
				return "wifi";
			} else {
				info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null && "CONNECTED".equals(info.getState().name())) {
					return "mobile";
				} else {
					return "unknown";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {

		}

		return "unknown";
	}


	/**
	 * 获取WiFi RSSI
	 */
	public static Integer getWifiSignalStrength(Context context) {

		Integer level = null;
		if (!isNetworkAvailable(context))
			return level;
		if (isWifi(context)) {
			//Wifi网络信号强度
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wmInfo = null != wm ? wm.getConnectionInfo() : null;
			// getRssi gives the signal level of the current Wi-Fi connection in dBm; a null
			// WifiManager or null connection info leaves the result null.
			level = wmInfo != null ? wmInfo.getRssi() : null;
		}
		return level;

	}

	/**
	 * 获得基站RSSI
	 */
	public static Integer getCellularSignalStrength(Context context) {
		Integer mCellularRssi = null;

		try {
			if (!isNetworkAvailable(context)) return mCellularRssi;
			//  非WIFI时才去获取基站信号
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// Reached on Android M and later when the coarse location permission has not been
				// granted at run time; the method returns null instead of asking for it.
				return mCellularRssi;
			}
			TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isWifi(context) && mTelephonyManager != null) {
				// Only the first entry of the list is examined. The four instanceof checks are
				// independent and at most one can match, WCDMA strength is read only from Jelly
				// Bean MR2 up, and any other cell type leaves the result null.
				List<CellInfo> allCellInfo = (List<CellInfo>) mTelephonyManager.getAllCellInfo();
				if (allCellInfo != null && allCellInfo.size() > 0) {
					if (allCellInfo.get(0) instanceof CellInfoGsm) {
						CellInfoGsm cellInfoCdma = (CellInfoGsm) allCellInfo.get(0);
						mCellularRssi = cellInfoCdma.getCellSignalStrength().getDbm();
					}

					if (allCellInfo.get(0) instanceof CellInfoCdma) {
						CellInfoCdma cellInfoCdma = (CellInfoCdma) allCellInfo.get(0);
						mCellularRssi = cellInfoCdma.getCellSignalStrength().getDbm();
					}

					if (allCellInfo.get(0) instanceof CellInfoWcdma) {
						CellInfoWcdma cellInfoCdma = (CellInfoWcdma) allCellInfo.get(0);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
							mCellularRssi = cellInfoCdma.getCellSignalStrength().getDbm();
						}
					}
					if (allCellInfo.get(0) instanceof CellInfoLte) {
						CellInfoLte cellInfoCdma = (CellInfoLte) allCellInfo.get(0);
						mCellularRssi = cellInfoCdma.getCellSignalStrength().getDbm();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {

		}
		return mCellularRssi;

	}

	/**
	 * 获取运营商类型
	 */
	@SuppressLint("MissingPermission")
	public static String getCarrier(Context ctx) {
		String type = "未知";
		// On Android M and later the subscriber id needs READ_PHONE_STATE at run time; without it
		// the method returns the default "未知".
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return type;
		}
		String iNum = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (iNum == null) {
			return type;
		}
		// The subscriber id begins with the mobile country code and the network code, and the
		// prefixes listed map to the three carriers named. Any other prefix keeps "未知".
		if (iNum.startsWith("46000") || iNum.startsWith("46002") || iNum.startsWith("46007")) {
			type = "中国移动";
		} else if (iNum.startsWith("46001")) {
			type = "中国联通";
		} else if (iNum.startsWith("46003")) {
			type = "中国电信";
		}
		return type;
	}

}
