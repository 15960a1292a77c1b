/*
 * Shows a single screen whose next button opens CertificationActivity with an
 * "update_certification" extra, then closes this screen and records the click. The button is
 * styled by the same helper the credit screens use.
 */
package com.dradera.gaiyou.ui.credit;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityUpdateCertificationBinding;
import com.dradera.gaiyou.utils.XGDStyleUtil;

public class UpdateCertificationActivity extends BaseDataBindingActivity {


    ActivityUpdateCertificationBinding binding;


    @Override
    protected void initView() {
        // Cast from the base class's dataBinding; the button setup below depends on this field.
        binding = (ActivityUpdateCertificationBinding) dataBinding;

        XGDStyleUtil.getInstance().setButtonStyle(this,binding.btnNext);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
                 public void onClick(View view) {
                Intent intent = new Intent(UpdateCertificationActivity.this, CertificationActivity.class);
                // The key and the value are the same string, so the receiving screen can check
                // either for this entry point.
                intent.putExtra("update_certification","update_certification");
                openActivity(intent);
                // Called right after openActivity, so this screen closes as soon as the next one
                // has been requested.
                finishActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_certification;
    }


}
