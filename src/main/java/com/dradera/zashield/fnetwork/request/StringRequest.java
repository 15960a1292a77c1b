/*
 * Delivers a successful response body as one string through onSuccess then onFinish.
 * configureBuilder adds nothing for either method value, so each request goes out as the builder's
 * default GET with no body.
 */
package com.dradera.zashield.fnetwork.request;

import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.listener.StringListener;

import okhttp3.Request;
import okhttp3.Response;

public class StringRequest extends BaseRequest<StringListener> {

    protected String method;

    protected StringRequest() {
        super(null);
    }


    @Override
    protected void parseResponse(Response response) throws Exception {
        // Reads the whole body on OkHttp's callback thread before posting.
        final String body = response.body().string();
        HttpService.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(StringRequest.this, body);
                listener.onFinish(StringRequest.this, body);
            }
        });
    }



    @Override
    protected void configureBuilder(Request.Builder builder) {
        if ("GET".equals(method)) {
        } else if ("POST".equals(method)) {
        }
    }




}
