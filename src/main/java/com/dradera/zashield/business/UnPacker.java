/*
 * Adapts a server reply to the JsonUnPacker contract: parse wraps the text in a Wrapper that reads
 * resultCode, resultMsg and value from the top-level JSON object. Malformed JSON leaves the object
 * null. The getters then return 0, an empty message, null data and false instead of throwing.
 */
package com.dradera.zashield.business;

import com.dradera.zashield.fnetwork.JsonUnPacker;

import org.json.JSONException;
import org.json.JSONObject;

public class UnPacker implements JsonUnPacker {
    @Override
    public JsonWrapper parse(String json) {
        return new Wrapper(json);
    }

    static class Wrapper implements JsonUnPacker.JsonWrapper {
        public JSONObject jsonObject;

        public Wrapper(String json) {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            int code = 0;
            if (jsonObject != null) {
                // optInt also converts numeric strings, so "00000" yields 0, the same as a missing
                // field or failed parse.
                code = jsonObject.optInt("resultCode");
            }
            return code;
        }

        @Override
        public boolean isSuccess() {
            String code = null;
            if (jsonObject != null) {
                code = jsonObject.optString("resultCode");
            }
            // Success compares the code as text, so only the exact string "00000" counts; a
            // numeric 0 would read as "0" and fail.
            return jsonObject != null && "00000".equals(code);
        }

        @Override
        public String getMessage() {
            String error = "";
            if (jsonObject != null) {
                error = jsonObject.optString("resultMsg");
            }
            return error;
        }

        @Override
        public String getData() {
            String value = null;
            if (jsonObject != null) {
                // A missing value key gives an empty string, so null comes back only when parsing
                // failed.
                value = jsonObject.optString("value");
            }
            return value;
        }
    }
}
