package com.dradera.gaiyou.ui;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;

/**
 * activity must be set before a callback runs. Success hands the data to parseAdResponse; failure
 * shows the fallback image.
 */
class SplashActivity$5 extends BusinessHandler {
    SplashActivity activity;

    @Override
    public void onSuccess(String requestTag, Object object) {
        handleAdData(requestTag, (String) object);
    }

    public void handleAdData(String requestTag, String object) {
        LogUtil.d("AdImage get Ad data");
        activity.parseAdResponse(object);
    }

    @Override
    public void onFail(HttpResult result) {
        SplashActivity.showAdFor(activity, null, null);
    }
}
