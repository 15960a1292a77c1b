/*
 * Builds marquee rows that each show a logo and the entry's title, styled with the text colour and
 * size read by the base class. The base class adds the rows, shows one at a time and routes row
 * clicks to its item listener.
 */
package com.dradera.gaiyou.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.widget.ZAImageView;

public class MallMarquee extends MarqueeView {
    public MallMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallMarquee(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(Marquee marquee) {
        View child = LayoutInflater.from(context).inflate(R.layout.widget_view_marquee, null);
        child.setOnClickListener(this);
        ZAImageView imgLogo = child.findViewById(R.id.ivMarquee);
        ImageLoader.loadImage(context, marquee.getImageUrl(), imgLogo);
        TextView tvContent = child.findViewById(R.id.tvMarquee);
        // textColor is the styled attribute, or opaque white when it is absent.
        tvContent.setTextColor(textColor);
        child.setVisibility(View.GONE);
        tvContent.setText(marquee.getTitle());
        // textSize comes from getDimension and so is in pixels; a non-positive value keeps the
        // layout's own size.
        if (textSize > 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return child;
    }

}
