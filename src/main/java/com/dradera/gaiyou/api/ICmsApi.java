package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.BankCloseNote;
import com.dradera.gaiyou.model.MgmBean;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.model.VoiceCardInfoBean;
import com.dradera.gaiyou.widget.stay.AskToStayHelper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every call here except popUpShow (and getPageWindowList, its other name) sends the request
 * header urlName: CmsModule.
 */
public interface ICmsApi {

    /**
     * A form-encoded call needs at least one field, hence the placeholder. Passing null drops it
     * and leaves an empty form body.
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=bankAPI.queryBankMaintenanceList")
    Call<BankCloseNote> queryBankMaintenanceList(@Field("empty") String empty);

    /**
     * The path is sent as written, queryLoadPaeMenuInfo, whatever the method name.
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=appHomePageAPI.queryLoadPaeMenuInfo")
    Call<MgmBean> queryLoadPageMenuInfo(@Field("userStatus") String userStatus, @Field("channelCode") String channelCode);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=appHomePageAPI.queryRecommendInfoForApp")
    Call<MgmBean> queryRecommendInfoForApp(@Field("configType") String configType, @Field("channelCode") String channelCode, @Field("queryStatus") String queryStatus);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=recommendContentAPI.pagedQueryCmsRecommendContents")
    Call<RecommendBean> pagedQueryRecommendContents(@FieldMap Map<String, Object> param);

    /**
     * This call sends no urlName header, unlike the rest of this interface.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=appPopAPI.popUpShow")
    Call<AskToStayHelper.AskToStayRsp> popUpShow(@FieldMap Map<String, Object> param);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=versionAPI.queryVersionInfo")
    Call<String> queryVersionInfo(@FieldMap Map<String, Object> param);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=voiceHelperAPI.queryVoiceCardInfoForApp")
    Call<VoiceCardInfoBean> queryVoiceCardInfoForApp(@FieldMap Map<String, Object> param);

    /**
     * Splash start-up calls (SplashActivity.loadStartData). The first commit never showed these
     * requests, so the endpoint ids are inferred from what the handlers read: "configValue", a
     * "dataList" of ads, the {homeWindow, shopWindow} pop-ups and the daily maxim.
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=appConfigAPI.queryAppConfig")
    Call<String> queryAppConfig(@Field("empty") String empty);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=advertiseAPI.queryStartPageAdvertise")
    Call<String> queryStartPageAd(@Field("empty") String empty);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=advertiseAPI.queryCampaignWindow")
    Call<String> queryCampaignAds(@Field("empty") String empty);

    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=maximAPI.queryTodayMaxim")
    Call<String> queryMaxim(@Field("empty") String empty);

    /**
     * 银行维护公告; same endpoint as queryBankMaintenanceList (BankNoteFragment)
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=bankAPI.queryBankMaintenanceList")
    Call<BankCloseNote> getBankCloseNote(@Field("empty") String empty);

    /**
     * 推荐位配置; same endpoint as queryRecommendInfoForApp (HomeFragment)
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=appHomePageAPI.queryRecommendInfoForApp")
    Call<MgmBean> getRecommendConfig(@Field("configType") String configType, @Field("channelCode") String channelCode, @Field("queryStatus") String queryStatus);

    /**
     * 推荐位配置; same endpoint as queryRecommendInfoForApp (LoanTabFragment)
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=appHomePageAPI.queryRecommendInfoForApp")
    Call<MgmBean> queryRecommendConfig(@Field("configType") String configType, @Field("channelCode") String channelCode, @Field("queryStatus") String queryStatus);

    /**
     * 借款页菜单; same endpoint as queryLoadPageMenuInfo (LoanTabFragment)
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=appHomePageAPI.queryLoadPaeMenuInfo")
    Call<MgmBean> queryMenuConfig(@Field("userStatus") String userStatus, @Field("channelCode") String channelCode);

    /**
     * 推荐内容分页; same endpoint as pagedQueryRecommendContents (RecommendView)
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=recommendContentAPI.pagedQueryCmsRecommendContents")
    Call<RecommendBean> getRecommendList(@FieldMap Map<String, Object> param);

    /**
     * 语音助手卡片; same endpoint as queryVoiceCardInfoForApp (AssistantActivity)
     */
    @Headers("urlName:CmsModule")
    @FormUrlEncoded
    @POST("apiAction.do?id=voiceHelperAPI.queryVoiceCardInfoForApp")
    Call<VoiceCardInfoBean> getVoiceCardInfo(@FieldMap Map<String, Object> param);

    /**
     * 挽留弹窗; same endpoint as popUpShow (AskToStayHelper), also without the urlName header
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=appPopAPI.popUpShow")
    Call<AskToStayHelper.AskToStayRsp> getPageWindowList(@FieldMap Map<String, Object> param);
}
