/*
 * Shows the result of a quick-pay order, based on the "order_state" intent extra. A state of "4"
 * adds the success fragment and posts CommonEvent 14 on the default EventBus. Any other non-empty
 * state adds the failure fragment and posts CommonEvent 15.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 闪付  | 服务订单查询结果页面
 */

public class SFPayResultActivity extends BaseToolBarActivity{


    @Override
    protected void initContentViews() {
        String state = getIntent().getStringExtra("order_state");
        // A missing or empty state only shows a toast, leaving the container empty and posting no
        // event.
        if (TextUtils.isEmpty(state)) {
            showToast("获取结果失败");
            return;
        }
        if ("4".equals(state)) {
            SFSuccessFragment frg = new SFSuccessFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Both branches add their fragment to cont_main under a tag named after the class, so
            // it can be looked up later.
            fragmentTransaction.add(R.id.cont_main, frg, "SFSuccessFragment");
            fragmentTransaction.commit();
            // The event goes to the default EventBus, so subscribers elsewhere in the app learn
            // the outcome without holding a reference to this screen.
            EventBus.getDefault().post(new CommonEvent(14));
        } else {
            SFPayFailedFragment frg = new SFPayFailedFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.cont_main, frg, "SFPayFailedFragment");
            fragmentTransaction.commit();
            EventBus.getDefault().post(new CommonEvent(15));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sf_pay_result;
    }

    @Override
    protected String getTitleText() {
        return "买单优惠";
    }
}
