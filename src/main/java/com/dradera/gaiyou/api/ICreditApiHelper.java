/*
 * Retrofit service for the credit application: signing steps, identity checks (face recognition,
 * real-name auth), a carrier verification task, file upload, contact collection, and the credit
 * apply request with its result query. Every call is a POST to apiAction.do, with the backend
 * endpoint named in the id query parameter. Form-encoded calls send named fields or every entry of
 * a map as fields. The methods after queryCreditApplyResult are other names for the same
 * endpoints, and they send identical requests.
 */
package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.SignProcessBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Proxies come from ApiHelper.getCreditApi, so requests go to that helper's current base URL and
 * are converted by its ResultConverterFactory.
 */
public interface ICreditApiHelper {

    /**
     * Sends flowEnum and stmtCode as form fields; a null argument is left out of the body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=creditAPI.creditSignProcess")
    Call<SignProcessBean> creditSignProcess(@Field("flowEnum") String flowEnum, @Field("stmtCode") String stmtCode);

    @POST("apiAction.do?id=charlotteAPI.queryAuthInfo")
    Call<String> queryAuthInfo();

    //身份证人脸识别
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.faceRecognize")
    Call<SignProcessBean> faceRecognize(@FieldMap Map<String, Object> param);

    /**
     * Returns the raw String body, so the caller parses the result itself.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.realNameAuth")
    Call<String> realNameAuth(@FieldMap Map<String, Object> param);

    /**
     * Records the outcome of an authorization task: its type, task id, result code and message,
     * each as its own field.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=charlotteAPI.recordAuthInfo")
    Call<String> recordAuthInfo(@Field("authType") String authType, @Field("authTaskId") String authTaskId, @Field("authResultCode") String authResultCode, @Field("authResultMsg") String authResultMsg);

    //创建认证任务
    @POST("apiAction.do?id=charlotteAPI.createCarrierTask")
    Call<String> createCarrierTask();

    //校验运营商验证码模式
    @POST("apiAction.do?id=charlotteAPI.checkCarrierOtpMode")
    Call<String> checkCarrierOtpMode();

    //获取校验码
    @FormUrlEncoded
    @POST("apiAction.do?id=charlotteAPI.getCarrierVerifyCode")
    Call<String> getCarrierVerifyCode(@Field("taskId") String taskId);

    //提交校验码
    @FormUrlEncoded
    @POST("apiAction.do?id=charlotteAPI.inputCarrierVerifyCode")
    Call<String> inputCarrierVerifyCode(@Field("mode") String mode, @Field("taskId") String taskId, @Field("verifyCode") String verifyCode);

    /**
     * Being form-url-encoded, any file content must already sit in the map as string values; there
     * is no multipart part here.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=fileUtilAPI.uploadFile")
    Call<String> uploadFile(@FieldMap Map<String, Object> param);

    /**
     * Every map entry becomes a form field; Retrofit throws while building the request if the map
     * has a null key or value.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.collectContactInfo")
    Call<String> collectContactInfo(@FieldMap Map<String, Object> param);

    /**
     * Same map rules as collectContactInfo; the String response is left for the caller to parse.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=creditAPI.creditApply")
    Call<String> creditApply(@FieldMap Map<String, Object> param);

    /**
     * Queries the result of an earlier creditApply, with the lookup keys passed in the map.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=creditAPI.queryCreditApplyResult")
    Call<String> queryCreditApplyResult(@FieldMap Map<String, Object> param);

    /**
     * 人脸识别; same endpoint as faceRecognize (CreditFaceDetecActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=userAPI.faceRecognize")
    Call<SignProcessBean> faceDetect(@FieldMap Map<String, Object> param);

    /**
     * 运营商验证码模式; same endpoint as checkCarrierOtpMode (CreditPhoneOperatorsActivity)
     */
    @POST("apiAction.do?id=charlotteAPI.checkCarrierOtpMode")
    Call<String> getOperatorMode();

    /**
     * 运营商任务创建(发送验证码); same endpoint as createCarrierTask (CreditPhoneOperatorsActivity)
     */
    @POST("apiAction.do?id=charlotteAPI.createCarrierTask")
    Call<String> sendOperatorSmsCode();

    /**
     * 运营商重发验证码; same endpoint as getCarrierVerifyCode (CreditPhoneOperatorsActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=charlotteAPI.getCarrierVerifyCode")
    Call<String> resendOperatorSmsCode(@Field("taskId") String taskId);

    /**
     * 运营商验证码提交; same endpoint as inputCarrierVerifyCode (CreditPhoneOperatorsActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=charlotteAPI.inputCarrierVerifyCode")
    Call<String> submitOperatorCode(@Field("mode") String mode, @Field("taskId") String taskId, @Field("verifyCode") String verifyCode);

    /**
     * 授权结果记录; same endpoint as recordAuthInfo (CallBackEdu, CallBackTaoBao)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=charlotteAPI.recordAuthInfo")
    Call<String> submitCreditResult(@Field("authType") String authType, @Field("authTaskId") String authTaskId, @Field("authResultCode") String authResultCode, @Field("authResultMsg") String authResultMsg);

    /**
     * 授信申请结果; same endpoint as queryCreditApplyResult (CreditResultActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=creditAPI.queryCreditApplyResult")
    Call<String> queryCreditResult(@FieldMap Map<String, Object> param);

    /**
     * 授信申请; same endpoint as creditApply (CreditFaceDetecActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=creditAPI.creditApply")
    Call<String> submitOrder(@FieldMap Map<String, Object> param);

    /**
     * 上传图片; same endpoint as uploadFile (CreditFaceDetecActivity, FeedBackActivity, UserSettingActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=fileUtilAPI.uploadFile")
    Call<String> uploadImage(@FieldMap Map<String, Object> param);
}
