package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.CardListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IBindCardAPI {

    /**
     * There are no fields, so this posts an empty body.
     */
    @POST("apiAction.do?id=bindCardAPI.pseudoBindCard")
    Call<String> pseudoBindCard();

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.queryBindCardList")
    Call<CardListBean> queryBindCardList(@Field("bankCardType") String bankCardType);

    /**
     * Returns the same type as queryBindCardList but goes to bankCardToolAPI and also sends
     * businessType.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.queryBindCardList")
    Call<CardListBean> queryBindCardListByBusiness(@Field("bankCardType") String bankCardType, @Field("businessType") String businessType);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.bindCreditCard")
    Call<String> bindCreditCard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.unBindDebitCard")
    Call<String> unBindDebitCard(@Field("cardNo") String cardNo);

    //卡状态检测
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.verifyAgreementAvailable")
    Call<String> verifyAgreementAvailable(@Field("cardNo") String cardNo, @Field("fundCode") String fundCode);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.sendDebitCardOTP")
    Call<String> sendDebitCardOtp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.unBindCreditCard")
    Call<String> unBindCreditCard(@Field("cardNo") String cardNo);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.sendCreditCardOTP")
    Call<String> sendCreditCardOtp(@FieldMap Map<String, Object> params);

    /**
     * The bankCardToolAPI call, as opposed to the separate debit and credit OTP calls under
     * bindCardAPI.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.sendCardOtp")
    Call<String> sendCardOtp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.bindCard")
    Call<String> bindCard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.bindDebitCard")
    Call<String> bindDebitCard(@FieldMap Map<String, Object> params);

    //替换提现卡
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.replaceDebitCard")
    Call<String> replaceDebitCard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.quickPayBindDebitCard")
    Call<String> quickPayBindDebitCard(@FieldMap Map<String, Object> params);

    /**
     * 功能：绑卡校验
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.validateCardBin")
    Call<String> validateCardBin(@FieldMap Map<String, Object> params);

    /**
     * The bankCardToolAPI variant of querySupportBankCardList below, which goes to bindCardAPI.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.querySupportBankCardList")
    Call<String> querySupportBankCardListByTool(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.querySupportBankCardList")
    Call<String> querySupportBankCardList(@FieldMap Map<String, Object> params);
}
