/*
 * Turns a list of CommonBean rows into a staggered hot-shops grid for one of two screens, a pay
 * main page or an open-up page, plus title, footer and open-up header rows. createItem picks a
 * handler from each row's fieldType and, for plain shop rows, from shopType; the title row also
 * reads shopType when it binds, so the type should be set before rows are created. The header row
 * keeps the adapter-wide agreed flag in step with its checkbox and apply button. Applying first
 * opens the quick-pay account if the user lacks one, then ensureAccountReady sends the user to
 * real-name auth, card binding or the transaction-password dialog.
 */
package com.dradera.gaiyou.ui.shanfu.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ItemSfHotShopsLayoutBinding;
import com.dradera.gaiyou.databinding.ItemSfOpenHeaderLayoutBinding;
import com.dradera.gaiyou.databinding.ItemSfOpenHotShopsLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.credit.SimpleRealNameAuthActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FileUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotShopsAdapter extends BaseRvAdapter {

    /**
     * Kept on the adapter rather than on the header handler; starts true, so the apply button
     * begins enabled and the checkbox begins ticked.
     */
    private boolean agreed = true;

    /**
     * "PAYMAIN" selects the pay-main look; any other value, including this default, gives the
     * open-up look. Changes only affect rows created or bound afterwards.
     */
    private String shopType = "OPENUP";

    public HotShopsAdapter(Activity activity, List list) {
        super(activity, list);
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object item) {
        // Every list element must be a CommonBean or this cast throws. The literal is on the left
        // of equals, so a null fieldType falls through to the shop-row case. Example: fieldType
        // "hot_shops_title" gives a title row whatever shopType is, while an unrecognised
        // fieldType with shopType "PAYMAIN" gives HotShopsItem.
        CommonBean bean = (CommonBean) item;
        if ("hot_shops_open_header".equals(bean.getFieldType())) {
            return new OpenUpHotHeaderItem();
        }
        if ("hot_shops_title".equals(bean.getFieldType())) {
            return new HotShopsTitleItem();
        }
        if ("hot_shops_foot".equals(bean.getFieldType())) {
            return new HotShopsFootItem();
        }
        if ("PAYMAIN".equals(getShopType())) {
            return new HotShopsItem();
        }
        return new OpenUpHotShopsItem();
    }

    @Override
    public Object getItemType(Object item) {
        return item;
    }

    /**
     * 开通闪付和商圈部分的title
     */
    private class HotShopsTitleItem extends BaseItemHandler implements View.OnClickListener {

        @Override
        protected void initViews() {

        }

        @Override
        public void setupViews() {
            // 在瀑布流中占满整行
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            // The instanceof check means that under any other layout manager the row simply keeps
            // its normal span instead of failing on the cast.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }

        @Override
        public void bindData(Object item, int position) {
            // Icon and text colour are chosen at bind time from the adapter's current shopType: a
            // dark-gray title for the pay main page, a white title otherwise.
            ImageView ivHot = (ImageView) findView(R.id.iv_hot);
            TextView tvHot = (TextView) findView(R.id.tv_hot);
            if ("PAYMAIN".equals(getShopType())) {
                ivHot.setImageResource(R.drawable.ic_sf_pay_main_hot_shops);
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.base_gray65));
            } else {
                ivHot.setImageResource(R.drawable.ic_sf_hot_shops);
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.base_white));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only reports the click to analytics; the title row has no behaviour of its own.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sf_intro_shops_title_layout;
        }

    }

    /**
     * 支付主页面的热门商圈item
     */
    private class HotShopsItem extends BaseItemHandler<CommonBean> implements View.OnClickListener {
        /**
         * Assigned in initViews and read in bindData, so initViews must run before any bind.
         */
        ItemSfHotShopsLayoutBinding binding;

        @Override
        protected void initViews() {
            binding = DataBindingUtil.bind(getItemView());
        }

        @Override
        public void bindData(CommonBean item, int position) {
            // When no bitmap comes back, the ImageView is left unchanged, showing whatever the
            // layout or an earlier bind put there.
            Bitmap bitmap = FileUtil.loadHotshopBitmap(item.getFieldImgUrl());
            if (bitmap != null) {
                binding.ivImage.setImageBitmap(bitmap);
            }
            binding.tvShopName.setText(item.getFieldTitle());
        }

        @Override
        public void setupViews() {

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sf_hot_shops_layout;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 开通闪付页面的热门商圈item
     */
    private class OpenUpHotShopsItem extends BaseItemHandler<CommonBean> implements View.OnClickListener {
        /**
         * Same binding lifecycle as HotShopsItem, but over the open-up page's shop layout.
         */
        ItemSfOpenHotShopsLayoutBinding binding;

        @Override
        public void setupViews() {

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sf_open_hot_shops_layout;
        }

        @Override
        protected void initViews() {
            binding = DataBindingUtil.bind(getItemView());
        }

        @Override
        protected void bindData(CommonBean item, int position) {
            // Same image rule as the pay-main shop row: a null bitmap leaves the current image in
            // place.
            Bitmap bitmap = FileUtil.loadHotshopBitmap(item.getFieldImgUrl());
            if (bitmap != null) {
                binding.ivImage.setImageBitmap(bitmap);
            }
            binding.tvShopName.setText(item.getFieldTitle());
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Full-width footer row that shows only its layout and binds no data.
     */
    private class HotShopsFootItem extends BaseItemHandler {


        @Override
        protected void initViews() {
        }

        @Override
        public void setupViews() {
            // 在瀑布流中占满整行
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sf_intro_shops_foot_layout;
        }

        @Override
        protected void bindData(Object item, int position) {

        }


    }

    /**
     * 开通闪付主页面的头部
     */
    private class OpenUpHotHeaderItem extends BaseItemHandler<CommonBean> implements View.OnClickListener {
        /**
         * Bound in initViews; setupViews reads it to attach listeners, so initViews must come
         * first.
         */
        ItemSfOpenHeaderLayoutBinding binding;

        @Override
        protected void bindData(CommonBean item, int position) {

        }

        @Override
        public void setupViews() {
            // 在瀑布流中占满整行
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
            // Three controls share this handler's onClick, which tells them apart by view id.
            binding.tvAgree.setOnClickListener(this);
            binding.btnApply.setOnClickListener(this);
            binding.tvAgreeOn.setOnClickListener(this);
            SSTrackerUtil.trackViewSimple(binding.btnApply, "立即开通");
        }

        @Override
        protected void initViews() {
            binding = DataBindingUtil.bind(getItemView());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sf_open_header_layout;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_agree:
                    // Each click flips agreed and keeps the checkbox icon and the apply button's
                    // enabled state matching it, e.g. true → false sets the unticked icon and
                    // disables the button.
                    if (agreed) {
                        agreed = false;
                        binding.tvAgree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_sf_disagree, 0, 0, 0);
                        binding.btnApply.setEnabled(false);
                    } else {
                        agreed = true;
                        binding.tvAgree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_sf_agree, 0, 0, 0);
                        binding.btnApply.setEnabled(true);
                    }
                    break;
                case R.id.btn_apply:
                    if (!agreed) {
                        ((IBaseActivity) context).showToast("阅读并同意协议");
                        // If a click reaches the button while agreed is false, a toast asks the
                        // user to accept the agreement and nothing else is done.
                        break;
                    }
                    // partnerNo is a fixed value; mobile is added only when user info exists.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("partnerNo", "NYDDSF");
                    UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                    if (userInfoBean != null) {
                        map.put("mobile", userInfoBean.getPhoneNo());
                    }
                    // When there is no user info, the click does nothing beyond the analytics call
                    // at the end.
                    final UserInfoBean accountInfo = UserManager.getInstance().getUserInfoBean();
                    if (accountInfo != null) {
                        if (accountInfo.isOpenQuickPayAcct == 0) {
                            //没开通快捷支付，先开通，再开其他功能
                            ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress((BaseActivity) context)));
                            // The request runs with a loading indicator on the hosting
                            // BaseActivity. On success the local flag is set to 1, so a later
                            // click skips this request, and the account checks continue. On
                            // failure only the server message is shown.
                            apiHelper.execute(new BusinessHandler() {

                                @Override
                                public void onSuccess(String reqId, Object response) {
                                    markQuickPayOpened(reqId, (String) response);
                                }

                                public void markQuickPayOpened(String reqId, String response) {
                                    accountInfo.isOpenQuickPayAcct = 1;
                                    ensureAccountReady(true);
                                }

                                @Override
                                public void onFail(HttpResult httpResult) {
                                    ((IBaseActivity) OpenUpHotHeaderItem.this.context).showToast(httpResult.getMessage());
                                }
                            }, ApiHelper.getUserApi().openQuickPayAcct(map));
                        } else {
                            // The quick-pay account already exists, so go straight to the account
                            // checks.
                            ensureAccountReady(true);
                        }
                    }
                    break;
                case R.id.tv_agree_on:
                    ((IBaseActivity) context).openWebPage(URLManager.getShanFuURL());
                    // Opens the agreement page whose URL URLManager supplies.
                    break;
                default:
                    break;
            }
            // Runs after every branch, including the early break when the agreement is not
            // accepted.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Three checks run in order, and the first that fails starts its screen with tag "tagSF",
         * closing this page when autoFinish is set. Identity passes if real-name auth is pending
         * or a cert number is present; otherwise real-name auth starts. A card passes if there is
         * any channel debit card, any credit card or isLocalBindCard; otherwise card binding
         * starts. Example: cert number set, both lists empty, isLocalBindCard false →
         * CapacityBankCardActivity starts and the page closes.
         */
        private void ensureAccountReady(boolean autoFinish) {
            // Re-read rather than taken from the caller; it is dereferenced without a null check,
            // so user info must still exist when this runs.
            UserInfoBean info = UserManager.getInstance().getUserInfoBean();
            if (CreditUtil.getInstance().isRealNameAuthPending() || !TextUtils.isEmpty(info.getCertNo())) {
                if ((info.getChannelDebitCardInfoList() != null && info.getChannelDebitCardInfoList().size() > 0)
                        || (info.getCreditCardInfoList() != null && info.getCreditCardInfoList().size() > 0)
                        || info.isLocalBindCard) {
                    // A value of 0 means no transaction password, so the dialog is shown and
                    // receives autoFinish instead of the page closing here; with a password set,
                    // the page just closes.
                    if (info.getIsTxnPwdSet() == 0) {
                        CreditUtil.getInstance().showTxnPwdDialog(context, "tagSF", autoFinish);
                    } else if (autoFinish) {
                        ((IBaseActivity) context).closePage();
                    }
                } else {
                    // The next screen is started before closePage, while this activity is still
                    // alive to launch it.
                    CapacityBankCardActivity.start((BaseActivity) context, null, false, "tagSF");
                    if (autoFinish) {
                        ((IBaseActivity) context).closePage();
                    }
                }
            } else {
                // Neither a pending auth nor a cert number exists, so identity verification comes
                // first, ahead of cards and password.
                SimpleRealNameAuthActivity.start((BaseActivity) context, "tagSF");
                if (autoFinish) {
                    ((IBaseActivity) context).closePage();
                }
            }
        }
    }
}
