/*
 * Modal dialog that lists agreement titles as tappable links above a WebView showing the selected
 * agreement's HTML. show builds one link per agreement, selects the first one and loads it, then
 * wires the submit and close buttons to dismiss the dialog and notify the listener.
 * updateSelection keeps exactly the tapped link styled as selected and all the others gray. A
 * spinner follows the WebView's page start and finish events.
 */
package com.dradera.gaiyou.ui.loan.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.model.SignProcessBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.XGDStyleUtil;

import java.util.List;

public class LoanAgreementDialog {

    /**
     * Restyles every child of the list: the matching view gets the selected icon and the themed
     * text color, and all others get the unselected icon and gray. Every child must be a TextView,
     * or the cast throws.
     */
    private static void updateSelection(Activity activity, LinearLayout agreeList, View v) {
        for (int i = 0; i < agreeList.getChildCount(); i++) {
            View tabView = agreeList.getChildAt(i);
            if (tabView == v) {
                TextView textView = (TextView) tabView;
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xgd_sjx_selected, 0, 0, 0);
                XGDStyleUtil.getInstance().applyTextColor(activity, textView);
            } else {
                TextView textView = (TextView) tabView;
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xgd_sjx_unselected, 0, 0, 0);
                textView.setTextColor(ContextCompat.getColor(activity, R.color.base_gray40));
            }
        }
    }

    public static void show(final BaseActivity activity, List<SignProcessBean.CreditAuthAgreementDTO> agreements, final AgreementDialogListener listener) {
        // A null or empty list returns without building or showing anything, which also guarantees
        // that agreements.get(0) below exists.
        if (agreements == null || agreements.size() <= 0) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_credit_conyract_layout, null);
        final LinearLayout agreeList = (LinearLayout) view.findViewById(R.id.ll_agree_list);
        final ProgressBar loading = (ProgressBar)view.findViewById(com.za.gaiyou.R.id.loading);
        final WebView webView = (WebView) view.findViewById(R.id.tv_intro);
        // A color of 0 is fully transparent, so the dialog background shows through the WebView.
        webView.setBackgroundColor(0);
        for (SignProcessBean.CreditAuthAgreementDTO item : agreements) {
            final TextView agreementLink = new TextView(activity);
            // -2 is WRAP_CONTENT, so each link is as wide as its title and 25dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, DeviceUtil.dpToPx(25));
            agreementLink.setLayoutParams(params);
            agreementLink.setTextColor(ContextCompat.getColor(activity, R.color.base_gray40));
            agreementLink.setTextSize(13);
            agreementLink.setText("《" + item.title + "》");
            agreeList.addView(agreementLink);
            agreementLink.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    updateSelection(activity, agreeList, v);
                    // Loads the HTML string directly with a null base URL. Each listener captures
                    // its own item, so a tap always shows that link's agreement.
                    webView.loadDataWithBaseURL(null, item.creditAuthAgreement, "text/html", "utf-8", null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The first agreement starts selected. Child 0 matches agreements.get(0) as long as the
        // inflated list holds no other children before the links.
        final View selectedView = agreeList.getChildAt(0);
        updateSelection(activity, agreeList, selectedView);
        webView.loadDataWithBaseURL(null, agreements.get(0).creditAuthAgreement, "text/html", "utf-8", null);
        TextView btnSubmit = (TextView) view.findViewById(R.id.btn_finish);
        XGDStyleUtil.getInstance().applyButtonStyle(activity, btnSubmit);
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through the
        // submit or close button.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).setCancelable(false).setView(view).create();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both buttons dismiss the dialog before calling the listener, and a null listener
                // just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The spinner is shown when a page starts and hidden when it finishes, covering each
        // agreement switch.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Callback for the dialog's two exits. onAgree must be implemented, and onClose is optional
     * and does nothing by default.
     */
    public abstract static class AgreementDialogListener {
        public abstract void onAgree();

        public void onClose() {

        }
    }
}
