/*
 * Receives WeChat Pay results. initData creates the WeChat API object and feeds it the launching
 * intent, and onNewIntent routes any later intent to the same handler. onResp posts the whole
 * response on the default EventBus under "post_type_pay", logs its error code and closes the
 * screen. Subscribers elsewhere, not this activity, act on the payment outcome.
 */
package com.dradera.gaiyou.wxapi;

import android.content.Intent;

import com.finance.lib.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.event.PostDataEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery, so later reads see this
        // payment rather than the intent that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // The raw BaseResp, including errCode, goes out before the activity finishes, so
        // subscribers get it even though this screen closes at once.
        EventBus.getDefault().post(new PostDataEvent<>("post_type_pay", resp));
        LogUtil.logDebug("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

        if (resp == null) {
            finish();
            return;
        }
        finish();
    }

}
