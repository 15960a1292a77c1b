/*
 * Shows a credit application that is under review and refreshes its status when the page opens and
 * on every tap of the root view. Each fetch stores the returned user info first. PROCESSING then
 * shows a toast, while FAILED and SUCCESS each show a dialog whose only button closes the page.
 * Any other status does nothing visible.
 */
package com.dradera.gaiyou.ui.credit;

import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.listener.ClickCallback;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.IndexCreditProcessLayoutBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

public class CreditProcessActivity extends BaseToolBarActivity implements View.OnClickListener {
    IndexCreditProcessLayoutBinding processBinding;
    @Override
    protected int getContentLayoutId() {
        return R.layout.index_credit_process_layout;
    }

    @Override
    protected String getTitleText() {
        return "审核中";
    }

    @Override
    protected void initContentViews() {
        processBinding = (IndexCreditProcessLayoutBinding) binding;
        // The whole root view acts as a refresh button, because a tap anywhere re-queries the
        // status.
        processBinding.rlRootView.setOnClickListener(this);
        loadCreditStatus();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        loadCreditStatus();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadCreditStatus() {
        // The user info request is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(CreditProcessActivity.this)));
        apiHelper.execute(new BusinessHandler(CreditProcessActivity.this) {
            @Override
            public void onSuccess(String key, Object data) {
                handleCreditStatus(key,(UserInfoBean)data);
            }

            public void handleCreditStatus(String key, UserInfoBean data) {
                // The shared user info is updated before branching, so it holds the latest status
                // whichever case follows.
                UserManager.getInstance().updateUserInfo(data);
                if ("PROCESSING".equals(data.getCreditStatus())) {
                    showToast("当前已是最新状态，请耐心等待");
                } else if ("FAILED".equals(data.getCreditStatus())) {
                    // The wait comes straight from the response; for example, 7 produces
                    // "请在7天后再次申请".
                    showTipDialog(R.drawable.ic_coin_credit_tip, "抱歉，您未获得点点额度", "请在" + data.getLeftLockedDays() + "天后再次申请", "返回首页", new ClickCallback() {
                        @Override
                        public void onClick() {
                            finishPage();
                        }
                    },false);
                } else if ("SUCCESS".equals(data.getCreditStatus())) {
                    showTipDialog(R.drawable.ic_coin_credit_success_tip, "额度审核通过", "可直接在首页使用额度", "返回首页", new ClickCallback() {
                        @Override
                        public void onClick() {
                            finishPage();
                        }
                    },false);
                }
            }

            // Failures are silent and leave the page as it is; tapping the root view retries.
            @Override
            public void onFail(HttpResult result) {

            }
        }, ApiHelper.getUserApi().getUserInfo(params));
    }
}
