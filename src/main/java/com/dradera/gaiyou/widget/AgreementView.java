/*
 * Shows an agreement row in which the title text carries the check icon as its left drawable, with
 * a separate agreement text beside it. Tapping the title flips the checked state and reports it to
 * the listener. Tapping the agreement text asks the listener to open the agreement. A style type
 * read from XML picks the icon set and both text colors. The constructor reads XML, inflates the
 * layout, applies colors, sets the state and then the two texts.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

public class AgreementView extends FrameLayout {

    public TextView titleText;
    public TextView agreeText;
    private int styleType;
    private boolean agreed;
    private AgreementListener listener;

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.AgreementView);
        // These are raw positions in the AgreementView styleable array: 3 is the style, 1 the
        // checked flag, 2 the title and 0 the agreement text. Without attributes, the style is 1
        // and the box is unchecked.
        styleType = a.getInt(3, 1);
        boolean agree = a.getBoolean(1, false);
        String titleStr = a.getString(2);
        String agreeStr = a.getString(0);
        a.recycle();

        initViews();
        applyStyle();

        // Replaces the checked state that initViews set, so a view with no XML value starts
        // unchecked.
        setAgree(agree);

        setTexts(titleStr, agreeStr);
    }

    public void setTexts(String title, String agree) {
        // A null string leaves the TextView empty.
        titleText.setText(title);
        agreeText.setText(agree);
    }

    public void setStyleType(int styleType) {
        // Only stores the value. Colors keep what applyStyle set, and the icon follows the new
        // style on the next setAgree.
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
        // The icon is the title's left compound drawable at its intrinsic size. The zeros clear
        // the other three sides. When checked, styles 2, 3 and 4 have their own icons, and any
        // other value uses ic_ok_step. When unchecked, style 4 and any other value share ic_radio.
        if (agree) {
            if (styleType == 2) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_agree_checked_white, 0, 0, 0);
            } else if (styleType == 3) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_agree_checked_gray, 0, 0, 0);
            } else if (styleType == 4) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_agree_checked_yellow, 0, 0, 0);
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ok_step, 0, 0, 0);
            }
        } else {
            if (styleType == 2) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_agree_uncheck_white, 0, 0, 0);
            } else if (styleType == 3) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_agree_uncheck_gray, 0, 0, 0);
            } else if (styleType == 4) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio, 0, 0, 0);
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio, 0, 0, 0);
            }
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.widget_agreement, this);
        titleText = (TextView) findViewById(com.za.gaiyou.R.id.tv_agree);
        agreeText = (TextView) findViewById(R.id.tv_agree_on);
        setAgree(true);

        titleText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap anywhere on the title, icon or text, flips the state, and the listener
                // then gets the new value.
                setAgree(!agreed);
                if (listener != null) {
                    listener.onAgreeChanged(agreed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        agreeText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the agreement text only asks to open the agreement and leaves the
                // checked state alone.
                if (listener != null) {
                    listener.gotoAgreement();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void applyStyle() {
        // Style 2 makes both texts white, and style 3 makes both gray. Style 4 colors the title
        // and the agreement text differently. Any other style keeps the layout colors. setFlags
        // replaces the paint's flag set with the underline flag alone.
        if (styleType == 2) {
            titleText.setTextColor(getResources().getColor(R.color.white));
            agreeText.setTextColor(getResources().getColor(R.color.white));
            agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        } else if (styleType == 3) {
            titleText.setTextColor(getResources().getColor(R.color.base_gray40));
            agreeText.setTextColor(getResources().getColor(R.color.base_gray40));
            agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        } else if (styleType == 4) {
            titleText.setTextColor(getResources().getColor(R.color.base_text_gray));
            agreeText.setTextColor(getResources().getColor(R.color.common_yellow_text));
            agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        }
    }


    public interface AgreementListener {
        void onAgreeChanged(boolean agreed);

        void gotoAgreement();
    }

}
