/*
 * Renders one coupon row. setTicket fills an inflated data-binding layout from a TicketBean: it
 * turns the ticket's type, scene, stage list and validity dates into labels, colours the row by
 * status and wires the to-use button. That button either runs a credit check that opens the loan
 * screen or jumps to the coupon's URL. Each click is also reported to Sensors Data, using
 * properties attached beforehand by trackViewProperties. updateCheckState and
 * applyDefaultTextColor are separate hooks a list can call after setTicket to swap the selection
 * icon or grey out the text.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.databinding.ItemCouponBinding;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.UriJumpUtls;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 优惠券条目
 */
public class TicketItem extends FrameLayout {
    /**
     * Holds every child view of the row. It is set once in the constructor, and all other methods
     * assume it is non-null.
     */
    private ItemCouponBinding binding;

    public TicketItem(@NonNull Context context) {
        super(context);
        inflateBinding();
    }

    private void inflateBinding() {
        // attachToRoot is true, so the inflated layout becomes the only child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_coupon, this, true);
    }

    /**
     * Swaps only the check icon between selected and unselected. The to-use image is hidden in
     * both branches, so calling this after setTicket overrides the VISIBLE that applyStatusStyle
     * sets for available tickets.
     */
    public void updateCheckState(boolean check) {
        if (check) {
            binding.imgCheck.setImageResource(R.drawable.ic_ticket_select);
            binding.imgToUse.setVisibility(GONE);
        } else {
            binding.imgCheck.setImageResource(R.drawable.ic_ticket_unselect);
            binding.imgToUse.setVisibility(GONE);
        }
    }

    /**
     * Applies the same grey palette that applyStatusStyle uses for used and expired tickets,
     * without touching the stamp or the button visibility.
     */
    public void applyDefaultTextColor() {
        binding.tvSign.setTextColor(getResources().getColor(R.color.base_text_gray));
        binding.tvMoney.setTextColor(getResources().getColor(R.color.base_text_gray));
        binding.tvPeriod.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
        binding.tvTitle.setTextColor(getResources().getColor(R.color.base_text_gray));
        binding.tvText1.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
        binding.tvText2.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
    }

    /**
     * 更新数据
     */
    public void setTicket(final TicketBean ticket) {
        // A null ticket is logged and skipped, so the row keeps whatever the previous call bound.
        if (ticket == null) {
            LogUtil.logError("can't update TicketItem with null");
            return;
        }
        binding.tvMoney.setText(String.valueOf(ticket.coupon));
        // Stages are a comma-separated list. Three or more entries read as unrestricted; fewer
        // embed the raw string, so "3,6" gives 限分3,6期使用. An empty or null value leaves tvPeriod
        // with its earlier text.
        if (!TextUtils.isEmpty(ticket.supportStage)) {
            String[] strs = ticket.supportStage.split(",");
            if (strs.length >= 3) {
                binding.tvPeriod.setText("不限分期");
            } else {
                binding.tvPeriod.setText("限分" + ticket.supportStage + "期使用");
            }
        }

        // Only these six type codes set a title; any other code leaves the title from the last
        // bind.
        if ("1000".equals(ticket.ticketType)) {
            binding.tvTitle.setText("免息券");
        } else if ("1100".equals(ticket.ticketType)) {
            binding.tvTitle.setText("积分券");
        } else if ("1200".equals(ticket.ticketType)) {
            binding.tvTitle.setText("折扣券");
        } else if ("1300".equals(ticket.ticketType)) {
            binding.tvTitle.setText("自营券");
        } else if ("1400".equals(ticket.ticketType)) {
            binding.tvTitle.setText("商家券");
        } else if ("1500".equals(ticket.ticketType)) {
            binding.tvTitle.setText("通用券");
        }

        // The prefix is always shown. Dates are appended only when both parse, as year.month.day
        // with no zero padding, so a single-digit month appears as one digit.
        StringBuilder sb = new StringBuilder("• 有效期：");
        Date beginDate = FinanceUtils.parseDateTime(ticket.beginDate);
        Date endDate = FinanceUtils.parseDateTime(ticket.endDate);
        if (beginDate != null && endDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            // Calendar.MONTH counts from 0, hence the +1.
            sb.append(calendar.get(Calendar.YEAR)).append(".").append(calendar.get(Calendar.MONTH) + 1).append(".").append(calendar.get(Calendar.DAY_OF_MONTH));
            sb.append("-");
            calendar.setTime(endDate);
            sb.append(calendar.get(Calendar.YEAR)).append(".").append(calendar.get(Calendar.MONTH) + 1).append(".").append(calendar.get(Calendar.DAY_OF_MONTH));
        }
        binding.tvText2.setText(sb.toString());

        StringBuilder desc = new StringBuilder();
        // Scenes 1000 and 1100 each pick their own icon and wording. Any other scene falls back to
        // the shopping icon with generic wording. minLoanAmount is appended exactly as stored.
        if ("1000".equals(ticket.ticketScene)) {
            binding.imgCouponType.setImageResource(R.drawable.ic_coupon_jiedian);
            desc.append("• 借款满").append(ticket.minLoanAmount).append("元可用");
        } else if ("1100".equals(ticket.ticketScene)) {
            binding.imgCouponType.setImageResource(R.drawable.ic_coupon_shangcheng);
            desc.append("• 购物满").append(ticket.minLoanAmount).append("元可用");
        } else {
            binding.imgCouponType.setImageResource(R.drawable.ic_coupon_shangcheng);
            desc.append("• 满").append(ticket.minLoanAmount).append("元可用");
        }
        binding.tvText1.setText(desc.toString());
        // Runs after all texts are set. A status other than the three handled codes leaves
        // colours, stamp and button as they were.
        applyStatusStyle(ticket);
        // Properties are attached before the listener, so the click reported by trackViewOnClick
        // carries them.
        trackViewProperties(binding.imgToUse, ticket);
        binding.imgToUse.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 去使用按钮
            	if ("1000".equals(ticket.ticketScene)) {
            		CreditUtil.getInstance().checkCreditAndGo((BaseActivity) getContext(), new CreditCallBack() {
						@Override
						public void onSuccess() {
							((BaseActivity) getContext()).launchActivity(LoanActivity.class);
						}
					}, CreditUtil.CreditShowType.TYPE_STEP, true);
            	} else if(ticket.ticketURL != null) {
            		UriJumpUtls.jumpTo(getContext(), ticket.ticketURL);
				}
                // Reported on every click, whichever branch ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Attaches the ticket name, user ticket number and page name to the view for Sensors Data. If
     * building or attaching fails, the exception is printed and the view is left without these
     * properties.
     */
    private void trackViewProperties(final View viewText, final TicketBean ticket) {
        JSONObject trackProps = new JSONObject();
        try {
            trackProps.put("$element_content", ticket.ticketName);//当前icon名称
            trackProps.put("$element_id", ticket.userTicketNo);
            trackProps.put("element_page" , "我的优惠券");//当前页面名称
            SensorsDataAPI.sharedInstance().setViewProperties(viewText, trackProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the available status shows the to-use button. Used and expired share one grey palette
     * and differ only in the stamp image.
     */
    private void applyStatusStyle(TicketBean ticket) {
        if ("1000".equals(ticket.status)) {
            // 可用状态
            binding.tvSign.setTextColor(getResources().getColor(R.color.base_text_red));
            binding.tvMoney.setTextColor(getResources().getColor(R.color.base_text_red));
            binding.tvPeriod.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.base_text_black));
            binding.tvText1.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvText2.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.imgToUse.setVisibility(VISIBLE);
            binding.imgStamp.setVisibility(GONE);
        } else if ("1100".equals(ticket.status)) {
            // 已使用
            binding.tvSign.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvMoney.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvPeriod.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvText1.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
            binding.tvText2.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
            binding.imgToUse.setVisibility(GONE);
            binding.imgStamp.setVisibility(VISIBLE);
            binding.imgStamp.setImageResource(R.drawable.ic_ticket_used);
        } else if ("1200".equals(ticket.status)) {
            // 已过期
            binding.tvSign.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvMoney.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvPeriod.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.base_text_gray));
            binding.tvText1.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
            binding.tvText2.setTextColor(getResources().getColor(R.color.base_text_disable_gray));
            binding.imgToUse.setVisibility(GONE);
            binding.imgStamp.setVisibility(VISIBLE);
            binding.imgStamp.setImageResource(R.drawable.ic_ticket_overdue);
        }
    }
}
