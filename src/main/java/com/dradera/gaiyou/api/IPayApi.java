package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.PayQRCodeBean;
import com.dradera.gaiyou.model.SFPayOrderBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Only the lifePaymentAPI calls carry urlName: LifeModule. queryPayToolList is sent without it.
 */
public interface IPayApi {

    @FormUrlEncoded
    @POST("apiAction.do?id=appPayToolAPI.queryPayToolList")
    Call<String> queryPayToolList(@Field("empty") String empty);

    /**
     * A different operation from quickPayAPI.pay in IQuickPayAPI.
     */
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=lifePaymentAPI.pay")
    Call<String> pay(@FieldMap Map<String, Object> param);

    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=lifePaymentAPI.queryOrderResult")
    Call<String> queryOrderResult(@FieldMap Map<String, Object> param);

    /**
     * 支付工具列表; same endpoint as queryPayToolList (CheckoutActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=appPayToolAPI.queryPayToolList")
    Call<String> getPayTools(@Field("empty") String empty);

    /**
     * 生活缴费下单; same endpoint as pay (CheckoutActivity)
     */
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=lifePaymentAPI.pay")
    Call<String> createPayOrder(@FieldMap Map<String, Object> param);

    /**
     * 生活缴费结果; same endpoint as queryOrderResult (CheckoutActivity)
     */
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=lifePaymentAPI.queryOrderResult")
    Call<String> queryPayOrder(@FieldMap Map<String, Object> param);

    /**
     * 付款码 (闪付), body already wrapped by NetworkWrapper.wrapBody; same endpoint as IQuickPayAPI.applyQRCode (SFCodePayActivity)
     */
    @POST("apiAction.do?id=quickPayAPI.applyQRCode")
    Call<PayQRCodeBean> getPayQRCode(@Body RequestBody body);

    /**
     * 付款码订单查询 (闪付), wrapped body; same endpoint as IQuickPayAPI.queryQuickPayOrder (SFCodePayActivity)
     */
    @POST("apiAction.do?id=quickPayAPI.queryQuickPayOrder")
    Call<SFPayOrderBean> queryPayOrder(@Body RequestBody body);

    /**
     * 付款码订单支付 (闪付), wrapped body; same endpoint as IQuickPayAPI.pay (SFCodePayActivity)
     */
    @POST("apiAction.do?id=quickPayAPI.pay")
    Call<String> submitPayOrder(@Body RequestBody body);
}
