/*
 * Fetches an arbitrary URL, relative ones resolved against the base URL, either converted to a
 * String or as a streamed raw body.
 */
package com.dradera.gaiyou.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IFileApiHelper {
    @GET
    Call<String> fetchUrl(@Url String filename);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String filename);
}
