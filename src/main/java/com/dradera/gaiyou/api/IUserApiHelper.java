package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.model.CheckRegData;
import com.dradera.gaiyou.model.HuaDianBean;
import com.dradera.gaiyou.model.LoanBasicBean;
import com.dradera.gaiyou.model.MainBean;
import com.dradera.gaiyou.model.MessageBean;
import com.dradera.gaiyou.model.PersonalInfoBean;
import com.dradera.gaiyou.model.UserInfoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IUserApiHelper {
    /**
     * 检查手机号是否已注册
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.checkMobileregister")
    Call<CheckRegData> checkMobileRegister(@Field("mobile") String mobile);

    /**
     * 短信验证码校验
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyOTP")
    Call<String> verifyOtp(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("verifyCode") String verifyCode);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.sendOTP")
    Call<String> sendOtp(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("token") String token, @Field("seqNo") String seqNo);

    /**
     * 校验登录密码或者交易密码
     *
     * @param password     密码
     * @param passwordType 密码类型（【0】登录密码;【1】交易密码）
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyPassword")
    Call<String> verifyPassword(@Field("password") String password, @Field("passwordType") String passwordType);

    /**
     * 设置用户交易密码
     *
     * @param mobile      手机号
     * @param verifyCode  验证码
     * @param password    密码
     * @param verifyName  真实姓名
     * @param idCard      身份证
     * @param initType    初始方式
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.setUserTradePwd")
    Call<String> setUserTradePwd(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("password") String password, @Field("initType") int initType, @Field("verifyName") String verifyName, @Field("identification") String idCard);

    /**
     * 修改密码
     *
     * @param mobile          手机号
     * @param verifyCode      验证码
     * @param newPassword     新密码
     * @param oldPassword     旧密码
     * @param operationType   操作类型
     * @param passwordType    修改类型【0】登录密码【1】交易密码
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.modifyPassword")
    Call<String> modifyPassword(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("password") String newPassword, @Field("oldPassword") String oldPassword, @Field("operationType") int operationType, @Field("passwordType") int passwordType);

    /**
     * 登录接口
     *
     * @param mobile
     * @param verifyCode
     * @param password
     * @param loginType
     * @param deviceType
     * @param platform
     * @param ip
     * @param backgroundKey
     * @param deviceId
     * @param token
     * @param seqNo
     */   @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.login")
    Call<UserInfoBean.LoginBean> login(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("loginPwd") String password, @Field("loginType") String loginType, @Field("deviceType") String deviceType, @Field("platform") String platform, @Field("ip") String ip,
                          @Field("geoLocation") String backgroundKey, @Field("deviceId") String deviceId, @Field("token") String token, @Field("seqNo") String seqNo, @Field("loginPlatform") String platForm);

    /**
     * 注册
     *
     * @param mobile
     * @param loginName
     * @param verifyCode
     * @param tgPlatform
     * @param channelNo
     * @param tgName
     * @param deviceType
     * @param platform
     * @param ip
     * @param backgroundKey
     * @param deviceId
     * @param token
     * @param seqNo
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.register")
    Call<UserInfoBean.LoginBean> register(@Field("tel") String mobile, @Field("loginName") String loginName, @Field("verifyCode") String verifyCode, @Field("registerPlatform") String tgPlatform,
                             @Field("channelCode") String channelNo, @Field("campaignNo") String tgName, @Field("deviceType") String deviceType, @Field("platform") String platform,
                             @Field("ip") String ip, @Field("geoLocation") String backgroundKey, @Field("deviceId") String deviceId, @Field("token") String token, @Field("seqNo") String seqNo);

    /**
     * 登录接口（含渠道参数）
     *
     * @param mobile
     * @param verifyCode
     * @param password
     * @param loginType
     * @param activityNo
     * @param channel
     * @param campaignNo
     * @param deviceType
     * @param platform
     * @param ip
     * @param backgroundKey
     * @param deviceId
     * @param token
     * @param seqNo
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.login")
    Call<UserInfoBean.LoginBean> loginWithCampaign(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("loginPwd") String password, @Field("loginType") String loginType,
                                      @Field("registerPlatform") String activityNo, @Field("channelCode") String channel, @Field("campaignNo") String campaignNo, @Field("deviceType") String deviceType,
                                      @Field("platform") String platform, @Field("ip") String ip, @Field("geoLocation") String backgroundKey, @Field("deviceId") String deviceId,
                                      @Field("token") String token, @Field("seqNo") String seqNo, @Field("loginPlatform") String platForm);

    /**
     * 提交用户反馈
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.feedBackQuestion")
    Call<String> submitFeedback(@FieldMap Map<String, Object> map);

    /**
     * 查询首页卡片文案
     */
    @POST("apiAction.do?id=userAPI.queryAppHomeCardTextInfo")
    Call<String> getAppHomeCardText();

    /**
     * 更换头像
     *
     * @param imgUrl 图片url地址
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.setAvatar")
    Call<String> setAvatar(@Field("imgUrl") String imgUrl);

    /**
     * 验证图片口令
     *
     * @param orderNo
     * @param verifyCode
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyPicturePassword")
    Call<String> verifyPicturePassword(@Field("orderNo") String orderNo, @Field("picturePassword") String verifyCode);

    /**
     * 实名认证短信验证码校验
     *
     * @param certNo         身份证号
     * @param userName       真实名字
     * @param bankCardNumber 银行卡号
     * @param otpType        验证码类型
     * @param bankOpenName   手机号
     * @param verifyCode     验证码
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyIdentifyAuth")
    Call<String> verifyIdentity(@Field("certNo") String certNo, @Field("userName") String userName, @Field("cardNo") String bankCardNumber, @Field("otpType") int otpType, @Field("mobile") String bankOpenName, @Field("verifyCode") String verifyCode);

    /**
     * 登录密码重置
     *
     * @param mobile          手机号
     * @param verifyCode      验证码
     * @param password        密码
     * @param tradePwd        旧密码
     * @param operationType   操作类型
     * @param password_type 0:登陆密码；1：交易密码
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.resetLoginPassword")
    Call<String> resetLoginPassword(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("password") String password, @Field("oldPassword") String tradePwd, @Field("operationType") int operationType, @Field("passwordType") int password_type);

    /**
     * 查询用户信息
     *
     * @param map 查询参数
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryUserInfo")
    Call<UserInfoBean> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * 生成图片验证码
     *
     * @param orderNo
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.generatePictureVerifyCode")
    Call<String> generatePictureVerifyCode(@Field("orderNo") String orderNo);



    /**
     * 查询用户消息
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryUserMessage")
    Call<MessageBean> getUserMessages(@FieldMap Map<String, Object> map);

    /**
     * 查询用户个人信息
     *
     * @param changeInfo
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.appPersonalInfoQuery")
    Call<PersonalInfoBean> getPersonalInfo(@Field("param") String changeInfo);


    /**
     * 修改消息状态
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.updateMessageState")
    Call<String> updateMessageState(@FieldMap Map<String, Object> map);

    /**
     * 口令密码设置查询
     *
     * @param bizInfo 业务信息
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.bizPasswordChecked")
    Call<String> checkBizPassword(@Field("partnerNo") String bizInfo);

    /**
     * 删除用户消息
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.deleteMessage")
    Call<String> deleteMessage(@FieldMap Map<String, Object> map);

    /**
     * 入口信息查询
     *
     * @param bizInfo
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryEntryInfo")
    Call<HuaDianBean> getEntryInfo(@Field("partnerNo") String bizInfo);

    /**
     * 借款列表查询
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryLoanList")
    Call<BillBean> getLoanList(@FieldMap Map<String, Object> map);

    /**
     * 账单详情查询
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryBill")
    Call<BillBean.OrderItem> getBill(@FieldMap Map<String, Object> map);

    /**
     * 获取首页信息
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.appHomePageInfoQuery")
    Call<MainBean> getHomePageInfo(@FieldMap Map<String, Object> map);

    /**
     * 查询贷款基本信息
     */
    @POST("apiAction.do?id=userAPI.queryLoanBasicInfo")
    Call<LoanBasicBean> getLoanBasicInfo();

    /**
     * 开通快捷支付
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.openQuickPayAcct")
    Call<String> openQuickPayAccount(@FieldMap Map<String, Object> map);

    /**
     * 快捷实名认证
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.quickPayRealNameAuth")
    Call<String> quickPayRealNameAuth(@FieldMap Map<String, Object> map);

    /**
     * 生成芝麻分认证加密串
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.encryptZhimaReqInfo")
    Call<String> encryptZhimaRequest(@FieldMap Map<String, Object> map);

    /**
     * 保存芝麻分数据
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.saveZhimaScore")
    Call<String> saveZhimaScore(@FieldMap Map<String, Object> map);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.logout")
    Call<String> logout(@FieldMap Map<String, Object> map);

    /**
     * 个人页面定制
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.appPersonalizedInfoCustom")
    Call<String> customizePersonalInfo(@FieldMap Map<String, Object> map);

    /**
     * 个性化信息修改; same endpoint as customizePersonalInfo (name used by UserManager)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.appPersonalizedInfoCustom")
    Call<String> updatePersonalizedInfo(@FieldMap Map<String, Object> map);

    /**
     * 闪付密码校验; same endpoint as checkBizPassword (QrCodeActivity, SetTradePwdActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.bizPasswordChecked")
    Call<String> checkQuickPayPassword(@Field("partnerNo") String bizInfo);

    /**
     * 开通闪付前的密码校验; same endpoint as checkBizPassword (SFCodePayActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.bizPasswordChecked")
    Call<String> openQuickPay(@Field("partnerNo") String bizInfo);

    /**
     * 未读消息数; the backend has no own count id, so this queries the user messages with the same parameters (SplashActivity, message fragments)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryUserMessage")
    Call<String> getUnreadCount(@FieldMap Map<String, Object> map);

    /**
     * 首页额度卡片文案; same endpoint as getAppHomeCardText (CreditAmountView)
     */
    @POST("apiAction.do?id=userAPI.queryAppHomeCardTextInfo")
    Call<String> getCreditAmountBanner();

    /**
     * 首页额度卡片文案; same endpoint as getAppHomeCardText (CreditAmountBanner)
     */
    @POST("apiAction.do?id=userAPI.queryAppHomeCardTextInfo")
    Call<String> getIndexMark();

    /**
     * 首页额度卡片文案; same endpoint as getAppHomeCardText (CreditBannerView)
     */
    @POST("apiAction.do?id=userAPI.queryAppHomeCardTextInfo")
    Call<String> getCreditTip();

    /**
     * 图片验证码; same endpoint as generatePictureVerifyCode (ImageVerifyActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.generatePictureVerifyCode")
    Call<String> getPicVerifyCode(@Field("orderNo") String orderNo);

    /**
     * 图片验证码校验; same endpoint as verifyPicturePassword (ImageVerifyActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyPicturePassword")
    Call<String> checkPicVerifyCode(@Field("orderNo") String orderNo, @Field("picturePassword") String verifyCode);

    /**
     * 发送短信验证码; same endpoint as sendOtp (RegisterActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.sendOTP")
    Call<String> sendSmsCode(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("token") String token, @Field("seqNo") String seqNo);

    /**
     * 发送短信验证码; same endpoint as sendOtp (LoginUseOtpFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.sendOTP")
    Call<String> getAuthCode(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("token") String token, @Field("seqNo") String seqNo);

    /**
     * 发送短信验证码; same endpoint as sendOtp (ResetUserPwdOtpFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.sendOTP")
    Call<String> sendVerifyCode(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("token") String token, @Field("seqNo") String seqNo);

    /**
     * 检查手机号是否已注册; same endpoint as checkMobileRegister (RegisterCheckPhoneFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.checkMobileregister")
    Call<CheckRegData> checkRegister(@Field("mobile") String mobile);

    /**
     * 短信验证码校验; same endpoint as verifyOtp (ResetUserPwdOtpFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyOTP")
    Call<String> checkVerifyCode(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("verifyCode") String verifyCode);

    /**
     * 短信验证码校验; same endpoint as verifyOtp (CheckGestureActivity, TradePwdOtpFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyOTP")
    Call<String> checkOtp(@Field("mobile") String mobile, @Field("otpType") int otpType, @Field("verifyCode") String verifyCode);

    /**
     * 登录密码校验 (passwordType "0"); same endpoint as verifyPassword
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyPassword")
    Call<String> checkLoginPwd(@Field("password") String password, @Field("passwordType") String passwordType);

    /**
     * 交易密码校验 (passwordType "1"); same endpoint as verifyPassword
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.verifyPassword")
    Call<String> verifyTradePwd(@Field("password") String password, @Field("passwordType") String passwordType);

    /**
     * 意见反馈; same endpoint as submitFeedback (FeedBackActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.feedBackQuestion")
    Call<String> feedback(@FieldMap Map<String, Object> map);

    /**
     * 首页数据; same endpoint as getHomePageInfo (HomeFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.appHomePageInfoQuery")
    Call<MainBean> getHomeData(@FieldMap Map<String, Object> map);

    /**
     * 花点入口信息; same endpoint as getEntryInfo (SFPayMainActivity, SFMainAdapter)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryEntryInfo")
    Call<HuaDianBean> getHuaDianInfo(@Field("partnerNo") String bizInfo);

    /**
     * 消息列表; same endpoint as getUserMessages (message fragments)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryUserMessage")
    Call<MessageBean> getMessageList(@FieldMap Map<String, Object> map);

    /**
     * 借款订单列表; same endpoint as getLoanList
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryLoanList")
    Call<BillBean> getOrderList(@FieldMap Map<String, Object> map);

    /**
     * 还款账单详情; same endpoint as getBill (RepaymentChooseActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryBill")
    Call<BillBean.OrderItem> getRepayOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * 借款订单详情, read as BillBean by TradingDetailActivity; same endpoint as getBill
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.queryBill")
    Call<BillBean> queryOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * 芝麻授权参数; same endpoint as encryptZhimaRequest (CreditUtil)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.encryptZhimaReqInfo")
    Call<String> getZhimaAuthParams(@FieldMap Map<String, Object> map);

    /**
     * 开通闪付账户; same endpoint as openQuickPayAccount (HotShopsAdapter)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.openQuickPayAcct")
    Call<String> openQuickPayAcct(@FieldMap Map<String, Object> map);

    /**
     * 消息已读; same endpoint as updateMessageState (message items)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.updateMessageState")
    Call<String> readMessage(@FieldMap Map<String, Object> map);

    /**
     * 实名认证; same endpoint as quickPayRealNameAuth (SimpleRealNameAuthActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.quickPayRealNameAuth")
    Call<String> realNameAuth(@FieldMap Map<String, Object> map);

    /**
     * 设置头像; same endpoint as setAvatar (UserSettingActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.setAvatar")
    Call<String> updateProfileUrl(@Field("imgUrl") String imgUrl);

    /**
     * 借款基础信息; same endpoint as getLoanBasicInfo (KtLoanViewModel)
     */
    @POST("apiAction.do?id=userAPI.queryLoanBasicInfo")
    Call<LoanBasicBean> getLoanBasic();
}
