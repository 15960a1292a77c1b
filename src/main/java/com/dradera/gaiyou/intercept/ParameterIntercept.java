/*
 * OkHttp interceptor that rewrites outgoing requests into the server's parameter format. It reads
 * the request's form fields, adds shared session, device and client fields, and signs a few API
 * ids. Then, depending on the id query parameter, it RSA-encrypts the JSON, AES-encrypts it or
 * leaves it plain, and sends the result as the form field param. The order matters: signRequest
 * reads fields that fillCommonFields writes, and encryptBody may change partnerNo before
 * encryptForAes copies it out. Requests built by NetworkWrapper are recognised by its marker field
 * and forwarded untouched.
 */
package com.dradera.gaiyou.intercept;

import android.os.Build;
import android.text.TextUtils;

import com.finance.lib.http.requestId.EncryptionRequest;
import com.finance.lib.util.DateFormatUtil;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.AesUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.MD5Util;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.zashield.business.ShieldUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ParameterIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String method = original.method();
        Request.Builder requestBuilder = original.newBuilder();
        // A repeated form field name keeps only its last value; a non-form body adds nothing here,
        // so that request gets only the generated fields.
        HashMap<String, String> map = new HashMap<>();
        FormBody.Builder builder = new FormBody.Builder();
        if (original.body() instanceof FormBody) {
            FormBody oldRequestFormBody = (FormBody) original.body();
            for (int i = 0; i < oldRequestFormBody.size(); i++) {
                map.put(oldRequestFormBody.name(i), oldRequestFormBody.value(i));
            }
        }
        // The marker means NetworkWrapper already filled and packed the fields, so the original
        // request goes on unchanged.
        if (map.get(NetworkWrapper.WRAPPER_KEY) != null) {
            LogUtil.d("http_request", new JSONObject(map).toString());
            return chain.proceed(original);
        }

        fillCommonFields(map);
        fillClientData(map);
        signRequest(map, chain);
        // encryptBody gives null for ids that need no RSA, and the plain JSON of the map is used
        // instead.
        String request = encryptBody(map, chain);
        if (TextUtils.isEmpty(request)) {
            request = new JSONObject(map).toString();
        }
        LogUtil.d("http_request", original.url().toString() + "\n===============" + request);
        // partnerNo is read after encryptBody, so quick-pay ids see NYDDSF here; for non-bank ids
        // param is the request text as it stands.
        String keyInfo = encryptForAes(builder, map.get("partnerNo"), request, chain);
        builder.add("param", keyInfo);
        // Only POST requests get the new body; for other methods the rebuilt request equals the
        // original and the fields built above are not sent.
        if (method.equals("POST")) {
            requestBuilder.method(original.method(), builder.build());
        }

        Request request2 = requestBuilder.build();
        return chain.proceed(request2);
    }

    /**
     * Picks RSA by the id query parameter. Ids starting with "quickPayAPI." first get partnerNo
     * NYDDSF, which stays in the map. Ids that EncryptionRequest.isBankCardMethod accepts are
     * encrypted as they stand. Any other id, or none, gives null.
     */
    private String encryptBody(Map map, Chain chain) {
        HttpUrl httpUrl = chain.request().url();
        if (null != httpUrl) {
            String method = httpUrl.queryParameter("id");
            if (!TextUtils.isEmpty(method) && method.startsWith("quickPayAPI.")) {
                map.put("partnerNo", "NYDDSF");
                return RSAUtil.encrypt(new JSONObject(map).toString());
            }
            if (!TextUtils.isEmpty(method) && EncryptionRequest.isBankCardMethod(method)) {
                return RSAUtil.encrypt(new JSONObject(map).toString());
            }
        }

        return null;
    }

    /**
     * For ids that EncryptionRequest.isBankMethod accepts, adds four outer form fields and returns
     * the AES text of requestParams, which may already be RSA text; otherwise it returns
     * requestParams unchanged and adds nothing.
     */
    private String encryptForAes(FormBody.Builder builder, String partnerNo, String requestParams, Chain chain) {
        HttpUrl httpUrl = chain.request().url();
        if (null != httpUrl) {
            String method = httpUrl.queryParameter("id");
            // AES加密
            if (!TextUtils.isEmpty(method) && EncryptionRequest.isBankMethod(method)) {
                builder.add("platform", "android");
                builder.add("channel", "DianDian");
                builder.add("partnerno", partnerNo);
                builder.add("versionCode", String.valueOf(100));
                LogUtil.d("http_request", httpUrl.uri().toString() + "\n===============" + requestParams);
                return AesUtil.encrypt(requestParams);
            }
        }
        return requestParams;
    }


    /**
     * Signs specific ids only; other ids leave the map as is. A missing value is appended as the
     * text "null". For userAPI.sendOTP, reqNo "r", partnerNo "NYDDXJD", mobile "m", otpType "1"
     * and apiVersion "1.0.0" give "rNYDDXJDnyddxjdmnyddxjd11.0.0", whose uppercase MD5 hex becomes
     * sign.
     */
    private void signRequest(HashMap<String, String> map, Chain chain) {
        String id = chain.request().url().queryParameter("id");
        if ("userAPI.sendOTP".equals(id)) {
            StringBuffer sb = new StringBuffer();
            sb.append(map.get("reqNo"))//请求流水号
                    .append(map.get("partnerNo"))
                    .append("nyddxjd")
                    .append(map.get("mobile"))
                    .append("nyddxjd")
                    .append(map.get("otpType"))
                    .append(map.get("apiVersion"));
            try {
                map.put("sign", MD5Util.md5(sb.toString()).toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("userAPI.getPhoneOperatorCode".equals(id)) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("NYDDXJD");
                stringBuilder.append(map.get("applyDate"));
                stringBuilder.append(map.get("applyNo"));
                stringBuilder.append(map.get("mobile"));
                stringBuilder.append(map.get("password"));
                stringBuilder.append(map.get("realName"));
                stringBuilder.append(map.get("idCard"));
                String signOrigin = stringBuilder.toString();
                map.put("sign", MD5Util.md5(signOrigin).toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("userAPI.login".equals(id) || "userAPI.register".equals(id)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(map.get("partnerNo"))
                    .append(map.get("userId"))
                    .append(map.get("reqNo"))
                    .append(map.get("apiVersion"))
                    .append(map.get("reqDate"));
            try {
                map.put("signAntiF", MD5Util.md5(stringBuilder.toString(), "utf-8").toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("bankCardToolAPI.sendCardOtp".equals(id) || "bankCardToolAPI.bindCard".equals(id)) {
            map.put("sign", map.get("name"));
        }
    }

    /**
     * Follows the rules of NetworkWrapper.fillCommonParams, and also adds anonymousId, utmId and
     * deviceType. A failure reading anonymousId is ignored, and the remaining fields are still
     * filled.
     */
    private void fillCommonFields(HashMap map) {
        try {
            map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
        } catch (Exception e) {

        }
        // Ids and dates are replaced on every request, which is why signRequest must run after
        // this method.
        if (map.get("apiVersion") == null || TextUtils.isEmpty(map.get("apiVersion").toString())) {
            map.put("apiVersion", "1.0.0");
        }
        map.put("applyDate", DateFormatUtil.getCurrentTime());
        map.put("applyNo", UUID.randomUUID().toString());
        map.put("reqDate", DateFormatUtil.getCurrentTime());
        if (map.get("partnerNo") == null || TextUtils.isEmpty(map.get("partnerNo").toString())) {
            map.put("partnerNo", "NYDDXJD");
        }
        map.put("ddId", ShieldUtil.getDeviceId(DianDianApplication.getInstance()));
        map.put("reqNo", UUID.randomUUID().toString());
        map.put("reqDate", DateFormatUtil.getCurrentTime());
        map.put("utmId", FinanceUtils.getChannelBuild());
        map.put("deviceType", Build.BRAND);
        String str = UserManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(str)) {
            map.put("userId", str);
        }
        if (map.get("userName") == null) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            if (null != userInfoBean) {
                String userName = userInfoBean.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    map.put("userName", userName);
                }
            }
        }
        str = UserManager.getInstance().getThirdUserNo();
        if (!TextUtils.isEmpty(str)) {
            map.put("thirdUserNo", str);
        }
        str = UserManager.getInstance().getAccessKey();
        if (!TextUtils.isEmpty(str)) {
            map.put("accessKey", str);
        }
        map.put("ip", DeviceUtil.getIpAddress());
    }

    /**
     * Builds the same clientData object as NetworkWrapper, nested as a JSONObject in the otherwise
     * string-valued map. A failure partway leaves a partial object, but the key is always set.
     */
    private static void fillClientData(Map params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionName", "1.0.0");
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
        //  客户端都是 android
        params.put("platform", "android");
    }
}
