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

    /**
     * 合作方绑卡 (SF/finance tags); same endpoint as bindCard (BindDebitCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.bindCard")
    Call<String> bindPartnerCard(@FieldMap Map<String, Object> params);

    /**
     * 绑卡列表 of the card tool; same endpoint as queryBindCardListByBusiness without businessType (CheckoutCounterView)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.queryBindCardList")
    Call<CardListBean> getBankCardList(@Field("bankCardType") String bankCardType);

    /**
     * 卡bin校验; same endpoint as validateCardBin (CapacityBankCardActivity, PayCapacityBankCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.validateCardBin")
    Call<String> getCardBin(@FieldMap Map<String, Object> params);

    /**
     * 卡bin校验; same endpoint as validateCardBin (CreditBindCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.validateCardBin")
    Call<String> checkCardBin(@FieldMap Map<String, Object> params);

    /**
     * 绑卡列表; same endpoint as queryBindCardList (WithdrawActivity, ManageCardActivity, KtLoanViewModel)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.queryBindCardList")
    Call<CardListBean> getCardList(@Field("bankCardType") String bankCardType);

    /**
     * 绑卡列表; same endpoint as queryBindCardList (ChooseCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.queryBindCardList")
    Call<CardListBean> queryCardList(@Field("bankCardType") String bankCardType);

    /**
     * 按业务查询绑卡列表; same endpoint as queryBindCardListByBusiness (PayChooseCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.queryBindCardList")
    Call<CardListBean> getCardList(@Field("bankCardType") String bankCardType, @Field("businessType") String businessType);

    /**
     * 按业务查询绑卡列表; same endpoint as queryBindCardListByBusiness (BankPayView)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.queryBindCardList")
    Call<CardListBean> queryCards(@Field("bankCardType") String bankCardType, @Field("businessType") String businessType);

    /**
     * 协议是否可用; same endpoint as verifyAgreementAvailable (RepaymentChooseActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.verifyAgreementAvailable")
    Call<String> queryCardAvailable(@Field("cardNo") String cardNo, @Field("fundCode") String fundCode);

    /**
     * 协议是否可用; same endpoint as verifyAgreementAvailable (KtLoanViewModel)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.verifyAgreementAvailable")
    Call<String> checkCardAvailable(@Field("cardNo") String cardNo, @Field("fundCode") String fundCode);

    /**
     * 签约短信; same endpoint as sendCardOtp (RepaymentChooseActivity, BankPayView)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.sendCardOtp")
    Call<String> sendSmsCode(@FieldMap Map<String, Object> params);

    /**
     * 签约短信; same endpoint as sendCardOtp (PayDebitCardActivity, PayCreditCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.sendCardOtp")
    Call<String> sendBindCardSms(@FieldMap Map<String, Object> params);

    /**
     * 储蓄卡绑卡短信; same endpoint as sendDebitCardOtp (BindDebitCardActivity, CreditBindCardActivity, BindCreditCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.sendDebitCardOTP")
    Call<String> sendVerifyCode(@FieldMap Map<String, Object> params);

    /**
     * 储蓄卡绑卡短信; same endpoint as sendDebitCardOtp (KtLoanViewModel)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.sendDebitCardOTP")
    Call<String> sendBindSms(@FieldMap Map<String, Object> params);

    /**
     * 验证签约短信并绑卡; same endpoint as bindCard (BankPayView)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.bindCard")
    Call<String> verifySmsCode(@FieldMap Map<String, Object> params);

    /**
     * 验证签约短信并绑卡; same endpoint as bindCard (KtLoanViewModel)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.bindCard")
    Call<String> verifyBindSms(@FieldMap Map<String, Object> params);

    /**
     * 设置默认卡: the backend has no own id; replacing the debit card is the nearest (ChooseCardActivity, ManageCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.replaceDebitCard")
    Call<String> setDefaultCard(@FieldMap Map<String, Object> params);

    /**
     * 解绑储蓄卡; same endpoint as unBindDebitCard (ManageCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.unBindDebitCard")
    Call<String> unbindDebitCard(@Field("cardNo") String cardNo);

    /**
     * 解绑信用卡; same endpoint as unBindCreditCard (ManageCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.unBindCreditCard")
    Call<String> unbindCreditCard(@Field("cardNo") String cardNo);

    /**
     * 收银台支持银行; same endpoint as querySupportBankCardListByTool (SupportBankFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bankCardToolAPI.querySupportBankCardList")
    Call<String> getCheckoutSupportBanks(@FieldMap Map<String, Object> params);

    /**
     * 支持银行; same endpoint as querySupportBankCardList (SupportBankFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=bindCardAPI.querySupportBankCardList")
    Call<String> getSupportBanks(@FieldMap Map<String, Object> params);

    /**
     * 伪绑卡; same endpoint as pseudoBindCard (CreditPseudoBindCardActivity)
     */
    @POST("apiAction.do?id=bindCardAPI.pseudoBindCard")
    Call<String> queryBindCard();
}
