package com.dradera.gaiyou.ui;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;

/**
 * Stores the raw response string under "sp_key_zhen_yan"; on failure the earlier value stays.
 */
class SplashActivity$11 extends BusinessHandler {
    @Override
    public void onSuccess(String requestTag, Object object) {
        saveZhenYanKey(requestTag, (String) object);
    }

    public void saveZhenYanKey(String requestTag, String object) {
        BasePreferenceUtil.put("sp_key_zhen_yan", object);
    }

    @Override
    public void onFail(HttpResult result) {
    }
}
