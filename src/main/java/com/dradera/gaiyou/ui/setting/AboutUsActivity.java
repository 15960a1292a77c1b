/*
 * Shows the about screen: after the base activity inflates the layout from getLayoutId, initView
 * casts the shared binding and fills in the app version label.
 */
package com.dradera.gaiyou.ui.setting;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityAboutUsLayoutBinding;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

public class AboutUsActivity extends BaseDataBindingActivity {
    ActivityAboutUsLayoutBinding binding;
    LoadingProgress loadingProgress = new LoadingProgress(this);
    @Override
    protected void initView() {
        binding = (ActivityAboutUsLayoutBinding) viewDataBinding;
        // Prefixes the version name with a lowercase v, so a version name of 1.2.0 shows as
        // v1.2.0.
        binding.tvVersion.setText("v"+ DeviceUtil.getVersionName());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_layout;
    }
}
