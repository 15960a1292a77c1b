/*
 * Lists the user's valid bank cards and offers two ways to add one. initData binds the layout,
 * attaches a footer with add-debit and add-credit actions, then requests the card list. A
 * successful response gives the list a new adapter built from validCardList. The request builder
 * carries the page's loading layout so the request helper can drive it.
 */
package com.dradera.gaiyou.ui.huadian;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.databinding.HuadianManageCardLayoutActivityBinding;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.bankcard.adapter.HuaDianManageCardAdapter;

import java.util.List;

public class HuaDianManageBankCardActivity extends BaseDataBindingActivity
{

    HuadianManageCardLayoutActivityBinding binding;

    @Override
    protected int getLayoutId() {
        return (R.layout.huadian_manage_card_layout_activity);
    }

    @Override
    protected void initData() {
        binding = (HuadianManageCardLayoutActivityBinding) dataBinding;
        // The footer is added before loadCards sets any adapter; on older Android versions
        // ListView.addFooterView must come before setAdapter.
        addFooterView();
        loadCards();
    }

    private void loadCards() {
        // Registers binding.loadingLayout with the builder, so this request's loading state shows
        // in that layout.
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout});
        ApiHelper.enqueueWithBuilder(new BusinessHandler<CardListBean>(this)
        {
            @Override
            public void onSuccess(String tag, CardListBean data) {
                handleCards(tag, data);
            }

            public void handleCards(String tag, CardListBean data) {
                // Only the validCardList field is passed on to showCards.
                showCards(data.validCardList);
            }

            @Override
            public void onFail(HttpResult<CardListBean> error) {
            }
            }, ApiHelper.getQuickPayApi().getBankCardList("", ""), builder);

}

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // After the base setup, the status bar is set to not fit system windows, with the
        // sf_top_bar colour and light font; 0.2f is passed alongside.
        statusBarHelper.fitsSystemWindows(false).statusBarColor(R.color.sf_top_bar).statusBarDarkFont(false, 0.2f).init();
    }

    private void showCards(List<CardListBean.BankCardItemBean> cards) {
        // Each load builds a new adapter from the list and its size, replacing any earlier one.
        final HuaDianManageCardAdapter adapter = new HuaDianManageCardAdapter(cards, cards.size());
        binding.listView.setAdapter(adapter);
    }

    private void addFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_huadian_manage_card, binding.listView, false);
        RelativeLayout debitCardContainer = (RelativeLayout) footerView.findViewById(R.id.rl_add_debit_card);
        TextView tvAddCredit = (TextView) footerView.findViewById(R.id.tv_add_credit_card);
        debitCardContainer.setOnClickListener(new View.OnClickListener()
        {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v)
            {
                // Opens the debit-card flow through CapacityBankCardActivity.start with these
                // fixed arguments; the credit link instead opens a web URL.
                CapacityBankCardActivity.start(HuaDianManageBankCardActivity.this, null, true, "tagSF");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvAddCredit.setOnClickListener(new View.OnClickListener()
        {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v)
            {
                openUrl(URLManager.getAddCreditCard());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.listView.addFooterView(footerView);
    }
}
