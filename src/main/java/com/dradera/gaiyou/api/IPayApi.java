package com.dradera.gaiyou.api;

import java.util.Map;

import retrofit2.Call;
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

}
