/*
 * A single wheel of string choices with cancel and OK buttons that report the outcome to a select
 * listener. Callers load the choices with setData and may preselect by value or by index. The
 * listener then receives the current value on OK, or an empty string on cancel. The wheel's
 * selection callback indexes into items, so the wheel and items must hold the same entries in the
 * same order. Neither button hides the view; closing it is left to the listener.
 */
package com.dradera.gaiyou.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.listener.OnScrollListener;
import com.dradera.gaiyou.listener.OnSelectListener;

import java.util.List;

public class SingleChoiceView extends LinearLayout {

    private WheelView wheel;
    private TextView cancelButton;
    private TextView okButton;

    OnSelectListener selectListener;
    /**
     * The value reported on OK; setData sets it to the first item, and preselection or scrolling
     * updates it afterwards.
     */
    String value;
    private List<String> items;
    OnScrollListener scrollListener;
    private Context context;

    public SingleChoiceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setData(List<String> items) {
        this.items = items;
        // A null or empty list is stored but is neither shown nor used to reset value, so the
        // previous value stays.
        if (wheel != null && items != null && items.size() > 0) {
            wheel.setData(this.items);
            value = this.items.get(0);
        }
    }

    /**
     * Requires setData first. It selects the first matching item, and an empty or unknown value
     * changes nothing.
     */
    public void setDefault(String v) {
        if (TextUtils.isEmpty(v)) {
            return;
        }
        for (int i =0,s = items.size(); i<s; i++) {
            if (v.equals(items.get(i))) {
                wheel.setDefault(i);
                this.value = v;
                return;
            }
        }
    }

    public void setDefaultIndex(int v) {
        // Out-of-range indices are ignored; for example, with three items only 0 to 2 take effect.
        if (v < 0 || items == null || v >= items.size()) {
            return;
        }
        wheel.setDefault(v);
        this.value = items.get(v);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_single_choice, this);

        wheel = (WheelView) findViewById(R.id.singleChoice);
        cancelButton = (TextView) findViewById(R.id.box_btn_cancel);
        okButton = (TextView) findViewById(R.id.box_btn_ok);

        wheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String item) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(SingleChoiceView.this, true);
                }
                value = items.get(id);
            }

            @Override
            public void onSelecting(int id, String item) {

            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(SingleChoiceView.this, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(SingleChoiceView.this, value);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnSelectingListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
