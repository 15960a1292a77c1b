package com.dradera.gaiyou.intercept;

import android.content.Context;
import android.os.Build;

import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.zashield.business.ShieldUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the device and risk-control fields some business requests carry (credit apply, loan) to a
 * copy of the caller's parameters.
 */
public class ParamsWrapper {

    /**
     * The parameters plus device id, shield device id, ip, location and device model.
     */
    public static Map<String, Object> addCommonParams(Context context, Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        putIfAbsent(result, "deviceId", DeviceUtil.getDeviceId());
        putIfAbsent(result, "ddId", context != null ? ShieldUtil.getDeviceId(context) : null);
        putIfAbsent(result, "ip", DeviceUtil.getIpAddress());
        putIfAbsent(result, "geoLocation", BasePreferenceUtil.getValue("gps_location", ""));
        putIfAbsent(result, "deviceModel", Build.BRAND + "_" + Build.MODEL);
        putIfAbsent(result, "platform", "android");
        return result;
    }

    /**
     * Risk-control fields for a loan request; the same device fields as addCommonParams.
     */
    public static Map<String, Object> addRiskManagement(Context context, Map<String, Object> params) {
        return addCommonParams(context, params);
    }

    private static void putIfAbsent(Map<String, Object> map, String key, Object value) {
        if (value != null && !map.containsKey(key)) {
            map.put(key, value);
        }
    }
}
