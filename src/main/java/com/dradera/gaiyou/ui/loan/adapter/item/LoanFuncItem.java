/*
 * Grid tile for one loan function entry, showing a title, an icon and a subtitle, and opening the
 * entry's link when tapped. setupViews creates the binding, sets the click handler and sizes the
 * tile; bindData then fills the tile, so setupViews must run first. Only the repayment-list link
 * gets a live subtitle, built by loadSubTitle from the login state, the credit flow state and,
 * when needed, an asynchronous personal-info request.
 */
package com.dradera.gaiyou.ui.loan.adapter.item;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ItemTabLoanFuncBinding;
import com.dradera.gaiyou.model.MgmBean;
import com.dradera.gaiyou.model.PersonalInfoBean;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.LoginUtil;

public class LoanFuncItem extends BaseItemHandler<MgmBean.SubRecommenItem> {
    /**
     * Created in setupViews; every bind and callback writes through it.
     */
    ItemTabLoanFuncBinding binding;

    @Override
    protected void bindData(MgmBean.SubRecommenItem data, int position) {
        binding.itemRecordTitle.setText(data.detailTitle);
        // The repayment entry shows a subtitle computed from the user's state
        if ("zldd://repayOrderList".equals(data.detailLinkUrl)) {
            loadSubTitle(data);
        } else {
            binding.itemRecordSubTitle.setText(data.subTitle);
        }
        ImageLoader.loadImage(data.detailImgUrl, binding.itemRecordImg);
    }

    @Override
    public void setupViews() {
        binding = DataBindingUtil.bind(getItemView());
        // The listener reads the handler's data field when the tap happens, so it opens the link
        // of whatever entry was bound last, not the one bound when the listener was set.
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUrl(data.detailLinkUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Two items per row
        int width = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(40)) / 2;
        ViewGroup.LayoutParams params = getItemView().getLayoutParams();
        if (params != null) {
            params.width = width;
            getItemView().setLayoutParams(params);
        }
    }


    /**
     * Picks the subtitle in a fixed order. A logged-out user gets a login prompt, and a known
     * credit flow gets an apply-for-limit prompt; the server is asked only in the remaining case.
     * The context must be a BaseActivity, or the cast throws.
     */
    private void loadSubTitle(final MgmBean.SubRecommenItem data) {
        if (!LoginUtil.isLogin()) {
            binding.itemRecordSubTitle.setText("登陆后查看");
        } else if (!CreditUtil.getInstance().isFlowUnknown()) {
            binding.itemRecordSubTitle.setText("立即申请额度");
        } else {
            UserManager.getInstance().getPersonalInfoBean((BaseActivity) context, new UserManager.UserPersonalInfoListener() {
                @Override
                public void success(PersonalInfoBean bean) {
                    // A null bean leaves the current subtitle unchanged. An overdue flag of "1"
                    // wins over any amount. An amount of "0", "0.00" or empty means nothing is due
                    // this month. Any other string is shown as given, so "1200.50" becomes
                    // 本月应还1200.50元.
                    if (bean != null) {
                        if ("1".equals(bean.overdueFlag)) {
                            binding.itemRecordSubTitle.setText("已逾期，请尽快还款");
                        } else if ("0".equals(bean.userCurMonthUnClearedAmt) || "0.00".equals(bean.userCurMonthUnClearedAmt) || TextUtils.isEmpty(bean.userCurMonthUnClearedAmt)) {
                            binding.itemRecordSubTitle.setText("本月无还款");
                        } else {
                            binding.itemRecordSubTitle.setText("本月应还" + bean.userCurMonthUnClearedAmt + "元");
                        }
                    }
                }

                // On a failed request the tile falls back to the server-provided subtitle, the
                // same text a non-repayment entry shows.
                @Override
                public void failed(HttpResult result) {
                    binding.itemRecordSubTitle.setText(data.subTitle);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab_loan_func;
    }

    @Override
    protected void initViews() {

    }
}
