/*
 * Builds a bottom-anchored action sheet from a layout, fills its scrollable list with text rows
 * and caller-supplied view rows, and hands a tap on a row to that row's listener before
 * dismissing. The add methods only queue items in two lists. Rows are created from those lists
 * when show or buildItems runs, text rows first and view rows after. build must run once before
 * setCancelable, addHeaderView, setCanceledOnTouchOutside, show or buildItems, because it creates
 * the dialog and finds the views those methods use. Every setter returns this, so the calls can be
 * chained.
 */
package com.dradera.gaiyou.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    /**
     * Used to inflate the layout, read resources and create the text rows.
     */
    private Context context;
    private Dialog dialog;
    private TextView cancelView;
    private TextView titleView;
    private LinearLayout contentLayout;
    private ScrollView scrollView;

    private View rootView;
    /**
     * Captured in the constructor. Its width sets the sheet's minimum width, and its height caps a
     * long list at half the screen.
     */
    private Display display;

    /**
     * Created by the first add call of each kind, so either list can still be null when rows are
     * built.
     */
    private List<SheetItem> textItems;
    private List<SheetItem> viewItems;

    private boolean dismissed = false;

    public ActionSheetDialog(Context context) {
        this.context = context;
        // Only the display is looked up here; no views exist until build is called.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @SuppressWarnings("deprecation")
    public ActionSheetDialog build() {
        // The layout is inflated with a null parent. Forcing the minimum width to the full display
        // width keeps the sheet from shrinking to fit its content.
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_actionsheet, null);
        rootView.setMinimumWidth(display.getWidth());

        scrollView = (ScrollView) rootView.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lLayout_content);
        titleView = (TextView) rootView.findViewById(R.id.txt_title);
        cancelView = (TextView) rootView.findViewById(R.id.txt_cancel);
        // The cancel row only dismisses the dialog; no item listener is called.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        // Left-bottom gravity with a zero x and y offset puts the window flush against the
        // bottom-left corner. Together with the full-width root, the sheet spans the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ActionSheetDialog addHeaderView(View headerView) {
        // The header goes in at index 0 of the root, above everything inflated, so the root must
        // be a ViewGroup. The LinearLayout params give the header full width and its own height.
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((ViewGroup) rootView).addView(headerView, 0);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A null color is allowed; it falls back to the blue color resource when the rows are built.
     */
    public ActionSheetDialog addTextItem(String content, SheetItemColor TextColor, OnSheetItemClickListener listener) {

        if (textItems == null) {
            textItems = new ArrayList<>();
        }
        textItems.add(new SheetItem(content, TextColor, listener));
        return this;
    }

    /**
     * The caller's view itself is placed in the list later, and its background and click listener
     * are overwritten at that point.
     */
    public ActionSheetDialog addViewItem(View view, OnSheetItemClickListener listener) {

        if (viewItems == null) {
            viewItems = new ArrayList<>();
        }
        viewItems.add(new SheetItem(view, listener));

        return this;
    }

    /**
     * 设置每个item的点击监听器
     */
    private void addTextItemViews() {
        if (textItems != null && textItems.size() > 0) {
            int size = textItems.size();

            // 7项及以上 设置scrollView高度
            if (size >= 7) {
                // The cast needs the scroll view's parent in the layout to be a LinearLayout. Only
                // text items count toward the limit here. For example, seven text rows on a
                // 1920-pixel-tall display cap the list at 960 pixels, and the rest scrolls.
                LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }

            for (int i = 0; i < size; i++) {
                SheetItem sheetItem = textItems.get(i);
                String textString = sheetItem.text;
                SheetItemColor color = sheetItem.color;
                final OnSheetItemClickListener listener = sheetItem.listener;

                TextView text = new TextView(context);
                text.setText(textString);
                text.setTextSize(15);
                text.setGravity(Gravity.CENTER);

                // 背景图片
                if (i == size - 1) {
                    // The last row gets plain white, and every earlier row gets the shared item
                    // drawable.
                    text.setBackgroundColor(Color.WHITE);
                } else {
                    text.setBackgroundResource(R.drawable.common_bottom_item_bg);
                }

                // 字体颜色
                if (color == null) {
                    text.setTextColor(context.getResources().getColor(R.color.item_text_blue_normal));
                } else {
                    text.setTextColor(Color.parseColor(color.getHexValue()));
                }

                // 高度

                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 50 dp to pixels, and the added 0.5 rounds to the nearest pixel. At
                // density 3.0 this gives 150.5, which truncates to 150.
                int height = (int) (50 * scale + 0.5f);
                text.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));

                // 点击事件
                final int index = i;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener is called without a null check, so each item needs a
                        // non-null listener. It runs before dismiss, while the dialog is still
                        // showing.
                        listener.onItemClick(index);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                contentLayout.addView(text);
            }
        }
    }

    private void addViewItemViews() {
        if (viewItems == null || viewItems.size() <= 0)
            return;

        int size = viewItems.size();

        // 7项及以上 设置scrollView高度
        if (size >= 7) {
            LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        for (int i = 0; i < size; i++) {
            SheetItem sheetItem = viewItems.get(i);
            View view = sheetItem.view;
            final OnSheetItemClickListener listener = sheetItem.listener;

            // 背景图片
            if (i == size - 1) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundResource(R.drawable.common_bottom_item_bg);
            }

            // 点击事件
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onItemClick(index);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Adding a view that already has a parent would throw. Because show and buildItems
            // empty contentLayout first, the same views can be added again on later calls.
            contentLayout.addView(view);
        }
    }

    public void show() {
        // Clears contentLayout before adding, so repeated builds do not add the same views twice.
        contentLayout.removeAllViews();
        addTextItemViews();
        addViewItemViews();
        // Rows are rebuilt from the current lists on every show, so items added or cleared between
        // shows take effect.
        dialog.show();
    }

    /**
     * Creates the rows without showing the dialog. A later show clears the rows and builds them
     * again.
     */
    public void buildItems() {
        // Clears contentLayout before adding, so repeated builds do not add the same views twice.
        contentLayout.removeAllViews();
        addTextItemViews();
        addViewItemViews();
    }

    /**
     * Empties both queues but leaves any rows already in contentLayout until the next show or
     * buildItems.
     */
    public void clearItems() {
        if (viewItems != null)
            viewItems.clear();
        if (textItems != null)
            textItems.clear();
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    /**
     * Each constant holds a hex string that Color.parseColor turns into a row's text color.
     */
    public enum SheetItemColor {
        Blue("#55a6ff"),
        Red("#FD4A2E"),
        Black("#333333");

        private String hexValue;

        SheetItemColor(String hexValue) {
            this.hexValue = hexValue;
        }

        public String getHexValue() {
            return hexValue;
        }
    }

    /**
     * Being a non-static inner class, each item keeps a reference to its dialog. Text items leave
     * view null, and view items leave text and color null.
     */
    public class SheetItem {
        String text;
        SheetItemColor color;
        View view;
        OnSheetItemClickListener listener;

        public SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

        public SheetItem(View view, OnSheetItemClickListener listener) {
            this.view = view;
            this.listener = listener;
        }
    }
}
