/*
 * Retrofit service for reporting: an activation report posted to its own app/activeReport.do path,
 * and behavior events keyed by trace number. report and uploadTrack are other names that send the
 * same requests.
 */
package com.dradera.gaiyou.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITrackAPI {

    /**
     * Unlike the other calls, this path is not apiAction.do, and it has no id parameter.
     */
    @FormUrlEncoded
    @POST("app/activeReport.do")
    Call<String> reportActiveEvent(@Field("platform") String platform, @Field("reportDetail") String reportDetail);

    @FormUrlEncoded
    @POST("apiAction.do?id=behaviorEventAPI.behaviorEventReport")
    Call<String> behaviorEventReport(@Field("traceNo") String traceNo, @Field("behaviorEventType") String behaviorEventType);

    /**
     * 激活上报; same endpoint as reportActiveEvent (FirstStartActivity)
     */
    @FormUrlEncoded
    @POST("app/activeReport.do")
    Call<String> report(@Field("platform") String platform, @Field("reportDetail") String reportDetail);

    /**
     * 点击事件上报; same endpoint as behaviorEventReport (TrackApiImpl)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=behaviorEventAPI.behaviorEventReport")
    Call<String> uploadTrack(@Field("traceNo") String traceNo, @Field("behaviorEventType") String behaviorEventType);
}
