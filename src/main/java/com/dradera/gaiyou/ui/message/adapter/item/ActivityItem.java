/*
 * Renders one activity message as an image card. The card is greyed out and disabled when the
 * record's status is "0". A tap opens the record's content link and, for a logged-in user, reports
 * the message as read. A successful report marks the bound record read in place and redraws the
 * whole list through the owning MessageAdapter.
 */
package com.dradera.gaiyou.ui.message.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MessageBean;
import com.dradera.gaiyou.ui.message.adapter.MessageAdapter;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityItem extends BaseItemHandler<MessageBean.MessageBeanItem> {
    private MessageAdapter adapter;

    public ActivityItem(MessageAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    protected void initViews() {

    }

    @Override
    public void setupViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The link opens whether or not the user is logged in; only the read report needs
                // a login.
                UriJumpUtls.jumpTo(context, data.contentUrl);
                if (LoginUtil.isLogin()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("recordId", data.recordId);
                    // Activity rows send msgShowType "2" to the same read endpoint that NoticeItem
                    // calls with "1".
                    map.put("msgShowType", "2");
                    ApiHelper.enqueue(new BusinessHandler() {
                        @Override
                        public void onSuccess(String tag, Object hr) {
                            // The record object is changed in place and the full list is redrawn,
                            // since no row position is used here.
                            data.isRead = "1";
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(HttpResult hr) {
                        }
                    }, ApiHelper.getUserApi().readMessage(map));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void bindData(MessageBean.MessageBeanItem record, final int position) {
        // An exposure event is recorded on each bind, with a missing title sent as an empty
        // string.
        SSTrackerUtil.trackViewEvent(getItemView(), TextUtils.isEmpty(record.title) ? "" : record.title, "点点", record.contentUrl, "", "消息中心页", "消息推送", "活动");

        View vDisabledBg = findView(R.id.cv_disable_bg);
        TextView tvEnd = (TextView) findView(R.id.read_status);


        ImageLoader.loadImage(context, record.picUrl, (ImageView) findView(R.id.iv_item));
        // Status "0" shows the ended state. The card is greyed, made unclickable and labelled
        // "已结束". Other statuses restore the ongoing state.
        if ("0".equals(record.status)) {
            // The label's first text is saved in its tag only once, before "已结束" overwrites it. A
            // recycled view later bound to an ongoing record can then get that text back in the
            // else branch.
            if (tvEnd.getTag() == null) {
                tvEnd.setTag(tvEnd.getText());
            }
            vDisabledBg.setVisibility(View.VISIBLE);
            // A disabled item view does not deliver clicks, so ended activities neither navigate
            // nor report a read.
            getItemView().setEnabled(false);
            tvEnd.setText("已结束");
            tvEnd.setEnabled(false);
        } else {
            vDisabledBg.setVisibility(View.GONE);
            getItemView().setEnabled(true);
            if (tvEnd.getTag() != null) {
                tvEnd.setText((CharSequence) tvEnd.getTag());
            }
            tvEnd.setEnabled(true);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_activity_item;
    }


}
