/*
 * Web page that always loads URLManager's invite URL, whatever URL is requested. It fixes the
 * title to "邀请有奖" and adds a right-hand "我的邀请" action that opens InviteActivity and records the
 * click with the Sensors analytics helper.
 */
package com.dradera.gaiyou.ui.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.ui.web.WebActivity;

public class InviteFriendActivity extends WebActivity
{
    @Override
    protected void initView()
    {
        super.initView();
        setRightText("我的邀请", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                openActivity(InviteActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void loadUrl(String url)
    {
        // The url argument is ignored, so any caller that passes a different address still gets
        // the invite page.
        super.loadUrl(URLManager.getInviteURL());
    }

    @Override
    public void setTitleText(String title)
    {
        titleView.setText("邀请有奖");
    }
}
