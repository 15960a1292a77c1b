/*
 * Opens MallCenterActivity from the hosting activity, which must be a BaseActivity for the cast to
 * succeed.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.os.Handler;
import android.os.Looper;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.mall.MallCenterActivity;
import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 商城中心
 */

public class MallMine extends BaseJsCommand {

    @Override
    protected void onExecute() {
        // Posted to the main looper, so the activity is started on the UI thread whatever thread
        // onExecute runs on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug("=====================");
                ((BaseActivity)webActivity.getActivity()).openActivity(MallCenterActivity.class);
            }
        });
    }
}
