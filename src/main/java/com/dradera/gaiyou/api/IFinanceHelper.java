/*
 * Retrofit service for investment products: listing products, running a return trial for an
 * amount, and loading one product's detail. Each call is a form-encoded POST to apiAction.do. The
 * trial and detail calls identify a product by productCode and partnerNo. The methods after
 * queryProductDetail send the same requests under other names.
 */
package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.FinancePrdBean;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFinanceHelper {
    /**
     * Filters and paging go in the map, one form field per entry.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=financeProductAPI.queryInvestProductList")
    Call<FinancePrdBean> queryInvestProductList(@FieldMap Map<String, Object> param);

    /**
     * The amount field is the BigDecimal's toString, so 1000.50 is sent as "1000.50" and a value
     * held as 1E+3 is sent as "1E+3".
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=financeProductAPI.investTrial")
    Call<FinancePrdBean.FinancePlanBean> investTrial(@Field("productCode") String code, @Field("amount") BigDecimal amount, @Field("partnerNo") String partnerNo);

    /**
     * Both fields identify one product; the detail comes back as a FinancePrdBean, the same type
     * the list call returns.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=financeProductAPI.queryProductDetail")
    Call<FinancePrdBean> queryProductDetail(@Field("productCode") String productCode, @Field("partnerNo") String partnerNo);

    /**
     * 理财产品列表; same endpoint as queryInvestProductList (FinanceProductListActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=financeProductAPI.queryInvestProductList")
    Call<FinancePrdBean> getProductList(@FieldMap Map<String, Object> param);

    /**
     * 收益试算; same endpoint as investTrial (FinanceCalculateActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=financeProductAPI.investTrial")
    Call<FinancePrdBean.FinancePlanBean> calculatePlan(@Field("productCode") String code, @Field("amount") BigDecimal amount, @Field("partnerNo") String partnerNo);

    /**
     * 产品详情; same endpoint as queryProductDetail (FinanceProductDetailActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=financeProductAPI.queryProductDetail")
    Call<FinancePrdBean> getProductDetail(@Field("productCode") String productCode, @Field("partnerNo") String partnerNo);
}
