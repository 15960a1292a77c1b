/*
 * Renders one notice row and handles its gestures. A tap opens either the in-app detail screen or
 * the message's link, then reports the read to the server. A long press asks for confirmation,
 * removes the row from the adapter's list at once, and then sends the delete request. Both
 * gestures work on the handler's current record and position and reach the list through the
 * MessageAdapter passed in. The row's icon depends on the label code and read flag, and the bottom
 * divider is hidden on the last row.
 */
package com.dradera.gaiyou.ui.message.adapter.item;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MessageBean;
import com.dradera.gaiyou.ui.message.MessageDetailActivity;
import com.dradera.gaiyou.ui.message.adapter.MessageAdapter;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeItem extends BaseItemHandler<MessageBean.MessageBeanItem> {

    private MessageAdapter adapter;

    public NoticeItem(MessageAdapter adapter) {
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
                if ("0".equals(data.businessType)) {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    // The record must be Parcelable and the context an IBaseActivity, or these
                    // casts throw.
                    intent.putExtra("detail_message", (Parcelable) data);
                    ((IBaseActivity) context).openActivity(intent);
                } else if (!TextUtils.isEmpty(data.contentUrl) && !data.contentUrl.contains("zldd://notice")) {
                    UriJumpUtls.jumpTo(context, data.contentUrl);
                }
                if (LoginUtil.isLogin()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("recordId", data.recordId);
                    // outTradeNo is sent only when it is present, in both the read and the delete
                    // request.
                    if (!TextUtils.isEmpty(data.outTradeNo)) {
                        map.put("outTradeNo", data.outTradeNo);
                    }
                    // Notices send msgShowType "1", while activity rows send "2" to the same
                    // endpoint.
                    map.put("msgShowType", "1");
                    ApiHelper.enqueue(new BusinessHandler() {
                        @Override
                        public void onSuccess(String tag, Object hr) {
                            // Setting isRead to "1" and redrawing makes bindData switch the icon
                            // to its read variant.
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
        // Long press asks for confirmation before deleting, and the negative button only records
        // the tracking event.
        getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("删除提示")
                        .setMessage("确认删除？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // The row leaves the local list before the server answers and is
                                // not put back on failure; a failure only shows the server's
                                // message.
                                adapter.getItems().remove(position);
                                adapter.notifyDataSetChanged();

                                // data still refers to the removed record, so its recordId
                                // identifies the message to delete.
                                Map<String, Object> map = new HashMap<>();
                                map.put("recordId", data.recordId);
                                if (!TextUtils.isEmpty(data.outTradeNo)) {
                                    map.put("outTradeNo", data.outTradeNo);
                                }
                                ApiHelper.enqueue(new BusinessHandler() {
                                    @Override
                                    public void onSuccess(String tag, Object hr) {
                                    }

                                    @Override
                                    public void onFail(HttpResult hr) {
                                        ((IBaseActivity) context).showMessage(hr.getMessage());
                                    }
                                }, ApiHelper.getUserApi().deleteMessage(map));
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .create()
                        .show();
                // Returning false leaves the long press unconsumed, so the framework may still
                // deliver the tap on release.
                return false;
            }
        });
    }

    @Override
    protected void bindData(MessageBean.MessageBeanItem record, final int position) {
        // The tracking label is "默认消息" for labelCode "0" and "通知" for every other code, including
        // null.
        String label = (TextUtils.equals("0", record.labelCode) ? "默认消息" : "通知");
        SSTrackerUtil.trackViewEvent(getItemView(), record.title, "点点", record.contentUrl, "", "消息中心页", "消息推送", label);
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        TextView tvType = (TextView) findView(R.id.tv_type);
        TextView tvContent = (TextView) findView(R.id.tv_content);
        ImageView imgIcon = (ImageView) findView(R.id.img_icon);
        tvTitle.setText(record.title);
        tvType.setText(record.label);
        tvContent.setText(record.content);

        TextView tvTime = (TextView) findView(R.id.tv_time);
        RelativeLayout rlContentElse = (RelativeLayout) findView(R.id.rl_content_else);
        TextView tvContentElse = (TextView) findView(R.id.tv_content_else);
        // Codes "0" and "1" share the type1 icons, and "2" to "4" have their own. isRead "0" picks
        // the unread icon, and any other value, null included, picks the read one. Any other
        // labelCode leaves whatever icon the recycled view last showed.
        if ("0".equals(record.labelCode)) {// 默认
            imgIcon.setImageResource("0".equals(record.isRead) ? R.drawable.icon_msg_type1_unread : R.drawable.icon_msg_type1_read);
        } else if ("1".equals(record.labelCode)) {
            imgIcon.setImageResource("0".equals(record.isRead) ? R.drawable.icon_msg_type1_unread : R.drawable.icon_msg_type1_read);
        } else if ("2".equals(record.labelCode)) {
            imgIcon.setImageResource("0".equals(record.isRead) ? R.drawable.icon_msg_type2_unread : R.drawable.icon_msg_type2_read);
        } else if ("3".equals(record.labelCode)) {
            imgIcon.setImageResource("0".equals(record.isRead) ? R.drawable.icon_msg_type3_unread : R.drawable.icon_msg_type3_read);
        } else if ("4".equals(record.labelCode)) {
            imgIcon.setImageResource("0".equals(record.isRead) ? R.drawable.icon_msg_type4_unread : R.drawable.icon_msg_type4_read);
        }
        // With no sendTime, the time text is left as it was from the view's previous binding.
        if (!TextUtils.isEmpty(record.sendTime)) {
            tvTime.setText(DateUtil.formatDisplayTime(DateUtil.parseDateTime(record.sendTime)));
        }
        // Message type "9" moves the content into the alternate block and hides the normal content
        // line.
        if ("9".equals(record.messageType)) {
            rlContentElse.setVisibility(View.VISIBLE);
            tvContentElse.setText(record.content);
            tvContent.setVisibility(View.GONE);
        } else {
            rlContentElse.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }
        // For example, with 5 items the row at position 4 hides its divider. A null item list
        // keeps the divider shown.
        if (adapter.getItems() != null && position == adapter.getItems().size() - 1) {
            findView(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            findView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_notice_item;
    }


}
