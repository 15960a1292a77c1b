/*
 * On a failed payment, the submit button sends the user back to the entry they came from. If the
 * host activity's intent has "scan_type" set to "1", the QR scanner opens; any other value, or no
 * value, opens the code-pay screen. The result page then closes.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.qrcode.QrCodeActivity;

public class SFPayFailedFragment extends BaseFragment {
    @Override
    protected void initViews() {
        rootView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The extra is read from the hosting activity's intent, not from fragment
                // arguments.
                if ("1".equals(getActivity().getIntent().getStringExtra("scan_type"))) {
                    openActivity(QrCodeActivity.class);
                } else {
                    openActivity(SFCodePayActivity.class);
                }
                // The page closes after the next screen starts, so pressing back from there does
                // not return to this failure page.
                closePage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sfpay_fail;
    }
}
