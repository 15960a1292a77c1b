/*
 * Shows the detail of a single loan order. initData takes the order either as a serialized object
 * in the "order" extra or as a pay order number. That number comes from the "pay_order_no_key"
 * extra, or from the "payOrderNo" query of the launching URI. Without either, the screen toasts
 * and finishes. A number is resolved by loadOrderByPayNo, which passes the server response to
 * handleBill. Both paths end in showDetailFragment, which records an analytics event and then
 * places a status fragment or a detail fragment into R.id.fragment_layout.
 */
package com.dradera.gaiyou.ui.trading;

import android.net.Uri;
import android.text.TextUtils;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.gyf.barlibrary.ImmersionBar;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.FragmentController;
import com.dradera.gaiyou.databinding.ActivityTradingDetailLayoutBinding;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradingDetailActivity extends BaseDataBindingActivity implements ZATitleBarView.OnTitleClickListener {

    ActivityTradingDetailLayoutBinding binding;
    private BillBean.OrderItem orderItem;
    /**
     * Set from the "isBackIndex" extra; when true, the title bar's back action opens MainActivity
     * instead of going back.
     */
    private boolean backToIndex = false;

    @Override
    protected void initData() {
        binding = (ActivityTradingDetailLayoutBinding) dataBinding;
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        backToIndex = getIntent().getBooleanExtra("isBackIndex", false);
        String payOrderNo = getIntent().getStringExtra("pay_order_no_key");
        Serializable order = getIntent().getSerializableExtra("order");

        // The URI query is read only when the extra gave no number, so an explicit extra takes
        // precedence over a deep link.
        Uri uri = getIntent().getData();
        if (uri != null && TextUtils.isEmpty(payOrderNo)) {
            payOrderNo = uri.getQueryParameter("payOrderNo");
        }
        // When both are present, the serialized order wins and no network request is made.
        if (order == null && TextUtils.isEmpty(payOrderNo)) {
            showToast("数据错误");
            finish();
            return;
        } else if (order != null) {
            orderItem = (BillBean.OrderItem) order;
            binding.loadingLayout.showContent();
            showDetailFragment();
        } else {
            loadOrderByPayNo(payOrderNo);
        }
        setTitleClickListener(this);
    }

    /**
     * Sends a request with the single parameter payOrderNo. The loading layout is registered with
     * the helper, so it reflects the request state. On success, the result is cast to BillBean and
     * handed to handleBill. On failure, loading is hidden and the server message is toasted.
     */
    private void loadOrderByPayNo(String payOrderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("payOrderNo", payOrderNo);
        new ApiHelper(new BaseApiHelper.Builder()
                .addLoadingLayouts(binding.loadingLayout))
                .execute(new BusinessHandler(this) {
                    @Override
                    public void onSuccess(String msg, Object obj) {
                        handleBill(msg, (BillBean) obj);
                    }

                    @Override
                    public void onFail(HttpResult errorResult) {
                        hideLoading();
                        showToast(errorResult.getMessage());
                    }
                }, ApiHelper.getUserApi().queryOrderDetail(map));
    }

    /**
     * A null response, a null list or an empty list shows the empty state "暂无明细". Otherwise only
     * the first order in the list is displayed, and later entries are ignored.
     */
    public void handleBill(String msg, BillBean response) {
        if (response == null || response.orderList == null || response.orderList.size() == 0) {
            binding.loadingLayout.showEmpty("暂无明细", R.drawable.ic_coin_null);
        } else {
            List<BillBean.OrderItem> orderList = response.orderList;
            if (orderList != null && orderList.size() > 0) {
                orderItem = orderList.get(0);
                showDetailFragment();
            }
        }
    }

    /**
     * Fills the inherited properties map with fields of orderItem and sends them as a
     * "CheckTransactionDetail" event. getOrderStatus() is reported under both TransactionStatus
     * and RepaymentStatus. An empty bank name is sent as "".
     */
    private void reportTradeData() {
        putJsonValue("OrderId", orderItem.payOrderNo, properties); // 订单编号
        putJsonValue("TransactionStatus", orderItem.getOrderStatus(), properties); // 交易状态
        putJsonValue("LoanAmount", orderItem.orderAmount, properties);//申请借款资金
        putJsonValue("RepaymentInstallmentCount", orderItem.installmentNo, properties);   // 申请借款期数
        putJsonValue("CollectionBankName", TextUtils.isEmpty(orderItem.payeeBankInfo.bankName) ? "" : orderItem.payeeBankInfo.bankName, properties);   //收款银行名称
        putJsonValue("RepaymentBankName", TextUtils.isEmpty(orderItem.repayBankInfo.bankName) ? "" : orderItem.repayBankInfo.bankName, properties);   //还款银行名称
        putJsonValue("TotalFee", orderItem.sumInterest, properties);     //总服务费
        putJsonValue("RepaymentDate", orderItem.orderDate, properties);
        putJsonValue("AmountDue", orderItem.sumNeedRepayAmount, properties); //还款总金额
        putJsonValue("RepaymentStatus", orderItem.getOrderStatus(), properties);  //还款订单状态
        putJsonValue("CheckSource", "借款记录", properties);
        trackEvent("CheckTransactionDetail", properties);
    }

    /**
     * Needs orderItem to be set first. Statuses "1000", "1001" and "1400" get
     * TradingStatusFragment. Any other status, for example "1200" or "1100", gets
     * TradingDetailFragment.
     */
    private void showDetailFragment() {
        reportTradeData();
        if ("1000".equals(orderItem.orderStatus)
                || "1001".equals(orderItem.orderStatus)
                || "1400".equals(orderItem.orderStatus)) {
            TradingStatusFragment fragment = new TradingStatusFragment();
            fragment.setOrderItem(orderItem);
            FragmentController.initFragment(this, fragment, R.id.fragment_layout);
        } else {
            TradingDetailFragment fragment = new TradingDetailFragment();
            fragment.setOrderItem(orderItem);
            FragmentController.initFragment(this, fragment, R.id.fragment_layout);
        }
    }

    @Override
    public boolean onLeftClick() {
        // Returning true marks the click as handled.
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
        return R.layout.activity_trading_detail_layout;
    }

}
