package com.dradera.gaiyou.ui;

import android.text.TextUtils;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.control.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the response's "configValue" to ConfigManager. An empty body is ignored, and a missing
 * key passes an empty string. Invalid JSON is logged and leaves the config unchanged.
 */
class SplashActivity$4 extends BusinessHandler {
    @Override
    public void onSuccess(String requestTag, Object object) {
        updateConfigFromResponse(requestTag, (String) object);
    }

    public void updateConfigFromResponse(String requestTag, String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String configValue = object.optString("configValue");
                ConfigManager.getInstance().updateConfig(configValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(HttpResult result) {
    }
}
