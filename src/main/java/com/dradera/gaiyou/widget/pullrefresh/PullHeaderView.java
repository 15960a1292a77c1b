/*
 * Provides a SmartRefreshLayout header with one text line that tracks the refresh state. Its state
 * texts are static, so all instances share them. They are loaded from resources on first
 * construction only while still null, so values assigned beforehand override the defaults for
 * every later header. onStateChanged maps each state to its text, and onFinish shows a success or
 * failure text before deferring to the base class.
 */
package com.dradera.gaiyou.widget.pullrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.dradera.gaiyou.R;

public class PullHeaderView extends InternalAbstract implements RefreshHeader {
    /**
     * Shared by all headers; assigning one before any header is built replaces its resource
     * default.
     */
    public static String pullingText;
    public static String refreshingText;
    public static String loadingText;
    public static String releaseText;
    public static String finishText;
    public static String failedText;
    public static String twoLevelText;

    OnPullIngListener pullListener;

    private Context context;
    private TextView descView;

    public interface OnPullIngListener {

    }

    public PullHeaderView(Context context) {
        this(context, null);
    }

    public PullHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every header runs initViews.
     */
    public PullHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_white));
        // Inflated straight into this view, so descView is found among its own children.
        LayoutInflater.from(context).inflate(R.layout.widget_pull_refresh_header_layout, this);
        descView = findViewById(R.id.tv_desc);
        if (pullingText == null) pullingText = context.getString(R.string.srl_header_pulling);
        if (refreshingText == null) refreshingText = context.getString(R.string.srl_header_refreshing);
        if (loadingText == null) loadingText = context.getString(R.string.srl_header_loading);
        if (releaseText == null) releaseText = context.getString(R.string.srl_header_release);
        if (finishText == null) finishText = context.getString(R.string.srl_header_finish);
        if (failedText == null) failedText = context.getString(R.string.srl_header_failed);
        // Unlike the other texts, this default is a literal string rather than a resource.
        if (twoLevelText == null) twoLevelText = "下拉查看每日箴言";

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Refreshing and RefreshReleased share one text; states not listed keep whatever text was
        // set last.
        switch (newState) {
            case PullDownToRefresh:
                descView.setText(pullingText);
                break;
            case Refreshing:
            case RefreshReleased:
                descView.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                descView.setText(releaseText);
                break;
            case ReleaseToTwoLevel:
                descView.setText(twoLevelText);
                break;
            case Loading:
                descView.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            descView.setText(finishText);
        } else {
            descView.setText(failedText);
        }
        // The text is set first, then the base class's value is returned, which the library uses
        // as the delay before closing.
        return super.onFinish(layout, success);
    }

    public void setPullListener(OnPullIngListener onPullIngListener) {
        pullListener = onPullIngListener;
    }
}
