/*
 * Answers a web page's request for common request parameters. It builds a response of fixed API
 * fields, two fresh random UUIDs as request numbers, the current time, the build channel, whatever
 * login data UserManager holds, the IP address and a nested clientData object of device details.
 * It then sends this to the page under the success callback id through webActivity.callbackToJs.
 * The callback is sent even if building the JSON throws, so the page may then receive an
 * incomplete object.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.os.Build;
import android.text.TextUtils;

import com.finance.lib.util.DateFormatUtil;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 获取公共参数
 */

public class GetPubParams extends BaseJsCommand {

    private void exeExp() {
        JSONObject resultJson = new JSONObject();
        JSONObject responseData = new JSONObject();
        try {
            responseData.put("apiVersion", "1.0.0");
            responseData.put("applyDate", DateFormatUtil.getCurrentTime());
            responseData.put("applyNo", UUID.randomUUID().toString());
            responseData.put("reqDate", DateFormatUtil.getCurrentTime());

            responseData.put("partnerNo", "NYDDXJD");
            responseData.put("reqNo", UUID.randomUUID().toString());
            // reqDate and apiVersion are put a second time here; JSONObject.put replaces the
            // earlier value, so the later time stamp is the one sent.
            responseData.put("reqDate", DateFormatUtil.getCurrentTime());
            responseData.put("apiVersion", "1.0.0");
            responseData.put("utmId", FinanceUtils.getChannelBuild());

            // Each login field is added only when non-empty, so with no user logged in the page
            // sees a missing key rather than an empty string.
            String userId = UserManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId))
                responseData.put("userId", userId);
            // optString yields an empty string for an absent key, and nothing above sets userName,
            // so the user-info lookup runs on each call.
            if (TextUtils.isEmpty(responseData.optString("userName"))) {
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                if (userInfoBean != null) {
                    String userName = userInfoBean.getUserName();
                    if (!TextUtils.isEmpty(userName))
                        responseData.put("userName", userName);
                }
            }
            String thirdUserNo = UserManager.getInstance().getThirdUserNo();
            if (!TextUtils.isEmpty(thirdUserNo))
                responseData.put("thirdUserNo", thirdUserNo);
            String accessKey = UserManager.getInstance().getAccessKey();
            if (!TextUtils.isEmpty(accessKey))
                responseData.put("accessKey", accessKey);
            responseData.put("ip", DeviceUtil.getIpAddress());

            // If the phone number is null, JSONObject.put removes the mobile key instead of
            // storing null.
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                responseData.put("mobile", userInfoBean.getPhoneNo());
            }

            JSONObject clientData = new JSONObject();
            // The inner try keeps a failing device lookup from aborting the whole response: fields
            // added before the failure stay and clientData is still attached.
            try {
                // Version name and code are fixed strings rather than read from the package, and
                // channel is always empty.
                clientData.put("versionName", "1.0.0");
                clientData.put("versionCode", String.valueOf(100));
                clientData.put("platform", "android");
                clientData.put("osVersion", android.os.Build.VERSION.RELEASE);
                clientData.put("model", android.os.Build.MODEL);
                clientData.put("channel", "");
                clientData.put("deviceId", DeviceUtil.getDeviceId());
                clientData.put("androidId", DeviceUtil.getAndroidId());
                clientData.put("IMEI", DeviceUtil.getImei());
                clientData.put("macAddr",DeviceUtil.getMacAddress());
            } catch (Exception e) {

            }


            responseData.put("clientData", clientData);
            resultJson.putOpt("response", responseData);
            resultJson.putOpt("callbackId", getSuccessId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        webActivity.callbackToJs(resultJson);
    }

    @Override
    protected void onExecute() {
        exeExp();
    }

}
