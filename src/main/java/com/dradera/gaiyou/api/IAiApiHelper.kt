/*
 * Declares the Retrofit calls for the AI credit-card feature. There are twelve methods, and each
 * one POSTs a form-encoded body to the same aiManageApiAction.do path, picks the server operation
 * through the id query value, and sends the header urlName:LifeModule. Only seven operations are
 * distinct: the last five methods repeat earlier endpoints under other names, with the same
 * parameters and return types. Login-info, save, delete and task-status replies come back as raw
 * String bodies. The bound-card list, the bill query and the bank list are converted into
 * AICreditBillInfoBean or CardListBean by the converter the Retrofit instance is built with.
 */
package com.dradera.gaiyou.api

import com.dradera.gaiyou.model.AICreditBillInfoBean
import com.dradera.gaiyou.model.CardListBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface IAiApiHelper {
    //查询是否有在登录信息
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryUserLoginInfo")
    fun queryUserLoginInfo(@Field("productCode") productCode: String, @Field("bindId") bindId: String?): Call<String>

    //保存在登录信息
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.saveUserLoginInfo")
    fun saveUserLoginInfo(@FieldMap parames: @JvmSuppressWildcards Map<String, Any>): Call<String>

    //查询已绑定信用卡列表
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryUserBindCardList")
    fun queryUserBindCardList(@Field("productCode") productCode: String): Call<AICreditBillInfoBean>

    //删除已绑定信用卡
    @FormUrlEncoded
    @Headers("urlName:LifeModule")
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.deleteCreditBill")
    fun deleteCreditBill(@Field("productCode") productCode: String, @Field("bindId") bindId: String): Call<String>

    //查询信用卡账单
    @FormUrlEncoded
    @Headers("urlName:LifeModule")
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryCreditBill")
    fun queryCreditBill(@FieldMap parames: @JvmSuppressWildcards Map<String, Any>): Call<AICreditBillInfoBean>

    //支持的银行列表
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryBankList")
    fun queryBankList(@Field("productCode") productCode: String): Call<CardListBean>

    //查询任务状态
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryCreditBillTaskStatus")
    fun queryCreditBillTaskStatus(@Field("productCode") productCode: String, @Field("taskId") taskId: String?): Call<String>

    //查询已绑定信用卡列表; same endpoint as queryUserBindCardList (AiBankBillViewModel)
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryUserBindCardList")
    fun queryCreditBills(@Field("productCode") productCode: String): Call<AICreditBillInfoBean>

    //支持的银行列表; same endpoint as queryBankList (AiBankBillViewModel)
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryBankList")
    fun queryCardList(@Field("productCode") productCode: String): Call<CardListBean>

    //查询是否有在登录信息; same endpoint as queryUserLoginInfo (AiBankBillViewModel)
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryUserLoginInfo")
    fun loginInfo(@Field("productCode") productCode: String, @Field("bindId") bindId: String?): Call<String>

    //保存在登录信息; same endpoint as saveUserLoginInfo (AiImportResultViewModel)
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.saveUserLoginInfo")
    fun createLoginCall(@FieldMap parames: @JvmSuppressWildcards Map<String, Any>): Call<String>

    //查询任务状态; same endpoint as queryCreditBillTaskStatus (AiImportResultViewModel)
    @Headers("urlName:LifeModule")
    @FormUrlEncoded
    @POST("aiManageApiAction.do?id=aiCreditCardAPI.queryCreditBillTaskStatus")
    fun getTaskStatusCall(@Field("productCode") productCode: String, @Field("taskId") taskId: String?): Call<String>

}
