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

}
