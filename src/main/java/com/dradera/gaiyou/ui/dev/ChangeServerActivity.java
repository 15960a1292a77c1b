/*
 * Lets a developer type one base URL and saves it as the API, CMS, pay and mall hosts at once. The
 * field starts with the stored custom_host, or with the test host when none is stored. After
 * saving, a dialog offers to kill the app's processes, and DeveloperActivity reads the same
 * preference keys.
 */
package com.dradera.gaiyou.ui.dev;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.DevCustomUrlLayoutBinding;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;

public class ChangeServerActivity extends BaseToolBarActivity {

    DevCustomUrlLayoutBinding customUrlBinding;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dev_custom_url_layout;
    }

    @Override
    protected void initContentViews() {

        // The cast assumes the inherited binding was inflated from dev_custom_url_layout, the
        // layout returned by getContentLayoutId.
        customUrlBinding = (DevCustomUrlLayoutBinding) binding;

        String customUrl = (String) BasePreferenceUtil.getValue("custom_host", "");
        // The stored default is "", so a missing key and an empty saved value both show the test
        // host instead.
        if (!TextUtils.isEmpty(customUrl)) {
            customUrlBinding.evBaseUrl.setText(customUrl);
        } else {
            customUrlBinding.evBaseUrl.setText("http://api-test.example/");
        }

        customUrlBinding.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String customUrl = customUrlBinding.evBaseUrl.getText().toString();
                // The text is stored unvalidated under all four keys; saving an empty field stores
                // empty strings, which DeveloperActivity.initHostView then treats as no custom
                // host.
                BasePreferenceUtil.putValue("custom_host", customUrl);
                BasePreferenceUtil.putValue("custom_cms_host", customUrl);
                BasePreferenceUtil.putValue("custom_pay_host", customUrl);
                BasePreferenceUtil.putValue("custom_mall_host", customUrl);

                // The preferences are already written before the dialog, so they persist even if
                // the user never confirms; only confirming kills the processes.
                showEnsureDialog("注意", "环境已切换，APP将会重置", "确定", "", false, new EnsureListener() {
                    @Override
                    public void onEnsure() {
                        killAppProcesses();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "自定义服务器地址";
    }
}
