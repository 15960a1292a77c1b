/*
 * Builds request parameter maps before they reach the HTTP layer. Each public builder first writes
 * shared session and request fields into the caller's map, which is changed in place. It then adds
 * a nested clientData object of app and device details, and packs the whole map as JSON under
 * "param", either plain, MD5-signed or RSA-encrypted. Every result also carries WRAPPER_KEY mapped
 * to itself. When such fields reach ParameterIntercept as a form body, that interceptor forwards
 * the request unchanged instead of filling and encrypting it a second time.
 */
package com.dradera.gaiyou.intercept;

import android.os.Build;
import android.text.TextUtils;

import com.finance.lib.util.DateFormatUtil;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.MD5Util;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.zashield.business.ShieldUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 网络请求参数封装工具类
 */

public class NetworkWrapper {
    /**
     * Default partner number, written only when the caller's map has no non-empty partnerNo.
     */
    private static final String PARTNER = "NYDDXJD";
    private static final String APP_VERSION = "1.0.0";
    /**
     * Used as both key and value of the marker field; ParameterIntercept only checks whether this
     * key is present.
     */
    public static final String WRAPPER_KEY = "dd_wrapper_sign";

    /**
     * 转换参数为无加密无签名格式，适用于无需签名，无加密的协议
     */
    public static Map toPlainParams(Map params) {
        Map hashMap = new HashMap();
        fillCommonParams(params);
        fillClientData(params);
        // params now holds clientData as a JSONObject, so it nests as an object inside the JSON
        // text rather than as a quoted string.
        hashMap.put("param", new JSONObject(params).toString());
        hashMap.put(WRAPPER_KEY, WRAPPER_KEY);
        return hashMap;
    }

    /**
     * 转换参数为加密格式，适用于无需签名，有加密的协议
     */
    public static Map toEncryptedParams(Map params) {
        Map hashMap = new HashMap();
        fillCommonParams(params);
        fillClientData(params);
        // Set after fillCommonParams, so it replaces any caller partnerNo or the PARTNER default;
        // the outer partnerno field below reads this same value.
        params.put("partnerNo", "NYDDSF");
        String json = new JSONObject(params).toString();
        LogUtil.d("http_request", json);
        String encrypted = RSAUtil.encrypt(json);
        // As ParameterIntercept does: when the key can't encrypt, the plain JSON goes (a null field fails in Retrofit).
        hashMap.put("param", TextUtils.isEmpty(encrypted) ? json : encrypted);
        // These outer fields stay readable next to the encrypted param; versionCode is the string
        // "100", the same as inside clientData.
        hashMap.put("platform", "android");
        hashMap.put("channel", "DianDian");
        hashMap.put("partnerno", params.get("partnerNo"));
        hashMap.put("versionCode", String.valueOf(100));
        hashMap.put(WRAPPER_KEY, WRAPPER_KEY);
        return hashMap;
    }

    /**
     * Same as toPlainParams: common fields added, sent as plain "param" JSON without signature.
     */
    public static Map wrap(Map params) {
        return toPlainParams(params);
    }

    /**
     * The encrypted parameters of toEncryptedParams as a ready form body, for @Body requests of
     * the quick-pay ids. The wrapper mark in it makes ParameterIntercept pass the body on as is.
     */
    public static RequestBody wrapBody(Map params) {
        Map wrapped = toEncryptedParams(params);
        FormBody.Builder builder = new FormBody.Builder();
        // HashMap iteration order is unspecified, so form field order can differ between calls;
        // null keys or values are skipped rather than sent as text.
        for (Object key : wrapped.keySet()) {
            Object value = wrapped.get(key);
            if (key != null && value != null) {
                builder.add(key.toString(), value.toString());
            }
        }
        return builder.build();
    }

    /**
     * 转换参数为请求格式
     *
     * @param signMode true：签名模式；false：无签名模式
     */

    public static Map toSignedParams(Map params, boolean signMode) {
        // Without signing, the result is exactly toPlainParams, with no time or sign field.
        if (!signMode) {
            return toPlainParams(params);
        }
        Map hashMap = new HashMap();
        fillCommonParams(params);
        fillClientData(params);
        JSONObject jsonObject = new JSONObject(params);
        try {
            // time must be in the object before buildSign reads it; it is milliseconds since the
            // epoch and enters the sign text as its decimal digits.
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("sign", buildSign(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("param", jsonObject.toString());
        hashMap.put(WRAPPER_KEY, WRAPPER_KEY);
        return hashMap;
    }

    /**
     * Joins nyddxjd, creditCardDto.cardNo, creditCardDto.phoneNo, orderNo, userId, reqNo, time and
     * phoneNo, then returns the uppercase MD5 hex. Absent keys add an empty string, so cardNo "c",
     * phoneNo "p", userId "7", reqNo "r" and time 5 give "nyddxjdcp7r5". If creditCardDto is
     * absent, the exception is caught and "" is returned.
     */
    public static String buildSign(JSONObject params) {
        String sign = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("nyddxjd");
            stringBuilder.append(params.optJSONObject("creditCardDto").optString("cardNo"));
            stringBuilder.append(params.optJSONObject("creditCardDto").optString("phoneNo"));
            stringBuilder.append(params.optString("orderNo"));
            stringBuilder.append(params.optString("userId"));
            stringBuilder.append(params.optString("reqNo"));
            stringBuilder.append(params.optString("time"));
            stringBuilder.append(params.optString("phoneNo"));
            String signOrigin = stringBuilder.toString();
            LogUtil.d("sign origin string : " + signOrigin);
            sign = MD5Util.md5(signOrigin).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    private static void fillCommonParams(Map params) {
        // apiVersion and partnerNo keep a non-empty caller value, while applyNo, reqNo and the
        // dates are overwritten on every call.
        if (params.get("apiVersion") == null || TextUtils.isEmpty(params.get("apiVersion").toString())) {
            params.put("apiVersion", APP_VERSION);
        }
        params.put("applyDate", DateFormatUtil.getCurrentTime());
        params.put("applyNo", UUID.randomUUID());
        params.put("reqDate", DateFormatUtil.getCurrentTime());
        if (params.get("partnerNo") == null || TextUtils.isEmpty(params.get("partnerNo").toString())) {
            params.put("partnerNo", PARTNER);
        }
        params.put("ddId", ShieldUtil.getDeviceId(DianDianApplication.getInstance()));
        params.put("reqNo", UUID.randomUUID().toString());
        params.put("reqDate", DateFormatUtil.getCurrentTime());
        params.put("ip", DeviceUtil.getIpAddress());
        // A non-empty session userId replaces any caller value, whereas userName below is filled
        // only when the caller left it out.
        String str = UserManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(str)) {
            params.put("userId", str);
        }
        if (params.get("userName") == null) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            if (null != userInfoBean) {
                String userName = userInfoBean.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    params.put("userName", userName);
                }
            }
        }
        // thirdUserNo and accessKey are added only when the session has them; otherwise any
        // caller-supplied value stays.
        str = UserManager.getInstance().getThirdUserNo();
        if (!TextUtils.isEmpty(str)) {
            params.put("thirdUserNo", str);
        }
        str = UserManager.getInstance().getAccessKey();
        if (!TextUtils.isEmpty(str)) {
            params.put("accessKey", str);
        }
    }

    /**
     * Collects app and device details into one JSONObject under clientData. An exception stops the
     * filling, but the fields already put are still stored, so clientData may be partial yet is
     * always present.
     */
    private static void fillClientData(Map params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionName", APP_VERSION);
            jsonObject.put("versionCode", String.valueOf(100));
            jsonObject.put("platform", "android");
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("channel", "");
            jsonObject.put("deviceId", DeviceUtil.getDeviceId());
            jsonObject.put("androidId", DeviceUtil.getAndroidId());
            jsonObject.put("IMEI", DeviceUtil.getImei());
            jsonObject.put("macAddr", DeviceUtil.getMacAddress());
            jsonObject.put("location", BasePreferenceUtil.getValue("gps_location", ""));
            jsonObject.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());

            String getuiCid = (String) BasePreferenceUtil.getValue("getui_cid", "");
            String xingeToken = (String) BasePreferenceUtil.getValue("xinge_token", "");
            jsonObject.put("getui_cid", getuiCid);
            jsonObject.put("xinge_token", xingeToken);
        } catch (Exception e) {
        }
        params.put("clientData", jsonObject);
    }
}
