/*
 * Row handler for a single-line entry on the user page: it shows the entry's main title and
 * subtitle and opens its titleLink when tapped, reporting the click to the analytics SDK.
 */
package com.dradera.gaiyou.ui.user.item;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemUserSingleLineLayoutBinding;
import com.dradera.gaiyou.model.UserConfigBean;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

public class IndexUserSingleLineItem extends BaseItemHandler<UserConfigBean.ConfigDetailContentDTOList> {
    ItemUserSingleLineLayoutBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.item_user_single_line_layout;
    }

    @Override
    protected void initViews() {
        // binding is assigned here and used by bindData, so this has to run before any data is
        // bound.
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(UserConfigBean.ConfigDetailContentDTOList data, int pos) {
        // Same tracker call and labels as the function-entry item, keyed by elementContent.
        SSTrackerUtil.trackViewClickWithFloor(getItemView(), data.elementContent, "我的", "功能入口管理", "上线");

        binding.itemCardTitle.setText(data.mainTitle);
        // A null or empty subTitle is written as an empty string, so the view always gets fresh
        // text even for entries without a subtitle.
        binding.itemCardSubTitle.setText(TextUtils.isEmpty(data.subTitle) ? "" : data.subTitle);
    }

    @Override
    public void setupViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the link taken from the base class's data field when the row is tapped.
                UriJumpUtls.jumpTo(context, data.titleLink);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
