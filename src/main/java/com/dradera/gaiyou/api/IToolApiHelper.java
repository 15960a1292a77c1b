/*
 * Retrofit service for tool calls: OCR with saving, ad info, speech-to-text, and the assistant's
 * question handling, each a form-encoded POST whose parameters all come from a map. askQuestion
 * sends the same request as queryIndentDist.
 */
package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.AssistantBean;
import com.dradera.gaiyou.model.IndexAdBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IToolApiHelper {

    @FormUrlEncoded
    @POST("apiAction.do?id=toolAPI.ocrDisAndSave")
    Call<String> ocrDisAndSave(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("apiAction.do?id=adToolApi.queryAdInfo")
    Call<IndexAdBean> queryAdInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("apiAction.do?id=toolAPI.voiceToWords")
    Call<String> voiceToWords(@FieldMap Map<String, Object> param);

    /**
     * Returns AssistantBean from the endpoint id toolAPI.indentDist; askQuestion is the name the
     * assistant screen uses.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=toolAPI.indentDist")
    Call<AssistantBean> queryIndentDist(@FieldMap Map<String, Object> param);

    /**
     * 语音助手问答; same endpoint as queryIndentDist (AssistantActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=toolAPI.indentDist")
    Call<AssistantBean> askQuestion(@FieldMap Map<String, Object> param);
}
