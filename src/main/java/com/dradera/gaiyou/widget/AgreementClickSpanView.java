/*
 * Shows a check icon next to agreement text whose link spans respond to taps. A numeric style type
 * read from XML picks the icon set and the text color. Tapping the icon flips the checked state
 * and reports it to the listener. Tapping the text asks the listener to open the agreement. The
 * constructor reads the XML values, inflates the layout, applies the style, sets the checked state
 * from XML and finally sets the text.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

/**
 * 带点击协议的
 */
public class AgreementClickSpanView extends FrameLayout {

    public ImageView checkImage;
    public TextView agreeText;
    private int styleType;
    /**
     * Changed only through setAgree, which both the constructor and the icon tap go through.
     */
    private boolean agreed;
    private AgreementListener listener;

    public AgreementClickSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.AgreementView);
        // These are raw positions in the AgreementView styleable array. With no attributes, the
        // style is 1, the box is unchecked and the text is null. The style is read before
        // initViews, so the icon drawn there already matches it.
        styleType = a.getInt(3, 1);
        boolean agree = a.getBoolean(1, false);
        String agreeStr = a.getString(0);
        a.recycle();

        initViews();
        applyStyle();

        // Replaces the checked state that initViews set, so a view with no XML value starts
        // unchecked.
        setAgree(agree);

        setText(agreeStr);

    }

    public void setText(CharSequence text) {
        agreeText.setText(text);
        // LinkMovementMethod is what lets ClickableSpans inside the given text respond to taps;
        // plain text gains no links.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Only stores the value. Colors set by applyStyle stay as they are, and the icon follows the
     * new style on the next setAgree.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }


    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public void setAgree(boolean agree) {
        agreed = agree;
        // When checked, styles 2, 3 and 4 each have their own icon, style 5 has a separate one,
        // and any other value, including the default 1, uses the yellow icon. When unchecked,
        // styles 4 and 5 and the default all share ic_radio.
        if (agree) {
            if (styleType == 2) {
                checkImage.setImageResource(R.drawable.widget_agree_checked_white);
            } else if (styleType == 3) {
                checkImage.setImageResource(R.drawable.widget_agree_checked_gray);
            } else if (styleType == 4) {
                checkImage.setImageResource(R.drawable.widget_agree_checked_yellow);
            } else if (styleType == 5) {
                checkImage.setImageResource(R.drawable.xgd_widget_agree_checked);
            } else {
                checkImage.setImageResource(R.drawable.widget_agree_checked_yellow);
            }
        } else {
            if (styleType == 2) {
                checkImage.setImageResource(R.drawable.widget_agree_uncheck_white);
            } else if (styleType == 3) {
                checkImage.setImageResource(R.drawable.widget_agree_uncheck_gray);
            } else if (styleType == 4 || styleType == 5) {
                checkImage.setImageResource(R.drawable.ic_radio);
            } else {
                checkImage.setImageResource(R.drawable.ic_radio);
            }
        }
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.widget_clickspan_agreement, this);
        checkImage = (ImageView) findViewById(R.id.iv_agree);
        agreeText = (TextView) findViewById(R.id.tv_agree_on);
        setAgree(true);

        checkImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The state is flipped first, so the listener receives the new value.
                setAgree(!agreed);
                if (listener != null) {
                    listener.onAgreeChanged(agreed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A tap on the text only asks to open the agreement; the checked state is not touched.
        agreeText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoAgreement();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void applyStyle() {
        // Styles 1, 5 and any other value keep the layout's text color with no underline. setFlags
        // replaces the paint's whole flag set with the underline flag alone.
        if (styleType == 2) {
            agreeText.setTextColor(getResources().getColor(R.color.white));
            agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        } else if (styleType == 3) {
            agreeText.setTextColor(getResources().getColor(R.color.base_gray40));
            agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        } else if (styleType == 4) {
            agreeText.setTextColor(getResources().getColor(R.color.common_yellow_text));
            agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        }
    }


    public interface AgreementListener {
        void onAgreeChanged(boolean agreed);

        void gotoAgreement();
    }

}
