/*
 * Retrofit service for the mall's category list and per-label mall config, each also under a
 * second name. Every call sends the header urlName: MallModule.
 */
package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.MallCategoryBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IMallManagerApi {

    @Headers("urlName:MallModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=mallManagerAPI.queryCategoryConfig")
    Call<MallCategoryBean> queryCategoryConfig(@Field("empty") String empty);

    @Headers("urlName:MallModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=mallManagerAPI.queryMallConfig")
    Call<String> queryMallConfig(@Field("labelId") String labelId);

    /**
     * 商城分类; same endpoint as queryCategoryConfig (MallTabFragment)
     */
    @Headers("urlName:MallModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=mallManagerAPI.queryCategoryConfig")
    Call<MallCategoryBean> getMallCategories(@Field("empty") String empty);

    /**
     * 商城配置; same endpoint as queryMallConfig (MallFragment)
     */
    @Headers("urlName:MallModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=mallManagerAPI.queryMallConfig")
    Call<String> getMallGoods(@Field("labelId") String labelId);
}
