/*
 * Loads one repayment order, lets the user choose which bills to repay, and submits the repayment
 * with a bank card picked in a checkout pop-up. loadOrderDetail fills billItems, selectedBills and
 * prepayBills, seeds the running totals and the shared requestParams map, and can append one
 * prepayment row. The row handlers rewrite selectedBills, the totals and requestParams on each
 * tap. The counter's repay button runs checkCardAvailable, which either calls submitRepayment
 * directly or first goes through requestSmsCode and the card-binding call in confirmListener.
 * initView must run first, because it builds the pop-ups and detail views that every later step
 * writes into.
 */
package com.dradera.gaiyou.ui.repay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.DateFormatUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.databinding.ActivityRepaymentChooseLayoutBinding;
import com.dradera.gaiyou.event.BindCardEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.bankcard.CheckoutCounterView;
import com.dradera.gaiyou.ui.dialog.CommonPopWindow;
import com.dradera.gaiyou.ui.dialog.SmsVerifyDialog;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款方式选择列表
 */

public class RepaymentChooseActivity extends BaseDataBindingActivity implements View.OnClickListener {


    /**
     * Rows shown in the list: every bill with isAllowRepay set, plus at most one fallback status-1
     * bill and one prepayment row appended later.
     */
    private List<BillBean.BillItem> billItems = new ArrayList<>();
    /**
     * Body of the submit request, filled in stages by loadOrderDetail, the row click handlers and
     * submitRepayment, so it holds whatever the last selection wrote.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    /**
     * Set only when the order detail loads with data; checkCardAvailable skips its request while
     * this is null, and requestSmsCode, confirmListener and the row handlers read stmtCode or
     * isXgdMode from it.
     */
    BillBean.OrderItem orderItem;
    /**
     * Bills currently chosen for repayment; submitRepayment serializes exactly this list into
     * "repayBillList".
     */
    private List<BillBean.BillItem> selectedBills = new ArrayList<>();
    private RepaymentChooseAdapter adapter;
    ActivityRepaymentChooseLayoutBinding binding;
    private String orderNo;
    /**
     * Every status-1 bill whether or not it allows repayment; tapping the prepayment row selects
     * all of them at once.
     */
    List<BillBean.BillItem> prepayBills = new ArrayList<>();
    /**
     * Running totals of the current selection, rebuilt by the row click handlers and rendered by
     * refreshTotals; after loading, the first total lives only in a local sum, so totalRepayAmount
     * stays 0 until a row is tapped.
     */
    double totalRepayAmount = 0;
    double principalAmount = 0;
    double interestAmount = 0;
    double chargeAmount = 0;
    double penaltyAmount = 0;


    /**
     * detailPopWindow hosts the amount breakdown in detailView; counterPopWindow hosts the card
     * chooser with the repay and cancel buttons.
     */
    CommonPopWindow detailPopWindow, counterPopWindow;
    CheckoutCounterView checkoutCounterView;
    View detailView;
    TextView totalRepayText, amountText, interestChargeText, penaltyText, penaltyLabelText, saveText, interestChargeLabelText;
    /**
     * Card captured by checkCardAvailable; requestSmsCode and confirmListener read its phoneNo and
     * cardNo, so they need it set first.
     */
    private BankCardBean selectedCard;
    /**
     * Kept between resends so the same dialog is shown again; checkCardAvailable clears it so a
     * new dialog is built for the current card.
     */
    private SmsVerifyDialog smsVerifyDialog;
    //短信验证码确认
    SmsVerifyDialog.PositiveButtonListener confirmListener = new SmsVerifyDialog.PositiveButtonListener() {

        // Binds the chosen card using the entered SMS code, and only after the bind succeeds
        // closes the dialog and submits the repayment.
        @Override
        public void onConfirm(String smsCode) {

            // applyNo gets a fresh random UUID on every confirm, and bizType is "1" here while the
            // code request in requestSmsCode sends "2".
            Map<String, Object> params = new HashMap<>();
            // The mobile key is left out entirely when the card carries no phone number.
            if (selectedCard.phoneNo != null) {
                params.put("mobile", selectedCard.phoneNo);
            }
            params.put("cardNo", selectedCard.cardNo);
            params.put("cardType", "1");
            params.put("verifyCode", smsCode);
            params.put("bizType", "1");
            params.put("applyNo", UUID.randomUUID());
            params.put("applyDate", DateFormatUtil.getCurrentTime());
            params.put("isDefaultCard", false);
            params.put("fundCode", orderItem.stmtCode);

            BaseApiHelper.Builder builder = new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(RepaymentChooseActivity.this));
            ApiHelper api = new ApiHelper(builder);
            api.execute(new BusinessHandler() {
                @Override
                public void onSuccess(String msg, Object object) {
                    // Closed before submitRepayment starts so the dialog does not stay open over
                    // the submit request.
                    smsVerifyDialog.dismiss();
                    submitRepayment();
                }

                @Override
                public void onFail(HttpResult result) {
                    // On failure the dialog stays open, so the user can correct the code and
                    // confirm again.
                    showMessage(result.getMessage());
                }
            }, ApiHelper.getBindCardApi().bindCard(params));
        }
    };

    /**
     * Wired as the SMS dialog's resend listener; it calls requestSmsCode, which reuses the
     * existing dialog because smsVerifyDialog is already set.
     */
    View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            requestSmsCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Counts the allowed status-4 bills found during loading and is never lowered afterwards;
     * while it is positive, non-overdue rows and the prepayment row refuse selection and are drawn
     * greyed.
     */
    int overdueCount = 0;
    /**
     * Card details built in submitRepayment and sent under "bankCardDto".
     */
    private JSONObject bankCardJson = null;

    /**
     * payOrderNo picks the order to load; isEarlyRepay makes loadOrderDetail also fetch the
     * prepayment row.
     */
    public static void start(BaseActivity activity, String payOrderNo, boolean isEarlyRepay) {
        Intent intent = new Intent(activity, RepaymentChooseActivity.class);
        intent.putExtra("payOrderNo", payOrderNo);
        intent.putExtra("is_early_repay_key", isEarlyRepay);
        activity.startPage(intent);
    }

    @Override
    protected void initView() {
        // Inflated without a parent because it is only shown inside detailPopWindow.
        detailView = LayoutInflater.from(this).inflate(R.layout.dialog_repay_detail_layout, null);
        totalRepayText = (TextView) detailView.findViewById(R.id.tv_total_repay);
        amountText = (TextView) detailView.findViewById(R.id.tv_amount);
        interestChargeText = (TextView) detailView.findViewById(R.id.tv_interest_charge);
        penaltyText = (TextView) detailView.findViewById(R.id.tv_penalty);
        penaltyLabelText = (TextView) detailView.findViewById(R.id.tv_penalty_label);
        saveText = (TextView) detailView.findViewById(R.id.tv_save);
        interestChargeLabelText = (TextView) detailView.findViewById(R.id.tv_interest_charge_label);
        checkoutCounterView = new CheckoutCounterView(this);
        detailPopWindow = new CommonPopWindow(this, detailView);
        counterPopWindow = new CommonPopWindow(this, checkoutCounterView);
        // Cast before bindClickListeners and loadOrderDetail, which both read views from binding.
        binding = (ActivityRepaymentChooseLayoutBinding) dataBinding;
        bindClickListeners();
        loadOrderDetail();
        // Subscribes to BindCardEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Show-detail, confirm and cancel clicks go to this activity's onClick switch; the counter's
     * repay button starts the card check instead.
     */
    private void bindClickListeners() {
        checkoutCounterView.setOnClickListener(this);
        binding.tvOkRepayment.setOnClickListener(this);
        binding.tvShowDetail.setOnClickListener(this);
        checkoutCounterView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        checkoutCounterView.findViewById(R.id.btn_repay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                checkCardAvailable();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks the server whether the selected card is usable for the order's stmtCode. If "available"
     * is true the repayment is submitted, if false a new SMS dialog is built and a code requested,
     * and if the key is missing nothing follows except closing the counter. With no card chosen, a
     * prompt is shown and nothing is sent.
     */
    private void checkCardAvailable() {
        if (checkoutCounterView.getSelectedBankCard() != null) {
            selectedCard = checkoutCounterView.getSelectedBankCard();
            if (orderItem != null) {
                ApiHelper.enqueue(new BusinessHandler(RepaymentChooseActivity.this) {
                    @Override
                    public void onSuccess(String msg, Object object) {
                        // Forwards to the String overload, so the response payload is expected to
                        // be JSON text.
                        onSuccess(msg, (String) object);
                    }

                    public void onSuccess(String msg, String data) {
                        // The counter pop-up is closed before the response is parsed, whatever the
                        // answer.
                        counterPopWindow.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("available")) {
                                if (jsonObject.optBoolean("available")) {
                                    submitRepayment();
                                } else {
                                    //获取验证码：
                                    smsVerifyDialog = null;
                                    // Runs right after smsVerifyDialog is cleared, so
                                    // requestSmsCode builds a new dialog carrying selectedCard's
                                    // phone number.
                                    requestSmsCode();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(HttpResult result) {
                        showMessage(result.getMessage());

                    }
                }, ApiHelper.getBindCardApi().queryCardAvailable(checkoutCounterView.getSelectedBankCard().cardNo, orderItem.stmtCode));
            }
        } else {
            showMessage("请选择一张还款银行卡");
        }

    }

    /**
     * Builds the SMS dialog only when none exists, then asks the server to send a code (bizType
     * "2") for selectedCard and the order's stmtCode. On success the dialog is shown; on failure
     * code "0100" it is shown along with the message; on other failures only the message is shown
     * and the dialog's check code view is made visible if it has one. Needs selectedCard and
     * orderItem set beforehand.
     */
    private void requestSmsCode() {

        if (smsVerifyDialog == null) {
            // Two-line tip whose second line carries the phone number as masked by FinanceUtils.
            StringBuffer tip = new StringBuffer();
            tip.append("本次交易需要短信确认")
                    .append("\n")
                    .append("验证码已发送至您手机" + FinanceUtils.maskPhoneNumberIfValid(selectedCard.phoneNo));
            // Confirm goes to confirmListener, which binds the card; resend goes to
            // detailClickListener, which calls back into this method.
            smsVerifyDialog = new SmsVerifyDialog.Builder(this)
                    .setMessage(selectedCard.phoneNo)
                    .setTitle("请输入短信验证码")
                    .setTip(tip)
                    .setPositiveButton("确认还款", confirmListener)
                    .setResendListener(detailClickListener)
                    .build();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", selectedCard.phoneNo);
        map.put("cardNo", selectedCard.cardNo);
        map.put("bizType", "2");
        map.put("cardType", "1");
        map.put("fundCode", orderItem.stmtCode);

        ApiHelper.enqueue(new BusinessHandler() {
            @Override
            public void onSuccess(String message, Object object) {
                smsVerifyDialog.show();
            }

            @Override
            public void onFail(HttpResult result) {
                // For "0100" the dialog is still shown, so the user can enter a code despite the
                // failure result.
                if ("0100".equals(result.getCode())) {
                    smsVerifyDialog.show();
                    showMessage(result.getMessage());
                } else {
                    showMessage(result.getMessage());
                    if (smsVerifyDialog.getCheckCodeView() != null) {
                        smsVerifyDialog.getCheckCodeView().setVisibility(View.VISIBLE);
                    }
                }
            }
        }, ApiHelper.getBindCardApi().sendSmsCode(map));

    }

    /**
     * Makes a timestamp orderNo, fetches the order detail by payOrderNo, sorts its bills into rows
     * and selections, sets the first totals and requestParams, and optionally asks for the
     * prepayment row.
     */
    private void loadOrderDetail() {
        // Generated once per activity from the current time; the same string goes out as
        // requestParams "orderNo" and is handed to RepaymentTipActivity after a successful submit.
        orderNo = DateUtil.getCurrentDate(DateStyle.yyyyMMddHHMMSSSSS);
        RVUtils.setupRecyclerView(binding.rvRepayList);
        if (getIntent() != null) {
            final String payOrderNo = getIntent().getStringExtra("payOrderNo");
            Map<String, Object> params = new HashMap<>();
            params.put("payOrderNo", payOrderNo);
            // Collects the installmentNo of each status-1 bill for the prepayment request.
            JSONArray installmentNos = new JSONArray();
            BaseApiHelper.Builder builder = new BaseApiHelper.Builder().addLoadingLayouts(binding.loadingLayout);
            ApiHelper apiHelper = new ApiHelper(builder);
            apiHelper.execute(new BusinessHandler(RepaymentChooseActivity.this) {
                @Override
                public void onSuccess(String msg, Object object) {
                    onSuccess(msg, (BillBean.OrderItem) object);
                }

                public void onSuccess(String msg, final BillBean.OrderItem data) {
                    if (data != null) {
                        orderItem = data;
                        // isXgdMode changes the confirm button style here and picks the row
                        // background drawables in both item handlers.
                        if (orderItem.isXgdMode()){
                            XGDStyleUtil.getInstance()
                                    .applyXgdButtonStyle(RepaymentChooseActivity.this, binding.tvOkRepayment);
                        }
                        // insuranceType "2" labels the interest column as interest plus insurance
                        // premium; any other value labels it as interest plus service fee.
                        if ("2".equals(data.insuranceType)) {
                            interestChargeLabelText.setText("利息+保费(元)");
                        } else {
                            interestChargeLabelText.setText("利息+服务费(元)");
                        }
                        // Fallback selection used only when no overdue bill was preselected.
                        BillBean.BillItem leastUnpaidBill = null;
                        double sumRepayAmount = 0;
                        if (data.billList.size() > 0) {

                            // Every allowed overdue bill is preselected with repay type "3" and
                            // counted in overdueCount. Among allowed status-1 bills, the first one
                            // in list order stays in leastUnpaidBill. Only allowed bills become
                            // visible rows.
                            for (BillBean.BillItem billItem : data.billList) {
                                if (billItem.isAllowRepay) {
                                    // principle and repayAmount are copied from amount and
                                    // billAmount because submitRepayment sends both pairs.
                                    billItem.principle = billItem.amount;
                                    billItem.repayAmount = billItem.billAmount;
                                    if (billItem.billStatus == 4) {
                                        //逾期的账单
                                        overdueCount++;
                                        billItem.isSelected = true;
                                        billItem.repayType = "3";
                                        selectedBills.add(billItem);
                                    } else if (billItem.billStatus == 1) {
                                        billItem.repayType = "1";
                                        if (leastUnpaidBill == null) {
                                            leastUnpaidBill = billItem;
                                        }
                                    }
                                    billItems.add(billItem);
                                }
                                // Checked separately from isAllowRepay, so a status-1 bill that
                                // disallows repayment still joins prepayBills and the prepayment
                                // installment list.
                                if (billItem.billStatus == 1) {
                                    billItem.repayType = "1";
                                    prepayBills.add(billItem);
                                    installmentNos.put(billItem.installmentNo);
                                }

                            }
                            // With no allowed overdue bill, the first allowed status-1 bill in
                            // list order is preselected; if there is none, the selection stays
                            // empty and submitRepayment will refuse.
                            if (selectedBills.size() <= 0) {
                                if (leastUnpaidBill != null) {
                                    leastUnpaidBill.isSelected = true;
                                    selectedBills.add(leastUnpaidBill);
                                }
                            }

                            // Sums the starting selection. Example: two overdue bills with
                            // billAmount 100.5 and 200.25 give sumRepayAmount 300.75, and each
                            // bill adds its penalty plus otherAmount to penaltyAmount.
                            for (BillBean.BillItem selectedBill : selectedBills) {
                                sumRepayAmount += selectedBill.billAmount;
                                principalAmount += selectedBill.amount;
                                interestAmount += selectedBill.interest;
                                chargeAmount += selectedBill.charge;
                                penaltyAmount += selectedBill.penalty + selectedBill.otherAmount;
                            }
                            // When no bill allows repayment, the first status-1 bill is still
                            // shown as a row, unselected.
                            if (billItems.size() <= 0) {
                                if (prepayBills.size() > 0) {
                                    billItems.add(prepayBills.get(0));
                                }
                            }
                        }
                        // The adapter wraps billItems itself, so later additions to that list show
                        // up after notifyDataSetChanged.
                        adapter = new RepaymentChooseAdapter(RepaymentChooseActivity.this, billItems);
                        binding.rvRepayList.setAdapter(adapter);
                        binding.tvTotalRepay.setText(String.valueOf(BigDecimalUtil.roundDouble(sumRepayAmount, 2)));
                        totalRepayText.setText(String.valueOf(BigDecimalUtil.roundDouble(sumRepayAmount, 2)));
                        amountText.setText(String.valueOf(BigDecimalUtil.roundDouble(principalAmount, 2)));
                        // A penalty that rounds to 0.00 hides both the value and its label.
                        if (BigDecimalUtil.roundDouble(penaltyAmount, 2) > 0) {
                            penaltyText.setText(String.valueOf(BigDecimalUtil.roundDouble(penaltyAmount, 2)));
                            penaltyText.setVisibility(View.VISIBLE);
                            penaltyLabelText.setVisibility(View.VISIBLE);
                        } else {
                            penaltyText.setVisibility(View.GONE);
                            penaltyLabelText.setVisibility(View.GONE);
                        }
                        interestChargeText.setText(String.valueOf(BigDecimalUtil.roundDouble(interestAmount + chargeAmount, 2)));
                        checkoutCounterView.setTotalRepay(String.valueOf(BigDecimalUtil.roundDouble(sumRepayAmount, 2)));
                        // Seeds the request with the starting selection; row clicks later
                        // overwrite totalAmount and repayType.
                        requestParams.put("totalAmount", String.valueOf(BigDecimalUtil.roundDouble(sumRepayAmount, 2)));
                        requestParams.put("orderNo", orderNo);
                        // Takes the first selected bill's type: "3" when overdue bills were
                        // preselected, "1" for the status-1 fallback, and "1" when nothing is
                        // selected.
                        requestParams.put("repayType", selectedBills.size() > 0 ? selectedBills.get(0).repayType : "1");
                        requestParams.put("payOrderNo", payOrderNo);
                        requestParams.put("stmtCode", data.stmtCode);

                        // This must run after the adapter is created, because the prepayment
                        // callback adds a row and calls adapter.notifyDataSetChanged().
                        if (getIntent().getBooleanExtra("is_early_repay_key", false)) {
                            requestPrepayDetail(payOrderNo, installmentNos, data.productVersion);
                        }
                    }

                }

                // Failures are ignored, so orderItem stays null and the repay button does nothing.
                @Override
                public void onFail(HttpResult result) {

                }
            }, ApiHelper.getUserApi().getRepayOrderDetail(params));
        }
    }

    /**
     * Requests prepayment figures for the given installments and appends one synthetic row with
     * isPrerepay set, which the adapter renders as a PrepaymentItem. The row's installmentNo holds
     * sumPeriodNum, and its sumDeductionInterest merges the interest and charge deductions.
     */
    private void requestPrepayDetail(String payOrderNo, JSONArray installmentNos, int productVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderNo", payOrderNo);
        params.put("installmentNos", installmentNos);
        params.put("productVersion", productVersion);
        params.put("repayType", "1100");

        new ApiHelper().execute(new BusinessHandler() {
            @Override
            public void onSuccess(String msg, Object object) {
                BillBean.OrderItem data = (BillBean.OrderItem) object;
                // BillItem is an inner class, so a throwaway BillBean instance is needed to create
                // it.
                BillBean.BillItem billItem = new BillBean().new BillItem();
                billItem.isSelected = false;
                billItem.isPrerepay = true;
                billItem.billAmount = data.sumNeedRepayAmount;
                billItem.installmentNo = data.sumPeriodNum;
                // This combined deduction is what the prepayment click shows as the amount saved.
                billItem.sumDeductionInterest = data.sumDeductionInterest + data.sumDeductionCharge;
                billItem.amount = data.sumNeedRepayPrincipal;
                billItem.charge = data.sumNeedRepayCharge;
                billItem.interest = data.sumNeedRepayInterest;
                billItems.add(billItem);
                // Relies on loadOrderDetail having created the adapter before calling this method.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HttpResult result) {

            }
        }, ApiHelper.getRepayApi().getPrepayDetail(NetworkWrapper.toPlainParams(params)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_choose_layout;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_detail:
                // The breakdown opens at the bottom bar with an offset of 70, and the counter at
                // the root view with none.
                detailPopWindow.showAtBottom(findViewById(R.id.bottom_bar), 70);
                break;
            case R.id.tv_ok_repayment:
                counterPopWindow.showAtBottom(findViewById(R.id.rootView), 0);
                break;
            case R.id.tv_cancel:
                counterPopWindow.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Refuses when nothing is selected or no card is chosen; otherwise adds "bankCardDto" and
     * "repayBillList" to requestParams and posts the whole map. Success opens RepaymentTipActivity
     * with this activity's orderNo.
     */
    private void submitRepayment() {
        if (selectedBills.size() <= 0) {
            showMessage("没有可以还款账单");
            return;
        }

        // Reads the card from the counter again rather than from selectedCard, so the card
        // currently chosen there is the one sent.
        if (checkoutCounterView.getSelectedBankCard() != null) {
            BankCardBean selectedBankCard = checkoutCounterView.getSelectedBankCard();
            // Any error while building the card JSON is swallowed and the request still goes out.
            try {
                bankCardJson = new JSONObject();
                bankCardJson.put("cardNo", selectedBankCard.cardNo);
                bankCardJson.put("bankCode", selectedBankCard.bankCode);
                bankCardJson.put("bankName", selectedBankCard.bankName);
                bankCardJson.put("phoneNo", selectedBankCard.phoneNo);
                bankCardJson.put("cardName", selectedBankCard.cardName);
                requestParams.put("bankCardDto", bankCardJson);
            } catch (Exception e) {
            }
        } else {
            showMessage("请选择一张还款银行卡");
            return;
        }


        JSONArray jsonArray = new JSONArray();

        // One JSON object per selected bill with a fixed orderType "2"; a bill whose serialization
        // throws is left out of the array.
        for (BillBean.BillItem billItem : selectedBills) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("agreedRepayDate", billItem.agreedRepayDate);
                jsonObject.put("amount", billItem.amount);
                jsonObject.put("repayAmount", billItem.repayAmount);
                jsonObject.put("billDate", billItem.billDate);
                jsonObject.put("billId", billItem.billId);
                jsonObject.put("billStatus", billItem.billStatus);
                jsonObject.put("charge", billItem.charge);
                jsonObject.put("interest", billItem.interest);
                jsonObject.put("isAllowRepay", billItem.isAllowRepay);
                jsonObject.put("loanNo", billItem.loanNo);
                jsonObject.put("otherAmount", billItem.otherAmount);
                jsonObject.put("installmentNo", billItem.installmentNo);
                jsonObject.put("repayType", billItem.repayType);
                jsonObject.put("principle", billItem.principle);
                jsonObject.put("payOrderNo", billItem.payOrderNo);
                jsonObject.put("billAmount", billItem.billAmount);
                jsonObject.put("penalty", billItem.penalty);
                jsonObject.put("orderType", "2");
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // Overwrites any earlier list, so a repeated submit sends the current selection.
        requestParams.put("repayBillList", jsonArray);


        final LoadingProgress loadingProgress = new LoadingProgress(this);

        BaseApiHelper.Builder builder = new BaseApiHelper.Builder().setLoadingProgress(loadingProgress);
        ApiHelper apiHelper = new ApiHelper(builder);
        apiHelper.execute(new BusinessHandler() {
            @Override
            public void onSuccess(String msg, Object object) {
                // The tip screen receives the same orderNo that was sent with the request.
                RepaymentTipActivity.start(RepaymentChooseActivity.this, orderNo, orderItem.isXgdMode());
                loadingProgress.dismiss();
            }

            @Override
            public void onFail(HttpResult result) {
                loadingProgress.dismiss();
                showMessage(result.getMessage());
            }
        }, ApiHelper.getRepayApi().submitRepay(NetworkWrapper.toPlainParams(requestParams)));
    }

    /**
     * After a card is bound elsewhere, the counter is told the new card number and reloads its
     * card list.
     */
    @Subscribe
    public void onEvent(BindCardEvent bindCardEvent) {
        if (bindCardEvent != null && bindCardEvent.bankCard != null) {
            checkoutCounterView.setNewCard(bindCardEvent.bankCard.cardNo);
            checkoutCounterView.loadCards();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each item is its own type key, and createItem chooses the handler from isPrerepay.
     */
    class RepaymentChooseAdapter extends BaseRvAdapter {
        public RepaymentChooseAdapter(Activity context, List<BillBean.BillItem> data) {
            super(context, data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            if (((BillBean.BillItem) type).isPrerepay) {
                return new PrepaymentItem();
            } else {
                return new RepaymentChooseItem();
            }

        }


        @Override
        public Object getItemType(Object o) {
            return o;
        }

    }

    /**
     * Handler for a real bill row; which click behaviour a row gets is decided at bind time from
     * overdueCount and the row's billStatus.
     */
    class RepaymentChooseItem extends BaseItemHandler<BillBean.BillItem> {

        @Override
        public int getLayoutId() {
            return R.layout.list_repayment_choose_item;
        }

        @Override
        protected void bindData(final BillBean.BillItem data, int position) {

            // Overdue mode: tapping the overdue row at position p selects every status-4 row at
            // index p or above it and deselects those below. Example: overdue rows 0, 1 and 2, tap
            // row 1, so rows 0 and 1 are selected and the totals are their sums.
            if (overdueCount > 0 && data.billStatus == 4) {
                getItemView().setOnClickListener(new View.OnClickListener() {

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Rows that disallow repayment ignore the tap, such as the fallback row
                        // added when no bill was allowed.
                        if (!RepaymentChooseItem.this.data.isAllowRepay) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Totals are reset and rebuilt from scratch on every tap.
                        totalRepayAmount = 0;
                        principalAmount = 0;
                        interestAmount = 0;
                        chargeAmount = 0;
                        penaltyAmount = 0;
                        binding.tvShowDetail.setVisibility(View.VISIBLE);
                        selectedBills.clear();
                        for (int i = 0; i < billItems.size(); i++) {
                            BillBean.BillItem billItem1 = billItems.get(i);
                            // Only status-4 rows are toggled; rows of other statuses keep their
                            // isSelected flag.
                            if (i <= RepaymentChooseItem.this.position && billItem1.billStatus == 4) {
                                requestParams.put("repayType", "3");
                                requestParams.put("isEarlyRepay", false);
                                billItem1.repayType = "3";
                                selectedBills.add(billItem1);
                                billItem1.isSelected = true;
                                totalRepayAmount += billItem1.billAmount;
                                principalAmount += billItem1.amount;
                                interestAmount += billItem1.interest;
                                chargeAmount += billItem1.charge;
                                penaltyAmount += billItem1.penalty + billItem1.otherAmount;
                            } else if (billItem1.billStatus == 4) {
                                billItem1.isSelected = false;
                            }
                        }
                        refreshTotals();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }

                });
            } else if (overdueCount <= 0 && data.billStatus != 4) {

                // No overdue bills: tapping a non-overdue row selects it alone with repayType "1"
                // and clears every other row, the prepayment row included.
                getItemView().setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (!RepaymentChooseItem.this.data.isAllowRepay) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Shows the detail button again, since selecting the prepayment row hides
                        // it.
                        binding.tvShowDetail.setVisibility(View.VISIBLE);
                        selectedBills.clear();
                        RepaymentChooseItem.this.data.repayType = "1";
                        selectedBills.add(RepaymentChooseItem.this.data);
                        requestParams.put("repayType", "1");
                        requestParams.put("isEarlyRepay", false);
                        for (int i = 0; i < billItems.size(); i++) {
                            BillBean.BillItem billItem1 = billItems.get(i);
                            billItem1.isSelected = false;
                        }
                        RepaymentChooseItem.this.data.isSelected = true;
                        totalRepayAmount = RepaymentChooseItem.this.data.billAmount;
                        principalAmount = RepaymentChooseItem.this.data.amount;
                        interestAmount = RepaymentChooseItem.this.data.interest;
                        chargeAmount = RepaymentChooseItem.this.data.charge;
                        penaltyAmount = RepaymentChooseItem.this.data.penalty + RepaymentChooseItem.this.data.otherAmount;
                        refreshTotals();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            } else {
                // Remaining case, such as a status-1 row while overdue bills exist: the tap only
                // shows the repay-overdue-first toast.
                getItemView().setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        showToast("请先还清逾期账单");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            TextView billDate = (TextView) findView(R.id.tv_billDate);
            billDate.setText(DateUtil.formatDate(data.billDate, DateStyle.YYYY_MM_DD_DOT));
            TextView installmentNo = (TextView) findView(R.id.tv_installmentNo);
            installmentNo.setText(data.getInstallmentNo());
            TextView billAmount = (TextView) findView(R.id.tv_billAmount);
            billAmount.setText(String.valueOf(data.billAmount));
            TextView penalty = (TextView) findView(R.id.tv_penalty);
            penalty.setText(String.format(getResources().getString(R.string.penalty), String.valueOf(BigDecimalUtil.roundDouble((data.penalty + data.otherAmount), 2))));
            TextView billStatus = (TextView) findView(R.id.tv_billStatus);
            // Text is greyed when the row is status 1 while overdue bills exist, or when the bill
            // disallows repayment.
            billDate.setTextColor(getResources().getColor(data.billStatus == 1 && overdueCount > 0 || !data.isAllowRepay ? R.color.base_gray90 : R.color.base_gray));
            billAmount.setTextColor(getResources().getColor(data.billStatus == 1 && overdueCount > 0 || !data.isAllowRepay ? R.color.base_gray90 : R.color.base_gray));
            penalty.setTextColor(getResources().getColor(data.billStatus == 1 && overdueCount > 0 || !data.isAllowRepay ? R.color.base_gray90 : R.color.base_gray65));
            installmentNo.setTextColor(getResources().getColor(data.billStatus == 1 && overdueCount > 0 || !data.isAllowRepay ? R.color.base_gray90 : R.color.base_gray65));
            penalty.setVisibility(data.billStatus == 1 ? View.GONE : View.VISIBLE);

            if (data.billStatus == 1) {
                billStatus.setTextColor(getResources().getColor(overdueCount <= 0 && data.isAllowRepay ? R.color.base_black : R.color.base_gray90));
                // A status-1 row gets the will_repay selector when it is blocked; otherwise it
                // gets the xgd or the plain selector depending on the order's mode.
                findView(R.id.repay_chose).setBackgroundResource(overdueCount > 0 || !data.isAllowRepay ?
                        R.drawable.will_repay_choose_item_selector : orderItem.isXgdMode() ?
                        R.drawable.repay_xgd_choose_item_selector : R.drawable.repay_choose_item_selector);
            } else {
                billStatus.setTextColor(getResources().getColor(R.color.base_red66));
                findView(R.id.repay_chose).setBackgroundResource(orderItem.isXgdMode() ?
                        R.drawable.repay_xgd_choose_item_selector : R.drawable.repay_choose_item_selector);
            }

            // This decides the penalty line in the end: it is shown only when penalty plus
            // otherAmount is positive.
            if (data.penalty + data.otherAmount > 0) {
                penalty.setVisibility(View.VISIBLE);
            } else {
                penalty.setVisibility(View.GONE);
            }
            billStatus.setText(data.getBillStatus());
            // The selected state drives the selector drawable set on repay_chose above.
            if (data.isSelected) {
                findView(R.id.repay_chose).setSelected(true);
            } else {
                findView(R.id.repay_chose).setSelected(false);
            }

        }


        @Override
        public void setupViews() {
        }

        /**
         * Pushes the rounded totals to the counter, requestParams, the bottom bar and the
         * breakdown; hides the saving text, which only the prepayment row shows; then redraws the
         * list so selection marks update.
         */
        private void refreshTotals() {

            checkoutCounterView.setTotalRepay(String.valueOf(BigDecimalUtil.roundDouble(totalRepayAmount, 2)));
            requestParams.put("totalAmount", String.valueOf(BigDecimalUtil.roundDouble(totalRepayAmount, 2)));
            binding.tvTotalRepay.setText(String.valueOf(BigDecimalUtil.roundDouble(totalRepayAmount, 2)));
            totalRepayText.setText(String.valueOf(BigDecimalUtil.roundDouble(totalRepayAmount, 2)));
            amountText.setText(String.valueOf(BigDecimalUtil.roundDouble(principalAmount, 2)));
            interestChargeText.setText(String.valueOf(BigDecimalUtil.roundDouble(interestAmount + chargeAmount, 2)));
            if (BigDecimalUtil.roundDouble(penaltyAmount, 2) > 0) {
                penaltyText.setText(String.valueOf(BigDecimalUtil.roundDouble(penaltyAmount, 2)));
                penaltyText.setVisibility(View.VISIBLE);
                penaltyLabelText.setVisibility(View.VISIBLE);
            } else {
                penaltyText.setVisibility(View.GONE);
                penaltyLabelText.setVisibility(View.GONE);
            }
            saveText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void initViews() {

        }

    }

    /**
     * Handler for the single row added by requestPrepayDetail, which stands for repaying every
     * status-1 bill at once.
     */
    class PrepaymentItem extends BaseItemHandler<BillBean.BillItem> {


        @Override
        public int getLayoutId() {
            return R.layout.list_prerepay_choose_item;
        }

        @Override
        public void setupViews() {
            // The listener is set once in setupViews and reads the handler's data field at click
            // time, so it always acts on the row currently bound.
            getItemView().setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (overdueCount > 0) {
                        showToast("请先还清逾期账单");
                    } else {
                        // Selects every bill in prepayBills with repayType "2"; the totals come
                        // from the prepayment row's server figures rather than from summing those
                        // bills.
                        selectedBills.clear();
                        selectedBills.addAll(prepayBills);
                        for (BillBean.BillItem prepayBill : prepayBills) {
                            prepayBill.repayType = "2";
                        }
                        requestParams.put("repayType", "2");
                        requestParams.put("isEarlyRepay", true);
                        for (int i = 0; i < billItems.size(); i++) {
                            BillBean.BillItem billItem1 = billItems.get(i);
                            billItem1.isSelected = false;
                        }
                        // Sent unrounded as String.valueOf of the double, e.g. 1234.5 becomes
                        // "1234.5", while the breakdown below shows rounded values.
                        requestParams.put("totalAmount", String.valueOf(data.billAmount));
                        data.isSelected = true;
                        checkoutCounterView.setTotalRepay(String.valueOf(data.billAmount));
                        binding.tvTotalRepay.setText(String.valueOf(data.billAmount));
                        totalRepayText.setText(String.valueOf(BigDecimalUtil.roundDouble(data.billAmount, 2)));
                        amountText.setText(String.valueOf(BigDecimalUtil.roundDouble((data.amount), 2)));
                        interestChargeText.setText(String.valueOf(BigDecimalUtil.roundDouble((data.interest + data.charge), 2)));
                        saveText.setVisibility(View.VISIBLE);
                        saveText.setText(getString(R.string.repay_save_money, String.valueOf(BigDecimalUtil.roundDouble((data.sumDeductionInterest), 2))));
                        // The detail button is hidden while prepayment is selected; tapping a bill
                        // row shows it again.
                        binding.tvShowDetail.setVisibility(View.INVISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        protected void bindData(BillBean.BillItem data, int position) {
            TextView billDate = (TextView) findView(R.id.tv_billDate);
            TextView installmentNo = (TextView) findView(R.id.tv_installmentNo);
            // Label built from the period_installment_no resource with sumPeriodNum.
            installmentNo.setText(getString(R.string.period_installment_no, PrepaymentItem.this.data.installmentNo));
            TextView billAmount = (TextView) findView(R.id.tv_billAmount);
            billAmount.setText(String.valueOf(data.billAmount));
            // Greyed, with the will_repay selector, whenever overdue bills exist, matching the
            // click handler's refusal.
            billDate.setTextColor(getResources().getColor(overdueCount > 0 ? R.color.base_gray90 : R.color.base_gray));
            billAmount.setTextColor(getResources().getColor(overdueCount > 0 ? R.color.base_gray90 : R.color.base_gray));
            installmentNo.setTextColor(getResources().getColor(overdueCount > 0 ? R.color.base_gray90 : R.color.base_gray65));
            findView(R.id.repay_chose).setBackgroundResource(overdueCount > 0 ?
                    R.drawable.will_repay_choose_item_selector : orderItem.isXgdMode() ?
                    R.drawable.repay_xgd_choose_item_selector : R.drawable.repay_choose_item_selector);

            if (data.isSelected) {
                findView(R.id.repay_chose).setSelected(true);
            } else {
                findView(R.id.repay_chose).setSelected(false);
            }
        }

        @Override
        protected void initViews() {
        }
    }
}
