/*
 * Shows one quick-pay order by choosing a detail fragment for it. The order either arrives
 * ready-made in the intent or is loaded by its number. initContentViews takes the number from an
 * extra or, if that is empty, from the URI's orderNo query parameter, and closes the page when
 * there is neither an order object nor a number. A passed order is shown at once; otherwise
 * loadPayOrder requests the list for that number and takes its first entry. showFragment picks the
 * fragment from orderStatus and requires payOrder to be set already.
 */
package com.dradera.gaiyou.ui.trading;

import android.net.Uri;
import android.text.TextUtils;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.FragmentController;
import com.dradera.gaiyou.databinding.ActivitySfOrderDetailLayoutBinding;
import com.dradera.gaiyou.model.TransBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFPayOrderDetailActivity extends BaseToolBarActivity {

    ActivitySfOrderDetailLayoutBinding orderDetailBinding;
    private TransBean.PayOrder payOrder;

    @Override
    protected void initContentViews() {
        orderDetailBinding = (ActivitySfOrderDetailLayoutBinding) binding;
        String payNo = getIntent().getStringExtra("sf_order_no_key");
        // A serializable order in the extras takes priority over any number.
        Serializable payOrder = getIntent().getSerializableExtra("sf_order_key");
        Uri data = getIntent().getData();
        // The URI is checked only when the number extra is empty, so an explicit extra wins over
        // the link.
        if (data != null && TextUtils.isEmpty(payNo)) {
            payNo = data.getQueryParameter("orderNo");
        }
        if (payOrder == null && TextUtils.isEmpty(payNo)) {
            showToast("\u6570\u636e\u9519\u8bef");
            finish();
            return;
        }

        if (payOrder != null) {
            this.payOrder = (TransBean.PayOrder) payOrder;
            // No request runs on this path, so the loading layout is switched to content here
            // directly.
            orderDetailBinding.loadingLayout.showContent();
            showFragment();
        } else {
            loadPayOrder(payNo);
        }
    }

    private void loadPayOrder(String payNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("payNo", payNo);
        // SFPayRecordActivity's list request uses the same fixed partner number.
        params.put("partnerNo", "NYDDSF");
        new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(orderDetailBinding.loadingLayout))
                .execute(new BusinessHandler(this) {
                    @Override
                    public void onSuccess(String action, Object t) {
                        onPayOrderLoaded(action, (TransBean) t);
                    }

                    public void onPayOrderLoaded(String action, TransBean hallBeans) {

                        // A null response, a null list or an empty list shows the empty state, and
                        // no fragment is added.
                        if (hallBeans == null || hallBeans.quickPayOrderList == null || hallBeans.quickPayOrderList.size() == 0) {
                            orderDetailBinding.loadingLayout.showEmpty("\u6682\u65e0\u660e\u7ec6", R.drawable.ic_coin_null);
                            return;
                        }
                        List<TransBean.PayOrder> records = hallBeans.quickPayOrderList;
                        if (records != null && records.size() > 0) {
                            // Only the first entry is used, even if several orders match the
                            // number.
                            payOrder = records.get(0);
                            showFragment();
                        }
                    }

                    @Override
                    public void onFail(HttpResult httpResult) {
                        // On failure, loading is hidden and the message is shown, but no fragment
                        // is added.
                        hideLoading();
                        showToast(httpResult.getMessage());
                    }
                }, ApiHelper.getQuickPayApi().getPayOrderList(params));
    }

    private void showFragment() {
        // An orderStatus of 1 or 2 selects SFPayOrderSucCloseFragment. Every other value selects
        // SFPayOrderRefundFragment.
        if (1 == payOrder.orderStatus
                || 2 == payOrder.orderStatus) {
            SFPayOrderSucCloseFragment fragment = new SFPayOrderSucCloseFragment();
            // The order is handed over before the fragment is attached, because both fragments
            // read it in initViews.
            fragment.setPayOrder(payOrder);
            FragmentController.initFragment(this, fragment, R.id.fragment_layout);
        } else {
            SFPayOrderRefundFragment fragment = new SFPayOrderRefundFragment();
            fragment.setPayOrder(payOrder);
            FragmentController.initFragment(this, fragment, R.id.fragment_layout);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sf_order_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "\u4ea4\u6613\u8be6\u60c5";
    }
}
