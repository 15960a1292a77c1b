/*
 * Declares the Retrofit calls for repayment: paying, checking a payment's result,
 * trial-calculating a repayment, and reading repayment records one at a time or page by page. Each
 * method only builds a Call, and the caller must enqueue or execute it. Every request is
 * form-encoded, and its body comes entirely from the caller's map. The last three methods reuse
 * endpoints of the earlier ones under other names.
 */
package com.dradera.gaiyou.api.impl;

import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.model.TransBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRepayApiHelper {
    /**
     * 还款操作
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.repay")
    Call<String> repay(@FieldMap Map<String,Object> map);

    /**
     * 查询还款结果
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.queryRepayResult")
    Call<String> getRepayResult(@FieldMap Map<String,Object> map);

    /**
     * 试算还款
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.repayTrial")
    Call<BillBean.OrderItem> repayTrial(@FieldMap Map<String,Object> map);

    /**
     * 还款记录详情
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.queryRepayDetailInfo")
    Call<TransBean> getRepayDetail(@FieldMap Map<String,Object> map);

    /**
     * 还款记录列表分页
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.queryRepayListPage")
    Call<TransBean> getRepayListPage(@FieldMap Map<String,Object> map);

    /**
     * 提前还款试算; same endpoint as repayTrial (RepaymentChooseActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.repayTrial")
    Call<BillBean.OrderItem> getPrepayDetail(@FieldMap Map<String,Object> map);

    /**
     * 还款; same endpoint as repay (RepaymentChooseActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.repay")
    Call<String> submitRepay(@FieldMap Map<String,Object> map);

    /**
     * 还款记录; same endpoint as getRepayListPage (RepayRecordFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=repayAPI.queryRepayListPage")
    Call<TransBean> getRepayRecords(@FieldMap Map<String,Object> map);
}
