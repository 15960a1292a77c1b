package com.dradera.gaiyou.ui;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;

/**
 * Stores the unread count as the raw response string under "unread_msg_count"; a failed request
 * keeps the old value.
 */
class SplashActivity$12 extends BusinessHandler {

    @Override
    public void onSuccess(String requestResultMark, Object object) {
        saveUnreadMsgCount(requestResultMark, (String) object);
    }

    public void saveUnreadMsgCount(String requestResultMark, String object) {
        BasePreferenceUtil.put("unread_msg_count", object);
    }

    @Override
    public void onFail(HttpResult result) {

    }
}
