/*
 * Retrofit service for the loan flow: a no-argument exclusion check, the loan request itself, a
 * repayment-plan preview that applies tickets, the result of a loan order, and its route trail.
 * All are POSTs to apiAction.do with the backend id in the query string.
 */
package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.LoanResultBean;
import com.dradera.gaiyou.model.RepayPlanBean;
import com.dradera.gaiyou.model.RouteTrailBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ILoanApiHelper {

    /**
     * No fields, so no form encoding; the POST goes out without a body.
     */
    @POST("apiAction.do?id=riskStrategyEngineAPI.loanMutualExclusion")
    Call<String> loanMutualExclusion();

    @FormUrlEncoded
    @POST("apiAction.do?id=loanAPI.loan")
    Call<String> loan(@FieldMap Map<String, Object> param);

    /**
     * Primitive fields are sent as String.valueOf, e.g. tradeAmount 5000 becomes "5000.0" and
     * periodNum 12 becomes "12"; ticketNos is one string, so several tickets must be joined by the
     * caller.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=loanAPI.preCalculateRepayPlanWithTicket")
    Call<RepayPlanBean> preCalculateRepayPlanWithTicket(@Field("periodNum") int periodNum,
                                                        @Field("ticketNos") String ticketNos,
                                                        @Field("tradeAmount") double tradeAmount,
                                                        @Field("assetRate") double assetRate,
                                                        @Field("rateEnumCode") int rateEnumCode,
                                                        @Field("fundOrgCode") String fundOrgCode,
                                                        @Field("fundCardCategory") int fundCardCategory
    );

    /**
     * Looks up a loan by the orderNo returned for it.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=loanAPI.queryLoanResult")
    Call<LoanResultBean> queryLoanResult(@Field("orderNo") String orderNo);

    /**
     * 功能：查询订单路由轨迹
     */
    //loanAPI.queryRouteTrail
    @FormUrlEncoded
    @POST("apiAction.do?id=loanAPI.queryRouteTrail")
    Call<RouteTrailBean> queryRouteTrail(@FieldMap Map<String, Object> param);
}
