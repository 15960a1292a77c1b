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
 * Every call here except popUpShow sends the request header urlName: CmsModule.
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
}
