/*
 * Renders one borrowing order in the repayment list: a header with the amount and loan date, one
 * inflated sub-row per bill in filterBillList, and a repay button whose state depends on the
 * order. The handler is rebound to different orders, so bindData resets the icon, clears the bill
 * container and recomputes the button on every bind. Clicking the detail area opens the order's
 * transaction detail. The repay button opens the repayment choice screen only when repayment is
 * allowed.
 */
package com.dradera.gaiyou.ui.repay.adapter.item;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.repay.RepaymentChooseActivity;
import com.dradera.gaiyou.ui.trading.TradingDetailActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class RepaymentOrderItem extends BaseItemHandler<BillBean.OrderItem> implements View.OnClickListener {
    private TextView repayButton; // 还款按钮
    LinearLayout itemContainer;
    private ImageView repayIcon; // 还款图标
    /**
     * Keeps the icon from the layout so that rows not matching appCode can get it back after a
     * bind that showed the XGD icon.
     */
    private Drawable defaultRepayIcon;

    @Override
    protected void initViews() {
        itemContainer = (LinearLayout) findView(R.id.ll_repayment_item);
        repayButton = (TextView) findView(R.id.tv_to_repay);
        repayIcon = (ImageView) findView(R.id.iv_repay);
        defaultRepayIcon = repayIcon.getDrawable();
    }

    @Override
    protected void bindData(BillBean.OrderItem item, int position) {
        // 根据 bizMode 设置不同的图标
        String bizMode = item.bizMode;
        if (Constants.appCode.equals(bizMode)) {
            repayIcon.setImageResource(R.drawable.xgd_loan_icon);
        } else {
            repayIcon.setImageDrawable(defaultRepayIcon);
        }

        ((TextView) findView(R.id.tv_loan_amount)).setText("借款 " + data.getOrderAmoumt());
        ((TextView) findView(R.id.tv_order_date)).setText(DateUtil.format(data.orderDate, DateStyle.YYYY_M_D_DOT) + " 借");
        // Cleared first because the same container is reused on rebind; without this, bills from
        // earlier orders would pile up.
        itemContainer.removeAllViews();
        if (item.filterBillList != null) {
            for (BillBean.BillItem bill : item.filterBillList) {
                if (bill != null) {
                    View repaymentView = LayoutInflater.from(context).inflate(R.layout.list_repayment_item, null);
                    TextView billDate = repaymentView.findViewById(R.id.tv_billDate);
                    billDate.setText(DateUtil.format(bill.billDate, DateStyle.YYYY_MM_DD_DOT));
                    TextView tv_borrowNo = repaymentView.findViewById(R.id.tv_installmentNo);
                    tv_borrowNo.setText(bill.getInstallmentNo());
                    TextView tv_billAmount = repaymentView.findViewById(R.id.tv_billAmount);
                    TextView tv_penalty = repaymentView.findViewById(R.id.tv_penalty);
                    // The shown total is principal, interest and charge, plus penalty and
                    // otherAmount when their sum is positive. For example, 100 + 5 + 1 with
                    // penalty 2 and otherAmount 0.5 shows 108.5, with a penalty line of 2.5.
                    double showAmount = bill.amount + bill.interest + bill.charge;
                    double penalty = bill.penalty + bill.otherAmount;
                    // Double.MIN_VALUE is the smallest positive double, so this test means
                    // "greater than zero".
                    if (penalty > Double.MIN_VALUE) {
                        showAmount += penalty;
                        String penaltyStr = String.valueOf(BigDecimalUtil.roundDouble(penalty, 2));
                        tv_penalty.setText(context.getString(R.string.penalty, penaltyStr));
                    } else {
                        tv_penalty.setVisibility(View.GONE);
                    }
                    tv_billAmount.setText(BigDecimalUtil.formatDouble(showAmount));
                    TextView tv_billStatus = repaymentView.findViewById(R.id.tv_billStatus);
                    // Status 4 is drawn in red. Any other status hides the penalty line, even when
                    // a penalty was added to the total.
                    if (bill.billStatus == 4) {
                        tv_billStatus.setTextColor(ContextCompat.getColor(context, R.color.base_red66));
                    } else {
                        tv_penalty.setVisibility(View.GONE);
                        tv_billStatus.setTextColor(ContextCompat.getColor(context, R.color.base_black));
                    }
                    tv_billStatus.setText(bill.getBillStatus());
                    itemContainer.addView(repaymentView);
                }
            }

        }
        updateRepayButton();
    }

    @Override
    public void setupViews() {
        // Clicks on tv_to_repay reach onClick only until updateRepayButton replaces this listener
        // for a repayable order, and onClick merely tracks them.
        findView(R.id.tv_to_repay).setOnClickListener(this);
        findView(R.id.rl_to_detail).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_repayment_order_item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_to_detail) {

            Intent intent = new Intent(context, TradingDetailActivity.class);
            // The whole order is passed under "order". The context must be an IBaseActivity or
            // this cast fails.
            intent.putExtra("order", data);
            ((IBaseActivity) context).launch(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 更新还款按钮的状态
     */
    private void updateRepayButton() {
        // Status codes are compared as strings and checked in this order, so 1200 and 1002 take
        // precedence over the allow-repay flags.
        if ("1200".equals(data.orderStatus)) {
            // 不显示还款按钮
            repayButton.setVisibility(View.GONE);
        } else if ("1002".equals(data.orderStatus)) {
            // 显示预计开放还款的日期（借款日后3天）
            repayButton.setVisibility(View.VISIBLE);
            repayButton.setEnabled(false);
            Date orderDate = FinanceUtils.parseDateTime(data.orderDate);
            // If the date cannot be parsed, the button keeps whatever text an earlier bind left on
            // it.
            if (orderDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(orderDate);
                // Example: an order dated 30 Jan plus three days gives 2 Feb. MONTH is zero-based,
                // hence the +1, so the text reads "预计2月2日开放还款".
                cal.add(Calendar.DATE, 3);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DATE);
                repayButton.setText("预计" + month + "月" + day + "日开放还款");
            }
        } else if (data.isAllowRepay || data.isAllowEarlyRepay) {
            repayButton.setVisibility(View.VISIBLE);
            repayButton.setEnabled(true);
            repayButton.setText("去还款");
            // Replaces the listener set in setupViews. Later disabled states leave this listener
            // in place, but a disabled view delivers no clicks.
            repayButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    RepaymentChooseActivity.start((BaseActivity) context, data.payOrderNo, data.isAllowEarlyRepay);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // 不可还款，禁用还款按钮
            repayButton.setVisibility(View.VISIBLE);
            repayButton.setEnabled(false);
            repayButton.setText("不可还款");
        }
    }
}
