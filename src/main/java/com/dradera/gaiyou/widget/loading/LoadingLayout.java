/*
 * Stacks state screens inside a frame: a loading view added at construction, and status views for
 * no data, no network and credit auditing that are inflated on demand and placed above it. The
 * android:tag given in XML picks the loading layout, since the two-argument constructor makes it
 * readable in initView. Status views are tagged and use this layout as their click listener, so a
 * tap on the no-network view calls the inherited reload listener when one is set. showContent and
 * showLoadFailed remove views tagged with the error prefix and hide the loading view before
 * anything new is shown.
 */
package com.dradera.gaiyou.widget.loading;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.finance.lib.widget.BaseLoadingLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

/**
 * 加载布局
 */
public class LoadingLayout extends BaseLoadingLayout implements View.OnClickListener {

    private View progressLayout;
    private Context context;

    public LoadingLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Shared prefix for the tags that removeErrorViews removes; the suffixes 1 to 4 give distinct
     * tags such as "error2" for the no-network view.
     */
    private static String errorTagPrefix = "error";
    private static final String errorTag1 = errorTagPrefix + 1;
    private static final String noNetworkTag = errorTagPrefix + 2;
    private static final String errorTag3 = errorTagPrefix + 3;
    private static final String retryTag = errorTagPrefix + 4;
    private LayoutInflater inflater;

    private View loadingView;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initView() {
        // A null tag (the one-argument constructor, or XML without android:tag) and any tag other
        // than the repay one both use the standard loading layout with its progress area.
        if (getTag() == null) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            loadingView = inflater.inflate(R.layout.widget_loading_layout, null);
            this.progressLayout = loadingView.findViewById(R.id.progress_layout);
            // Zero specs are UNSPECIFIED with size 0, so this measures the frame before the
            // loading view is added.
            measure(0, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(loadingView, params);
        } else if ("TAG_REPAY_LOADING".equals(getTag())) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            loadingView = inflater.inflate(R.layout.activity_repay_loding_layout, null);
            measure(0, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(loadingView, params);
        } else {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            loadingView = inflater.inflate(R.layout.widget_loading_layout, null);
            progressLayout = loadingView.findViewById(R.id.progress_layout);
            measure(0, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(loadingView, params);
        }

    }


    /*清除所有提示布局*/
    public void removeErrorViews() {
        if (progressLayout != null) {
            progressLayout.setVisibility(GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        // Walks children from last to first so that a removal does not shift the indices still to
        // be visited; the loading view is only hidden, never removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            //remove all error views except the loading view
            if (v != loadingView && v != null && v.getTag() != null && ((String) v.getTag()).startsWith(errorTagPrefix)) {
                removeView(v);
            }
        }
    }

    @Override
    public void showContent() {
        removeErrorViews();
    }

    /*加载失败*/
    @Override
    public void showLoadFailed() {
        removeErrorViews();
        showNoNetwork();
    }

    public void showNoDataMessage(String msg) {
        showNoData(msg, 0);
    }

    /**
     * A null or empty message keeps the layout's default text, and a resId of 0 keeps its default
     * icon.
     */
    public void showNoData(String msg, int resId) {
        if (progressLayout != null) {
            progressLayout.setVisibility(GONE);
        }
        // Each call adds another view on top, and earlier no-data views stay below it.
        View view = addStatusView(R.layout.widget_error_no_data_layout, "NODATA");
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_tip_message);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        if (resId != 0) {
            ivIcon.setImageResource(resId);
        }
    }

    public void showCreditAuditing() {
        if (progressLayout != null) {
            progressLayout.setVisibility(GONE);
        }
        View view = addStatusView(R.layout.activity_credit_audit_ing_layout, "CreditIng");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + context.getPackageName() + "/2131231132"))
                .build();
        SimpleDraweeView mPortrait = (SimpleDraweeView) view.findViewById(R.id.img_loading);
        mPortrait.setController(controller);
    }

    /*无网络*/
    public void showNoNetwork() {
        addStatusView(R.layout.widget_error_no_network_result, noNetworkTag);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the no-network and retry tags trigger a reload; taps on the other status views are
        // just reported to analytics.
        if (noNetworkTag.equals(v.getTag()) || retryTag.equals(v.getTag())) {
            if (reLoadClickListener != null) {
                reLoadClickListener.onReload();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private View addStatusView(int resId, String tag) {
        // Inflated without a root, so the explicit match-parent params decide its size, and
        // bringToFront keeps it above the loading view and any earlier status views.
        View parent = inflater.inflate(resId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(parent, params);
        parent.bringToFront();
        parent.setTag(tag);
        parent.setOnClickListener(this);
        return parent;
    }

    @Override
    public void showLoading() {
        // Brings the loading view above any status views without removing them; the repay variant
        // also swaps its tip text for a calculating message.
        if (progressLayout != null) {
            progressLayout.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            if ("TAG_REPAY_LOADING".equals(getTag())) {
                TextView tipsTextView = (TextView) loadingView.findViewById(R.id.tv_loading_tip);
                tipsTextView.setText("正在计算中...");
            }
            loadingView.setVisibility(VISIBLE);
            loadingView.bringToFront();
        }

    }
}
