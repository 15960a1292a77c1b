/*
 * Receives the outcome of a business request: a success result is cast to String and passed to
 * handleSuccess, which does nothing unless overridden, and a failure only logs its code.
 */
package com.dradera.gaiyou.utils;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;

final class ActionStatisticsCallback extends BusinessHandler {

    protected ActionStatisticsCallback() {
        super();
    }

    @Override
    public void onSuccess(String tag, Object result) {
        handleSuccess(tag, (String) result);
    }

    protected void handleSuccess(String tag, String result) {

    }

    @Override
    public void onFail(HttpResult result) {
        LogUtil.logDebug(result.getCode());

    }


}
