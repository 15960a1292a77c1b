/*
 * Decides whether the connected Wi-Fi network uses any key management, and returns true unless the
 * matching saved configuration turns out to be open.
 */
package com.dradera.gaiyou.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class WifiUtil
{

    // 判断当前wifi是否为安全wifi
    public static boolean isConnectedWifiSecured(Context context) {
        // Default result. A missing WifiManager, a short SSID, no matching configuration or any
        // exception all leave this true.
        boolean isSafe = true;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();
                List<WifiConfiguration> allWifiList = wifiManager.getConfiguredNetworks();
                String connectedSSID = connectedWifiInfo.getSSID();
                // An SSID that is null or at most two characters long is treated as secured
                // without checking the saved configurations.
                if (connectedSSID == null || connectedSSID.length() <= 2) {
                    return isSafe;
                }
                // A quoted SSID such as "Home" is reduced to Home. Configured SSIDs get the same
                // treatment below so the two compare equal.
                if (connectedSSID.startsWith("\"") && connectedSSID.endsWith("\"")) {
                    connectedSSID = connectedSSID.substring(1, connectedSSID.length() - 1);
                }
                if (allWifiList != null && allWifiList.size() > 0) {
                    for (WifiConfiguration wifiConfig : allWifiList) {
                        // Only a configuration marked CURRENT is considered. A CURRENT entry with
                        // no name, or with a name that differs from the connected SSID ignoring
                        // case, is skipped.
                        if (wifiConfig != null && wifiConfig.status == WifiConfiguration.Status.CURRENT) {
                            String configSSID = null;
                            if (!TextUtils.isEmpty(wifiConfig.SSID)) {
                                configSSID = wifiConfig.SSID;
                                if (wifiConfig.SSID.startsWith("\"") && wifiConfig.SSID.endsWith("\"")) {
                                    configSSID = wifiConfig.SSID.substring(1, wifiConfig.SSID.length() - 1);
                                }
                            }
                            if (!TextUtils.isEmpty(connectedSSID) && !connectedSSID.equalsIgnoreCase(configSSID)) {
                                continue;
                            }
                            // Bit 0 of allowedKeyManagement is WifiConfiguration.KeyMgmt.NONE, so
                            // an open network yields false. The first match ends the search.
                            isSafe = !wifiConfig.allowedKeyManagement.get(0);
                            return isSafe;
                        }
                    }
                }
            } catch (Exception e) {
                // Any error, including a null connection info, is printed and the method falls
                // through to return the default true.
                e.printStackTrace();
            }
        }
        return isSafe;
    }
}
