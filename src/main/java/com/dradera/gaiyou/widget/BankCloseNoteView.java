/*
 * Shows one bank notice strip and keeps it hidden unless a notice applies. setNotes picks the
 * first note whose shouldShow returns true, shows its title and remembers it. A tap on the strip
 * opens the instructions page with that note's content. A user check at inflation switches the
 * icon, text color and background.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.BankCloseNote;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.util.List;

/**
 * 绑卡提示 控件
 */
public class BankCloseNoteView extends FrameLayout {
    private TextView titleText;
    private ImageView arrowImage;

    /**
     * The note currently shown; null whenever the view is hidden.
     */
    private BankCloseNote.BankNote currentNote;

    public BankCloseNoteView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BankCloseNoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BankCloseNoteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setNotes(List<BankCloseNote.BankNote> notes) {
        // Hiding and clearing first means a null list, an empty list, or a list with no note to
        // show leaves the view hidden and drops any earlier note.
        setVisibility(GONE);
        currentNote = null;
        if (notes != null && notes.size() > 0) {
            for (BankCloseNote.BankNote note : notes) {
                // The first note that should show wins, and later ones are ignored.
                if (note.shouldShow()) {
                    currentNote = note;
                    setVisibility(VISIBLE);
                    titleText.setText(currentNote.title);
                    // The selected state is what lets a TextView scroll as a marquee when its
                    // layout uses marquee ellipsizing.
                    titleText.setSelected(true);
                    break;
                }
            }
        }
    }

    public boolean hasNote() {
        return currentNote != null;
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view itself, so the listener below covers
        // the whole widget.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_bankclosenote, this, true);

        titleText = (TextView) findViewById(R.id.txt_title);
        arrowImage = (ImageView) findViewById(R.id.iv_go_to);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        view.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (currentNote != null) {
                    // Opens the page with a fixed system-maintenance title and the note's context
                    // field; a tap with no note does nothing.
                    FinanceUtils.openBindCardInstructions("系统维护通知", currentNote.context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The view stays hidden until setNotes finds a note to show.
        setVisibility(GONE);

        // When UserManager reports isXGD, an alternate icon and alternate colors replace the
        // layout defaults.
        if (UserManager.getInstance().isXGD()) {
            arrowImage.setImageResource(R.drawable.xgd_img_ask);
            titleText.setTextColor(getResources().getColor(R.color.common_xgd_text));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.common_xgd_fff5f2));
        }
    }
}
