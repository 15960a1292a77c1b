/*
 * Renders one order's repayment detail: a state header, order summary, one row per bill, a repay
 * button and a calendar reminder toggle. The host must call setOrderItem before initViews runs;
 * otherwise the activity is finished. Whether a reminder is set is kept in preferences under the
 * order's payOrderNo. initViews reads it to label the toggle. After calendar permissions are
 * granted, onClick reads it again to decide whether showRepayReminderDialog adds or deletes
 * events. Adding and deleting share the text from buildReminderText, which is how delete finds the
 * events.
 */
package com.dradera.gaiyou.ui.trading;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentTradingDetailTwoLayoutBinding;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.model.RouteTrailBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.ui.loan.LoanContractActivity;
import com.dradera.gaiyou.ui.repay.RepaymentChooseActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CalendarUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TradingDetailFragment extends BaseFragment implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {

    FragmentTradingDetailTwoLayoutBinding binding;
    /**
     * Whether llExpandView is showing; it starts false and each ll_up_down click flips it.
     */
    private boolean expanded;
    private BillBean.OrderItem orderItem;
    private boolean backToIndex = false;

    @Override
    protected void initViews() {
        // Guards against a fragment created without setOrderItem. Everything below dereferences
        // orderItem.
        if (orderItem == null) {
            showToast("数据错误");
            appCompatActivity.finish();
            return;
        }
        // Binds the already inflated rootView, so binding is available only after this line.
        binding = DataBindingUtil.bind( rootView);
        initListeners();
        // XGD mode restyles the pay button before bindPayButton sets its text and enabled state.
        if (orderItem.isXgdMode()) {
            XGDStyleUtil.getInstance().applyXgdButtonStyle(appCompatActivity, binding.btnPay);
        }
        bindOrderInfo();
        // Status "1200" gets the paid-off header with the reminder toggle hidden. Every other
        // status gets the auto-debit header.
        if ("1200".equals(orderItem.orderStatus)) {
            initToolBar();
        } else {
            showRepayingState();
        }
        addBillItems();
        bindPayButton();

        // The default is false when no value is stored for this order. The selected state is the
        // inverse of the flag: selected means no reminder is set and the label offers "设置提醒".
        boolean isRemind = (boolean) (BasePreferenceUtil.getValue(orderItem.payOrderNo, false));
        if (isRemind) {
            binding.tvRepayTip.setSelected(false);
            binding.tvRepayTip.setText("取消提醒");
        } else {
            binding.tvRepayTip.setSelected(true);
            binding.tvRepayTip.setText("设置提醒");
        }
    }

    public void setOrderItem(BillBean.OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * Switches the header to the paid-off state. It picks the XGD or standard image and hides both
     * the reminder toggle and the description line.
     */
    private void initToolBar() {
        binding.tvRepayTip.setVisibility(View.GONE);
        binding.imgState.setImageResource(orderItem.isXgdMode() ? R.drawable.ic_xgd_trade_repay_finish : R.drawable.ic_loan_good);
        binding.tvState.setText("已还清，棒棒哒");
        binding.tvStateDesc.setVisibility(View.GONE);
    }

    private void showRepayingState() {
        binding.imgState.setImageResource(orderItem.isXgdMode() ? R.drawable.ic_xgd_trade_repay_ing : R.drawable.ic_loan_start);
        binding.tvState.setText("还款日自动扣款");
        binding.tvStateDesc.setText("请确保还款银行卡余额充足");
    }

    /**
     * subBizType "SZ" uses instalment wording and hides the bank row. Other types use loan
     * wording, and the bank row is made visible only when the card number has more than 10
     * characters. It then shows as the bank name plus the last four digits: a card ending "2222"
     * shows as "name(2222)". Otherwise the bank row keeps its layout visibility.
     */
    private void bindOrderInfo() {
        binding.tvOrderNo.setText("订单号：" + orderItem.payOrderNo);
        binding.tvLoanAmount.setText(FinanceUtils.formatDecimal(orderItem.orderAmount));
        binding.tvTotalCost.setText(FinanceUtils.formatDecimal(orderItem.sumFeeCharge));
        binding.tvLoanDateNum.setText(orderItem.installmentNo);
        if (TextUtils.isEmpty(orderItem.stmtName)) {
            binding.rlStmtLayout.setVisibility(View.GONE);
        } else {
            binding.tvStmtName.setText(orderItem.stmtName);
            binding.rlStmtLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderItem.subBizType) && "SZ".equals(orderItem.subBizType)) {
            binding.bankLayout.setVisibility(View.GONE);
            binding.amountDesc.setText("分期总金额（元）");
            binding.stmtDesc.setText("服务供应商");
        } else {
            binding.amountDesc.setText("借款金额（元）");
            binding.stmtDesc.setText("资金发放人");
            if (orderItem.payeeBankInfo != null) {
                String bankName = orderItem.payeeBankInfo.bankName;
                String payeeBankCard = orderItem.payeeBankInfo.cardNo;
                if (!TextUtils.isEmpty(payeeBankCard) && payeeBankCard.length() > 10) {
                    StringBuilder description = new StringBuilder(TextUtils.isEmpty(bankName) ? "" : bankName)
                            .append("(")
                            .append(payeeBankCard.substring(payeeBankCard.length() - 4))
                            .append(")");
                    binding.tvBank.setText(description.toString());
                    binding.bankLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Double.MIN_VALUE is the smallest positive double, so this tests for a discount above
        // zero. Zero or negative values hide the label.
        if (orderItem.sumTaxFree > Double.MIN_VALUE) {
            binding.tvDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText("已优惠¥" + BigDecimalUtil.formatDouble(orderItem.sumTaxFree));
        } else {
            binding.tvDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Status "1002" shows a disabled button dated three days after orderDate. An order date of
     * January 30 gives "预计2月2日开放还款", because Calendar.add rolls over the month and MONTH is
     * zero-based, hence the +1. If the date does not parse, the button keeps its layout text.
     * Statuses "1100" and "1300" enable the button when either repay flag is set. All other
     * statuses hide the button container.
     */
    private void bindPayButton() {
        if ("1002".equals(orderItem.orderStatus)) {  // 预计订单日期后第3天开放还款
            binding.contBtn.setVisibility(View.VISIBLE);
            binding.btnPay.setEnabled(false);
            Date tradeDate = FinanceUtils.parseDateTime(orderItem.orderDate);
            if (tradeDate != null) {
                Calendar withdrawTimeCalendar = Calendar.getInstance();
                withdrawTimeCalendar.setTime(tradeDate);
                withdrawTimeCalendar.add(Calendar.DAY_OF_MONTH, 3);
                int month = withdrawTimeCalendar.get(Calendar.MONTH) + 1;
                int day = withdrawTimeCalendar.get(Calendar.DAY_OF_MONTH);
                binding.btnPay.setText("预计" + month + "月" + day + "日开放还款");
            }
        } else if ("1100".equals(orderItem.orderStatus) || "1300".equals(orderItem.orderStatus)) {
            // The early-repay flag is also passed on, so the next screen knows which kind of
            // repayment is allowed.
            if (orderItem.isAllowRepay||orderItem.isAllowEarlyRepay) {
                binding.btnPay.setEnabled(true);
                binding.btnPay.setText("去还款");
                binding.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepaymentChooseActivity.start((BaseActivity) appCompatActivity,orderItem.payOrderNo, orderItem.isAllowEarlyRepay);
                    }
                });
            } else {
                binding.btnPay.setText("不可还款");
                binding.btnPay.setEnabled(false);
            }
        } else {
            binding.contBtn.setVisibility(View.GONE);
        }
    }


    private void initListeners() {
        binding.llUpDown.setOnClickListener(this);
        binding.tvLook.setOnClickListener(this);
        binding.tvRepayTip.setOnClickListener(this);
        setTitleClickListener(this);
    }

    /**
     * Inflates one row per bill in list order and appends it to llTradingItem. The last row gets
     * the bottom-rounded background and the others get the middle background. Each call appends
     * rows again, so it relies on being run once from initViews.
     */
    private void addBillItems() {
        List<BillBean.BillItem> billList = orderItem.billList;
        if (billList != null && billList.size() > 0) {
            for (int i = 0; i < billList.size(); i++) {
                BillBean.BillItem item = billList.get(i);
                View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.list_trading_record_item, null);
                TextView tv_repay_date = (TextView) view.findViewById(R.id.tv_repay_date);
                TextView tv_date_tip = (TextView) view.findViewById(R.id.tv_date_tip);
                TextView tv_repay_money = (TextView) view.findViewById(R.id.tv_repay_money);
                TextView tv_money_tip = (TextView) view.findViewById(R.id.tv_money_tip);
                TextView tv_bill_state = (TextView) view.findViewById(R.id.tv_bill_state);

                String billDate = item.billDate;
                if (!TextUtils.isEmpty(billDate)) {
                    // Keeps only the text before the first space, dropping any time part of the
                    // bill date.
                    tv_repay_date.setText(billDate.split(" ")[0]);
                }
                tv_date_tip.setText(item.getInstallmentNo());
                // The row total is amount + interest + charge, plus penalty + otherAmount when
                // that sum is positive. For example 100 + 5 + 2 with a penalty of 3 displays 110,
                // with the tip showing the 3 as overdue fees.
                double amount = item.amount + item.interest + item.charge;
                double penalty = item.penalty + item.otherAmount;
                if (penalty > Double.MIN_VALUE) {
                    amount += penalty;
                    tv_money_tip.setText("含逾期费" + FinanceUtils.formatDecimal(penalty));
                } else {
                    // INVISIBLE rather than GONE keeps the tip's space, so rows with and without
                    // penalties stay aligned.
                    tv_money_tip.setVisibility(View.INVISIBLE);
                }
                tv_repay_money.setText(FinanceUtils.formatDecimal(amount));
                tv_bill_state.setText(item.getBillStatus());
                // Bill status 4 is drawn in red and every other status in gray.
                if (item.billStatus == 4) {
                    tv_bill_state.setTextColor(getResources().getColor(R.color.base_red66));
                } else {
                    tv_bill_state.setTextColor(getResources().getColor(R.color.base_gray));
                }
                if (i == billList.size() - 1) {
                    view.setBackgroundResource(R.drawable.common_bottom_item_bg);
                } else {
                    view.setBackgroundResource(R.drawable.common_center_item_bg);
                }
                binding.llTradingItem.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_up_down:
                if (expanded) {
                    expanded = false;
                    binding.llExpandView.setVisibility(View.GONE);
                    binding.tvUpDown.setText("展开");
                    binding.tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_arrow, 0);
                } else {
                    expanded = true;
                    binding.llExpandView.setVisibility(View.VISIBLE);
                    binding.tvUpDown.setText("收起");
                    binding.tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pack_up_arrow, 0);
                }
                break;
            // Opens the contract screen. The "contract_from" extra tells it that the loan has
            // already been made.
            case R.id.tv_look: // 查看合同

                // The contract screen gets the order's file list inside a RouteTrailBean, under
                // the key from LoanActivity.Companion.getRouteTrailKey().
                RouteTrailBean mRouteTrailBean = new RouteTrailBean();
                mRouteTrailBean.fileList = orderItem.fileList;
                Intent intent = new Intent(getActivity(), LoanContractActivity.class);
                intent.putExtra(LoanActivity.Companion.getRouteTrailKey(), mRouteTrailBean);
                intent.putExtra("contract_from", "go_contract_after_loan");
                startActivity(intent);

                break;
            case R.id.tv_repay_tip:
                // Both calendar permissions are required. The flag is read again only after they
                // are granted, so the dialog matches the current stored state.
                PermissionsUtil.requestPermission(appCompatActivity, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        boolean isRemind = (boolean) (BasePreferenceUtil.getValue(orderItem.payOrderNo, false));
                        showRepayReminderDialog(isRemind);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        showToast("请在手机设置中开启权限");
                    }

                }, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"});
                break;
        }
    }

    /**
     * Confirming removes or adds calendar reminders. The flag and button change right away, while
     * calendar work runs on a background thread. A failed add removes the added reminders and
     * clears the flag again; failures when deleting are only printed.
     */
    private void showRepayReminderDialog(boolean isRemind) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(appCompatActivity);
        dialog.setTitle(isRemind ? "取消还款提醒" : "添加到系统日历");
        dialog.setMessage(isRemind ? "将系统日历中的还款提醒删除，是否确认？" : "可以在系统日历中设置还款提醒，防止逾期，是否添加？");
        dialog.setNegativeButton("取消", (dialog1, which) -> {

        });
        dialog.setPositiveButton("确认", (dialog12, which) -> {
            if (isRemind) {
                // The flag and the label change at once. The calendar deletion runs afterwards on
                // a worker thread, and its result is not reported back.
                BasePreferenceUtil.putValue(orderItem.payOrderNo, false);
                binding.tvRepayTip.setSelected(true);
                binding.tvRepayTip.setText("设置提醒");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String reminderText = buildReminderText();
                        CalendarUtil.getInstance().deleteEvent(reminderText);
                    }
                }).start();
            } else {
                // Without bills nothing is stored and only a toast is shown.
                List<BillBean.BillItem> billList = orderItem.billList;
                if (billList != null && billList.size() > 0) {
                    // The flag is stored before the worker starts. The success toast and the
                    // "取消提醒" label below therefore appear before any event is written. A later
                    // failure reverts them.
                    BasePreferenceUtil.putValue(orderItem.payOrderNo, true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (BillBean.BillItem billItem : billList) {
                                String billDate = billItem.billDate;
                                // Only bills with status 1 and a non-empty date get an event. The
                                // date is parsed as year-month-day and moved to the start of that
                                // day.
                                if (billItem.billStatus == 1 && !TextUtils.isEmpty(billDate)) {
                                    Date billTime = DateUtil.parseDate(billDate, DateStyle.YYYY_MM_DD);
                                    Date date = DateUtil.startOfDay(billTime);
                                    // The amount follows the same formula as the bill rows in
                                    // addBillItems. For example 100 + 5 + 2 plus a penalty of 3
                                    // gives 110.
                                    double needRepay = billItem.amount + billItem.interest + billItem.charge;
                                    double penalty = billItem.penalty + billItem.otherAmount;
                                    if (penalty > Double.MIN_VALUE) {
                                        needRepay += penalty;
                                    }
                                    // The first failed add deletes every event carrying this
                                    // order's reminder text, including ones added earlier in the
                                    // loop. It clears the flag, resets the label and stops the
                                    // loop.
                                    try {
                                        CalendarUtil.getInstance().addEvent(buildReminderText(),
                                                "明天是点点还款日，本期应还金额" + FinanceUtils.formatDecimal(needRepay) + "元，请确保还款储蓄卡内余额充足", date.getTime());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CalendarUtil.getInstance().deleteEvent(buildReminderText());
                                        BasePreferenceUtil.putValue(orderItem.payOrderNo, false);
                                        // Runs on the UI thread through post, because this code is
                                        // on the worker thread.
                                        binding.tvRepayTip.post(() -> {
                                            binding.tvRepayTip.setSelected(true);
                                            binding.tvRepayTip.setText("设置提醒");
                                            showToast("还款日历提醒添加失败");
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }).start();
                    showToast("还款日历提醒添加成功");
                    binding.tvRepayTip.setSelected(false);
                    binding.tvRepayTip.setText("取消提醒");
                } else {
                    showToast("暂无可还款提醒账单");
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the event title from the last four characters of payOrderNo; for example "P0012345"
     * gives "2345". A null or empty order number is returned unchanged.
     */
    private String buildReminderText() {
        String orderNo = orderItem.payOrderNo;
        return TextUtils.isEmpty(orderNo) ? orderNo : "点点APP借款订单尾号（" + orderNo.substring(orderNo.length() - 4, orderNo.length()) + "）还款提醒";
    }

    @Override
    public boolean onLeftClick() {
        if (backToIndex) {
            navigateTo(MainActivity.class);
        } else {
            goBack();
        }
        return true;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trading_detail_two_layout;
    }
}
