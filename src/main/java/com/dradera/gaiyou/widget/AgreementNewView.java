/*
 * Shows a check icon next to a description whose marked range opens the agreement. The style type
 * read from XML decides only which check icon is drawn. Tapping the icon flips the checked state
 * and reports it to the listener. setSpanText makes one character range of the description
 * tappable and styled, and a tap on it asks the listener to open the agreement.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

public class AgreementNewView extends FrameLayout {

    public ImageView checkImage;
    public TextView descText;
    /**
     * Kept so setSpanText can build a TextAppearanceSpan from a style resource.
     */
    private Context context;
    private int styleType;
    private boolean agreed;
    private AgreementListener listener;

    public AgreementNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.AgreementView);
        // These are raw positions in the AgreementView styleable array. The defaults are style 1
        // and unchecked.
        styleType = a.getInt(3, 1);
        boolean agree = a.getBoolean(1, false);
        a.getString(2);
        a.recycle();

        this.context = context;

        initViews();

        // Replaces the checked state that initViews set, so a view with no XML value starts
        // unchecked.
        setAgree(agree);
    }

    public void setText(String title) {
        // Plain text here replaces any spans set by setSpanText.
        descText.setText(title);
    }

    public void setStyleType(int styleType) {
        // Only stores the value; the icon follows the new style on the next setAgree.
        this.styleType = styleType;
    }

    public boolean isAgree() {
        return agreed;
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public void setAgree(boolean agree) {
        agreed = agree;
        // When checked, styles 2, 3 and 4 have their own icons, and every other value, including 1
        // and 5, uses ic_ok_step. When unchecked, style 4 and any other value share ic_radio.
        if (agree) {
            if (styleType == 2) {
                checkImage.setImageResource(R.drawable.widget_agree_checked_white);
            } else if (styleType == 3) {
                checkImage.setImageResource(R.drawable.widget_agree_checked_gray);
            } else if (styleType == 4) {
                checkImage.setImageResource(R.drawable.widget_agree_checked_yellow);
            } else {
                checkImage.setImageResource(R.drawable.ic_ok_step);
            }
        } else {
            if (styleType == 2) {
                checkImage.setImageResource(R.drawable.widget_agree_uncheck_white);
            } else if (styleType == 3) {
                checkImage.setImageResource(R.drawable.widget_agree_uncheck_gray);
            } else if (styleType == 4) {
                checkImage.setImageResource(R.drawable.ic_radio);
            } else {
                checkImage.setImageResource(R.drawable.ic_radio);
            }
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.widget_agreement_new, this);
        checkImage = (ImageView) findViewById(R.id.iv_agree);
        descText = (TextView) findViewById(R.id.tv_agree_desc);
        setAgree(true);

        checkImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flips the state and then reports the new value. Only the icon toggles the state
                // here; the description reacts only through its span.
                setAgree(!agreed);
                if (listener != null) {
                    listener.onAgreeChanged(agreed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setSpanText(String string, int start, int end) {
        // start and end are character indices into the string, and must satisfy 0 ≤ start ≤ end ≤
        // length or setSpan throws.
        SpannableString spanableInfo = new SpannableString(string);
        //声明监听
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 去除下划线
                // super is not called, so the default link color and underline are never applied.
                // The background stays transparent, and the color comes from the
                // TextAppearanceSpan instead.
                ds.bgColor = 0x00000000;
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {

                if (listener != null) {
                    listener.gotoAgreement();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // The end expression reduces to end. For example, with a length of 20 and an end of 12, it
        // gives 20 − 8 = 12. Exclusive-exclusive means text later inserted at either edge is not
        // covered.
        spanableInfo.setSpan(clickableSpan, start, spanableInfo.length() - (spanableInfo.length() - end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan textAppearanceSpan =new TextAppearanceSpan(context,R.style.TextSmall_CommonYellow);
        //使用上文自定义的Style
        spanableInfo.setSpan(textAppearanceSpan,start,spanableInfo.length()-(spanableInfo.length()-end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        descText.setText(spanableInfo);
        descText.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
    }


    public interface AgreementListener {
        void onAgreeChanged(boolean agreed);

        void gotoAgreement();
    }

}
