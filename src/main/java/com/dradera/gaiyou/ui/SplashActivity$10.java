package com.dradera.gaiyou.ui;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;

/**
 * Stores the raw response string under "campaignAds"; a failed request leaves the stored value as
 * it was.
 */
class SplashActivity$10 extends BusinessHandler {
    @Override
    public void onSuccess(String requestTag, Object object) {
        saveCampaignAds(requestTag, (String) object);
    }

    public void saveCampaignAds(String requestTag, String object) {
        //保存活动数据
        String value = object;
        BasePreferenceUtil.put( "campaignAds", value);
    }

    @Override
    public void onFail(HttpResult result) {
    }
}
