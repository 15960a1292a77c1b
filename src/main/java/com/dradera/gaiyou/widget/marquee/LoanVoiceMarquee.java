/*
 * Builds marquee rows that each show a logo, a title and a content line, and ties scrolling to
 * this view's visibility. Each row is inflated hidden and sends its clicks to the base class,
 * which reports the entry at the current index. The base class shows the first row and cycles
 * through the rest on a timer. Becoming visible starts that timer, and any other visibility pauses
 * it.
 */
package com.dradera.gaiyou.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.widget.ZAImageView;

public class LoanVoiceMarquee extends MarqueeView {
    @Override
    protected View createItemView(Marquee marquee) {
        // Inflating with a null parent drops the layout's root layout attributes, so the row gets
        // default FrameLayout params when setMarqueeList adds it.
        View child = LayoutInflater.from(context).inflate(R.layout.widget_view_marquee_loan, null);
        child.setOnClickListener(this);
        ZAImageView imgLogo = child.findViewById(R.id.ivMarquee);
        ImageLoader.loadImage(context, marquee.getImageUrl(), imgLogo);
        TextView tvContent = child.findViewById(R.id.tvMarquee);
        TextView tv_marquee_title = child.findViewById(R.id.tv_marquee_title);
        // Rows start hidden because setMarqueeList and the timer make only the row at currentIndex
        // visible.
        child.setVisibility(View.GONE);
        tv_marquee_title.setText(marquee.getTitle());
        tvContent.setText(marquee.getContent());
        return child;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // This also fires when an ancestor's visibility changes, so hiding a parent pauses the
        // timer too.
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            LogUtil.logDebug("onVisibilityChanged==========", "VISIBLE");
            // startScrolling returns at once while already running or with no data, so repeated
            // VISIBLE callbacks never queue a second timer.
            startScrolling();
        } else {
            LogUtil.logDebug("onVisibilityChanged==========", "GONE");
            pauseScrolling();
        }
    }

    public LoanVoiceMarquee(Context context) {
        this(context, null);
    }

    public LoanVoiceMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
