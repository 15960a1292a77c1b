package com.dradera.gaiyou.ui.message;

import android.text.TextUtils;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityMessageDetailBinding;
import com.dradera.gaiyou.model.MessageBean;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.date.DateUtil;

public class MessageDetailActivity extends BaseDataBindingActivity {
    ActivityMessageDetailBinding binding;
    private MessageBean.MessageBeanItem message;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        binding = (ActivityMessageDetailBinding) dataBinding;
        message = getIntent().getParcelableExtra("detail_message");
        if (message != null) {
            binding.tvTitle.setText(message.title);
            binding.tvType.setText(message.label);
            binding.tvContent.setText(message.content);
            if ("0".equals(message.labelCode)) {
                binding.imgIcon.setImageResource("0".equals(message.isRead) ? R.drawable.icon_msg_type1_unread : R.drawable.icon_msg_type1_read);
            } else if ("1".equals(message.labelCode)) {
                binding.imgIcon.setImageResource("0".equals(message.isRead) ? R.drawable.icon_msg_type1_unread : R.drawable.icon_msg_type1_read);
            } else if ("2".equals(message.labelCode)) {
                binding.imgIcon.setImageResource("0".equals(message.isRead) ? R.drawable.icon_msg_type2_unread : R.drawable.icon_msg_type2_read);
            } else if ("3".equals(message.labelCode)) {
                binding.imgIcon.setImageResource("0".equals(message.isRead) ? R.drawable.icon_msg_type3_unread : R.drawable.icon_msg_type3_read);
            } else if ("4".equals(message.labelCode)) {
                binding.imgIcon.setImageResource("0".equals(message.isRead) ? R.drawable.icon_msg_type4_unread : R.drawable.icon_msg_type4_read);
            }
            if (!TextUtils.isEmpty(message.sendTime)) {
                binding.tvTime.setText(DateUtil.formatTime(DateUtil.parseTime(message.sendTime)));
            }
            if (message.contentUrl != null && !TextUtils.isEmpty(message.contentUrl)) {
                binding.tvGoDetail.setVisibility(View.VISIBLE);
                binding.tvGoDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UriJumpUtls.jumpTo(MessageDetailActivity.this, message.contentUrl);
                    }
                });
            } else {
                binding.tvGoDetail.setVisibility(View.GONE);
            }
        }
    }
}
