package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.FinancePrdBean;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InvestApi {
    /**
     * 查询用户理财测评信息
     *
     * @param  productCode 产品code
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryUserEvaluationInfo")
    Call<String> getUserEvaluationInfo(@Field("productCode") String productCode);

    /**
     * 理财详情查询
     *
     * @param orderNo 订单号
     * @param  outerOrderNo 外部订单号
     * @param  partnerNo 伙伴编号
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryBuyingDetails")
    Call<FinancePrdBean.BoughtDetail> getBuyingDetails(@Field("orderNo") String orderNo, @Field("outerOrderNo") String outerOrderNo, @Field("partnerNo") String partnerNo);

    /**
     * 理财购买
     * @param  productCode 产品编码
     * @param  purchaseAmount 购买金额
     * @param  outerOrderNo 外部系统订单号
     * @param  password 密码
     * @param  cardNo 银行卡号
     * @param  partnerNo 伙伴编号
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.buyingFinancialProducts")
    Call<FinancePrdBean.BuyResultBean> buyFinancialProduct(@Field("productCode") String productCode, @Field("purchaseAmount") BigDecimal purchaseAmount, @Field("outerOrderNo") String outerOrderNo, @Field("password") String password, @Field("cardNo") String cardNo, @Field("partnerNo") String partnerNo);

    /**
     * 理财概要信息查询
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryUserFinancialSummaryInfo")
    Call<String> getUserFinancialSummary(@FieldMap Map<String,Object> map);

    /**
     * 理财列表查询
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryUserInvestmentList")
    Call<FinancePrdBean> getUserInvestmentList(@FieldMap Map<String,Object> map);

    /**
     * 风险测评信息; same endpoint as getUserEvaluationInfo (FinanceProductDetailActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryUserEvaluationInfo")
    Call<String> queryRiskEvaluation(@Field("productCode") String productCode);

    /**
     * 购买详情; same endpoint as getBuyingDetails (FinanceBoughtDetailActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryBuyingDetails")
    Call<FinancePrdBean.BoughtDetail> getBoughtDetail(@Field("orderNo") String orderNo, @Field("outerOrderNo") String outerOrderNo, @Field("partnerNo") String partnerNo);

    /**
     * 购买理财; same endpoint as buyFinancialProduct (FinanceEnsureActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.buyingFinancialProducts")
    Call<FinancePrdBean.BuyResultBean> buyProduct(@Field("productCode") String productCode, @Field("purchaseAmount") BigDecimal purchaseAmount, @Field("outerOrderNo") String outerOrderNo, @Field("password") String password, @Field("cardNo") String cardNo, @Field("partnerNo") String partnerNo);

    /**
     * 理财汇总; same endpoint as getUserFinancialSummary (MyFinanceActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryUserFinancialSummaryInfo")
    Call<String> getInvestSummary(@FieldMap Map<String,Object> map);

    /**
     * 投资列表; same endpoint as getUserInvestmentList (MyFinanceListFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=investAPIImpl.queryUserInvestmentList")
    Call<FinancePrdBean> getInvestList(@FieldMap Map<String,Object> map);
}
