package com.minofen.sdkauthcheck.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the auth server: an OAuth-style JSON with access_token on success, or error and
 * error_description on failure.
 */
public class HttpReponse {
    private String access_token;
    private String error;
    private String error_description;

    /** Parses json; null when it is not a JSON object. */
    public HttpReponse jsonToObj(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            HttpReponse r = new HttpReponse();
            r.access_token = obj.optString("access_token", null);
            r.error = obj.optString("error", null);
            r.error_description = obj.optString("error_description", "");
            return r;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return access_token != null && access_token.length() > 0;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
