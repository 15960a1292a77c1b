/*
 * Reports a named click event with a part number through the track API, without telling the caller
 * about the outcome.
 */
package com.dradera.gaiyou.api.impl;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.api.ApiHelper;

public class TrackApiImpl {

    /**
     * 上传点击事件
     *
     * @param name
     * @param partNo
     */
    public static void reportTrack(String name, String partNo) {
        // Both callbacks are empty, so neither success nor failure reaches the caller. The call
        // returns right after enqueuing.
        ApiHelper.enqueue(new BusinessHandler() {
            @Override
            public void onFail(HttpResult result) {
            }

            @Override
            public void onSuccess(String msg, Object result) {

            }
        }, ApiHelper.getTrackApi().uploadTrack(name, partNo));
    }
}
