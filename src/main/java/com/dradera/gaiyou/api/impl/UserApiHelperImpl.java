/*
 * Static helpers for password changes, login and registration. Each builds a
 * BaseApiHelper.Builder, attaches a LoadingProgress for the given activity when there is one,
 * wraps it in an ApiHelper, and executes a call from ApiHelper.getUserApi(). Results go to the
 * caller's BusinessHandler. Passwords go through RSAUtil.md5Hex before being sent, except in
 * quickLogin. The login and register paths also add the device brand and model, IP address, device
 * id and channel values.
 */
package com.dradera.gaiyou.api.impl;

import android.os.Build;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

public class UserApiHelperImpl {


    /**
     * 提交登录密码重置
     * 1、操作类型：重置密码
     * 2、修改类型
     * 【0】登录密码
     * 【1】交易密码
     *
     * @param newPassword
     */
    public static void submitLoginPassword(String newPassword, BusinessHandler<String> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        // Retrofit leaves null @Field values out of the form, so only the hashed password,
        // operationType 3 and passwordType 0 (login password, per the interface's doc) are sent.
        new ApiHelper(builder).execute(businessHandler, ApiHelper.getUserApi().modifyPassword(null, null, RSAUtil.md5Hex(newPassword), null, 3, 0));
    }

    /**
     * 修改登录密码
     *
     * @param newPassword
     * @param oldPassword
     */
    public static void modifyUserPwd(String oldPassword, String newPassword, BusinessHandler<String> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        // Both passwords are hashed so the server can compare like with like. The call uses
        // operationType 2 and passwordType 0. modifyTradePwd differs only in passwordType 1.
        new ApiHelper(builder).execute(businessHandler, ApiHelper.getUserApi().modifyPassword(null, null, RSAUtil.md5Hex(newPassword), RSAUtil.md5Hex(oldPassword), 2, 0));
    }

    /**
     * 登录密码设置
     *
     * @param mobile
     * @param code
     * @param loginPassword
     */
    public static void verifyPasswordWithLoading(String mobile, String code, String loginPassword, BaseActivity activity, BusinessHandler<String> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        // A loading indicator is attached only when an activity is given. With a null activity the
        // request runs without one.
        if (activity != null) {
            builder.setLoadingProgress(new LoadingProgress(activity));
        }
        // This goes to the resetLoginPassword endpoint rather than modifyPassword, with
        // operationType 1, passwordType 0 and no old password.
        new ApiHelper(builder).execute(businessHandler, ApiHelper.getUserApi().resetLoginPassword(mobile, code, RSAUtil.md5Hex(loginPassword), null, 1, 0));
    }

    /**
     * 交易密码重置
     *
     * @param mobile
     * @param code
     * @param newPassword
     * @param verifyName  真实姓名
     * @param idCard      身份证号
     * @param initType    初始化方式
     */
    public static void resetPassword(String mobile, String code, String newPassword, String verifyName, String idCard, int initType, BusinessHandler<String> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        // Only the new password is hashed. The real name and ID number are sent as given, and
        // initType is forwarded unchanged.
        new ApiHelper(builder).execute(businessHandler, ApiHelper.getUserApi().setUserTradePwd(mobile, code, RSAUtil.md5Hex(newPassword), initType, verifyName, idCard));
    }

    /**
     * 修改交易密码
     *
     * @param newPassword
     * @param oldPassword
     */
    public static void modifyTradePwd(String oldPassword, String newPassword, BusinessHandler<String> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        new ApiHelper(builder).execute(businessHandler, ApiHelper.getUserApi().modifyPassword(null, null, RSAUtil.md5Hex(newPassword), RSAUtil.md5Hex(oldPassword), 2, 1));
    }

    /**
     * 交易密码设置
     *
     * @param password
     */
    public static void setTradePwd(String password, BusinessHandler<String> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        // Sets a first trade password: operationType 1 and passwordType 1, with no old password,
        // mobile or code.
        new ApiHelper(builder).execute(businessHandler, ApiHelper.getUserApi().modifyPassword(null, null, RSAUtil.md5Hex(password), null, 1, 1));
    }


    /***
     * 注册
     *
     * @param mobile
     * @param loginName
     * @param verifyCode
     * @param geoLocation
     * @param activity
     * @param businessHandler
     */
    public static void loginWithDeviceInfo(String mobile, String loginName, String verifyCode, String geoLocation, String token, String seqNo,BaseActivity activity, BusinessHandler<UserInfoBean.LoginBean> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        ApiHelper apiHelper;
        // Both branches build the ApiHelper the same way. The only difference is whether a
        // LoadingProgress is set first.
        if (activity != null) {
            builder.setLoadingProgress(new LoadingProgress(activity, "", false));
            apiHelper = new ApiHelper(builder);
        } else {
            apiHelper = new ApiHelper(builder);
        }

        // The channel name is sent as channelCode and the channel partner as campaignNo.
        String channelName = FinanceUtils.getChannelName();
        String channelJc = FinanceUtils.getChannelPartner();
        // The device model joins brand and model with an underscore: brand "abc" and model "x1"
        // give "abc_x1".
        String deviceModel = Build.BRAND + "_" + Build.MODEL;

        // Despite the method's name, this posts to userAPI.register, with "app" as
        // registerPlatform and "android" as platform. The geoLocation argument fills the
        // geoLocation form field.
        apiHelper.execute(businessHandler, ApiHelper.getUserApi().register(mobile, loginName, verifyCode, "app", channelName, channelJc, deviceModel, "android", DeviceUtil.getIpAddress(), geoLocation, DeviceUtil.getDeviceId(), token, seqNo));

    }

    /**
     * 快捷登录
     *
     * @param mobile
     * @param password
     * @param geoLocation
     * @param activity
     * @param businessHandler
     */
    public static void quickLogin(String mobile, String password, String geoLocation, String token, String seqNo, BaseActivity activity, BusinessHandler<UserInfoBean.LoginBean> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        ApiHelper apiHelper;
        if (activity != null) {
            builder.setLoadingProgress(new LoadingProgress(activity, "", false));
            apiHelper = new ApiHelper(builder);
        } else {
            apiHelper = new ApiHelper(builder);
        }
        String deviceModel = Build.BRAND + "_" + Build.MODEL;
        // This sends loginType "2" with the password exactly as passed and a null verify code, so
        // no code field is included. loginPlatform is fixed to "app".
        apiHelper.execute(businessHandler, ApiHelper.getUserApi().login(mobile, null, password, "2", deviceModel, "android", DeviceUtil.getIpAddress(), geoLocation, DeviceUtil.getDeviceId(), token, seqNo, "app"));
    }

    /**
     * 手机号注册
     *
     * @param phone
     * @param code
     * @param geoLocation
     * @param activity
     * @param businessHandler
     */
    public static void registerUser(String phone, String code, String geoLocation, String token, String seqNo, BaseActivity activity, BusinessHandler<UserInfoBean.LoginBean> businessHandler) {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        ApiHelper apiHelper;
        if (activity != null) {
            builder.setLoadingProgress(new LoadingProgress(activity, "", false));
            apiHelper = new ApiHelper(builder);
        } else {
            apiHelper = new ApiHelper(builder);
        }

        String channelName = FinanceUtils.getChannelName();
        String channelJc = FinanceUtils.getChannelPartner();
        String deviceModel = Build.BRAND + "_" + Build.MODEL;
        // This posts to userAPI.login, not register: loginType "1", a null password, and the SMS
        // code as verifyCode. It also sends "app" as registerPlatform and carries the same channel
        // fields as registration, so the server can attribute a first login.
        apiHelper.execute(businessHandler, ApiHelper.getUserApi().loginWithCampaign(phone, code, null, "1", "app", channelName, channelJc, deviceModel, "android", DeviceUtil.getIpAddress(), geoLocation, DeviceUtil.getDeviceId(), token, seqNo, "app"));

    }
}
