/*
 * Shows the coupon screen and, as soon as its content views are set up, pops a dialog that cannot
 * be cancelled and offers two exits. The apply button opens CreditStepActivity. The close icon
 * dismisses the dialog and opens MainActivity. Either way this activity is closed. The dialog is
 * kept in a field so the close handler can dismiss it and onDestroy can dismiss and drop it.
 */
package com.dradera.gaiyou.ui.login;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivitySendCouponBinding;
import com.dradera.gaiyou.ui.credit.CreditStepActivity;
import com.dradera.gaiyou.ui.index.MainActivity;

public class SendCouponActivity extends BaseToolBarActivity {
    ActivitySendCouponBinding sendCouponBinding;
    /**
     * Null until showRegisterCouponDialog builds it, and set back to null in onDestroy after
     * dismissal.
     */
    AlertDialog registerCouponDialog = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_send_coupon;
    }

    @Override
    protected String getTitleText() {
        return "注册成功";
    }

    @Override
    protected void initContentViews() {
        sendCouponBinding = (ActivitySendCouponBinding) binding;
        // The dialog is shown directly from setup, so the user meets it on entering the screen.
        showRegisterCouponDialog();

    }



    private void showRegisterCouponDialog() {
        View textEntryView = LayoutInflater.from(this).inflate(
                R.layout.dialog_after_register_coupon_layout, null);

        TextView goto_apply = textEntryView.findViewById(R.id.goto_apply);

        goto_apply.setOnClickListener(v -> {
            openActivity(CreditStepActivity.class);
            closeActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ImageView iv_close_pop = textEntryView.findViewById(R.id.iv_close_pop);

        iv_close_pop.setOnClickListener(v -> {
            // The dialog is dismissed only while the activity is not already finishing, before the
            // main screen is opened.
            if (!isFinishing()) {
                registerCouponDialog.dismiss();
            }
            openActivity(MainActivity.class);
            closeActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        // Not cancelable, so Back and outside taps do nothing and the user must pick one of the
        // two views.
        builder.setCancelable(false);
        builder.setView(textEntryView);
        builder.setInverseBackgroundForced(true);
        registerCouponDialog = builder.create();

        if (!isFinishing()
                && !registerCouponDialog.isShowing()) {
            registerCouponDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here covers the apply path, which closes the activity without dismissing the
        // dialog itself.
        if (registerCouponDialog != null) {
            registerCouponDialog.dismiss();
            registerCouponDialog = null;
        }
    }
}
