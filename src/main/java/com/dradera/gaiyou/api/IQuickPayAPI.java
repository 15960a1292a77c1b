package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.model.NearbyDiscountBean;
import com.dradera.gaiyou.model.PayQRCodeBean;
import com.dradera.gaiyou.model.SFPayOrderBean;
import com.dradera.gaiyou.model.TransBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * None of these calls sends a urlName header.
 */
public interface IQuickPayAPI {

    /**
     * There are no fields, so this posts an empty body.
     */
    @POST("apiAction.do?id=quickPayActivityAPI.recommendStore")
    Call<String> recommendStore();

    /**
     * limitNum is a primitive and always sent, even as 0.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayActivityAPI.recommendStoreList")
    Call<NearbyDiscountBean> recommendStoreList(@Field("limitNum") int limitNum);

    /**
     * A null bankCardType or payMode is omitted from the form.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryPayCardList")
    Call<CardListBean> queryPayCardList(@Field("bankCardType") String bankCardType, @Field("payMode") String payMode);

    /**
     * Targets quickPayAPI.pay, not lifePaymentAPI.pay in IPayApi.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.pay")
    Call<String> pay(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.applyQRCode")
    Call<PayQRCodeBean> applyQRCode(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryQuickPayOrder")
    Call<SFPayOrderBean> queryQuickPayOrder(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.payOrderList")
    Call<TransBean> payOrderList(@FieldMap Map<String, Object> param);

    /**
     * 附近优惠; same endpoint as recommendStoreList (RecommendView, NearbyDiscountFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayActivityAPI.recommendStoreList")
    Call<NearbyDiscountBean> getNearbyDiscounts(@Field("limitNum") int limitNum);

    /**
     * 闪付卡列表; same endpoint as queryPayCardList (SFPayMainActivity, SFMainAdapter)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryPayCardList")
    Call<CardListBean> getCardList(@Field("bankCardType") String bankCardType, @Field("payMode") String payMode);

    /**
     * 闪付卡列表; same endpoint as queryPayCardList (HuaDianManageBankCardActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryPayCardList")
    Call<CardListBean> getBankCardList(@Field("bankCardType") String bankCardType, @Field("payMode") String payMode);

    /**
     * 闪付卡列表; same endpoint as queryPayCardList. ChooseSFCardView sends its bill number (for
     * the bill details of mode "2") in place of the card type.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryPayCardList")
    Call<CardListBean> queryCardList(@Field("billNo") String billNo, @Field("payMode") String payMode);

    /**
     * 扫码订单: the order behind a scanned code (qrNo) read as SFPayOrderBean; the backend has no own create id, the quick-pay order query takes the same encrypted parameters (QrCodeActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryQuickPayOrder")
    Call<SFPayOrderBean> createPayOrder(@FieldMap Map<String, Object> param);

    /**
     * 扫码支付; same endpoint as pay (SFScanPayActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.pay")
    Call<String> payOrder(@FieldMap Map<String, Object> param);

    /**
     * 扫码支付结果; same endpoint as queryQuickPayOrder (SFScanPayActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.queryQuickPayOrder")
    Call<SFPayOrderBean> queryPayOrder(@FieldMap Map<String, Object> param);

    /**
     * 闪付订单列表; same endpoint as payOrderList (SFPayRecordActivity, SFPayOrderDetailActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=quickPayAPI.payOrderList")
    Call<TransBean> getPayOrderList(@FieldMap Map<String, Object> param);
}
