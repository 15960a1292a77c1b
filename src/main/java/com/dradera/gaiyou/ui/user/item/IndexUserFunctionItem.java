/*
 * Row handler for a function-entry cell on the user page: it shows an icon, title and subtitle
 * from a ConfigDetailContentDTOList and opens the entry's titleLink when the row is tapped.
 * bindData and updateSubTitle both write through binding, which initViews assigns, so they rely on
 * initViews having run first. For the repay-order-list link the subtitle is computed from login
 * state, credit flow state and the user's personal info, fetched asynchronously, instead of using
 * the static subTitle.
 */
package com.dradera.gaiyou.ui.user.item;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ItemUserFragmentFuncBinding;
import com.dradera.gaiyou.model.PersonalInfoBean;
import com.dradera.gaiyou.model.UserConfigBean;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

public class IndexUserFunctionItem extends BaseItemHandler<UserConfigBean.ConfigDetailContentDTOList> {
    ItemUserFragmentFuncBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.item_user_fragment_func;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(UserConfigBean.ConfigDetailContentDTOList data, int pos) {
        // Hands the row view and elementContent to the analytics tracker with fixed page, section
        // and state labels each time the row is bound.
        SSTrackerUtil.trackViewClickWithFloor(getItemView(), data.elementContent, "我的", "功能入口管理", "上线");

        ImageLoader.loadImage(context, data.imageLink, binding.itemRecordImg);
        binding.itemRecordTitle.setText(data.mainTitle);
        // Only the repay-order-list link gets a computed subtitle; every other entry shows its
        // configured subTitle unchanged.
        if ("zldd://repayOrderList".equals(data.titleLink)) {
            updateSubTitle(data);
        } else {
            binding.itemRecordSubTitle.setText(data.subTitle);
        }
    }

    @Override
    public void setupViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Uses the base class's data field, not a bindData parameter, to find the link to
                // open.
                UriJumpUtls.jumpTo(context, data.titleLink);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Chooses the subtitle in order: logged out gives a "log in to view" prompt; logged in with a
     * known credit flow gives an "apply for a limit now" prompt; otherwise personal info is
     * fetched and the text is set later in the listener.
     */
    private void updateSubTitle(final UserConfigBean.ConfigDetailContentDTOList data) {
        if (!LoginUtil.isLogin()) {
            binding.itemRecordSubTitle.setText("登陆后查看");
        } else {
            if (!CreditUtil.getInstance().isFlowUnknown()) {
                binding.itemRecordSubTitle.setText("立即申请额度");
            } else {
                // The context is cast to BaseActivity, so this item has to be hosted by one.
                UserManager.getInstance().getPersonalInfoBean((BaseActivity) context, new UserManager.UserPersonalInfoListener() {
                    @Override
                    public void success(PersonalInfoBean info) {
                        // A null info sets nothing, leaving whatever subtitle text the view
                        // already holds.
                        if (info != null) {
                            if ("1".equals(info.overdueFlag)) {
                                binding.itemRecordSubTitle.setText("已逾期，请尽快还款");
                            } else {
                                // The unpaid amount is a string, so zero is recognised only as the
                                // literal "0" or "0.00", and null or empty also means nothing is
                                // due; for example "120.50" is shown as due this month 120.50
                                // yuan.
                                if ("0".equals(info.userCurMonthUnClearedAmt) || "0.00".equals(info.userCurMonthUnClearedAmt) || TextUtils.isEmpty(info.userCurMonthUnClearedAmt)) {
                                    binding.itemRecordSubTitle.setText("本月无还款");
                                } else {
                                    binding.itemRecordSubTitle.setText(
                                            String.valueOf(
                                                    "本月应还" + info.userCurMonthUnClearedAmt + "元"
                                            )
                                    );
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(HttpResult result) {
                        // On a failed request the configured subTitle of the data captured at call
                        // time is shown instead.
                        binding.itemRecordSubTitle.setText(data.subTitle);
                    }
                });
            }
        }
    }
}
