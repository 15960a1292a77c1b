/*
 * A full-screen PopupWindow whose content is a list from view_dropdown. The constructor wires
 * everything up before any subclass code runs. A row tap reports the position to the registered
 * OnPopupWindowClickListener and then dismisses the window. A tap on the iv_bg image also
 * dismisses it. Subclasses supply rows through setAdapter, and toggleDropDown shows or hides the
 * window under an anchor.
 */
package com.dradera.gaiyou.widget.headselectview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

public class CommonPopupWindowBase extends PopupWindow {

    ImageView backgroundImage;
  View      rootView;
  public Context               context;
  ListView  listView;
  LinearLayout parentLayout;
  public OnPopupWindowClickListener clickListener;

  public CommonPopupWindowBase(Context context) {
    super(context);
    this.context = context;
    initView();
  }
  private void initView() {
    rootView = ((LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.view_dropdown, null);
    // Focusable plus outside-touchable with a non-null background drawable lets a touch outside
    // the content dismiss the window.
    setFocusable(true);
    setBackgroundDrawable(new BitmapDrawable());
    setOutsideTouchable(true);
    listView = (ListView) rootView.findViewById(R.id.lv_phone);
    parentLayout = (LinearLayout) rootView.findViewById(R.id.ly_parent);
    backgroundImage = (ImageView) rootView.findViewById(R.id.iv_bg);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        // The listener runs before dismiss(), so a selection callback always fires ahead of any
        // OnDismissListener the owner has set.
        if (clickListener != null) {
          clickListener.onPopupItemClick(position);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
      }
    });
    setContentView(rootView);
    // Both dimensions are MATCH_PARENT, so the window covers the screen area below the anchor
    // rather than wrapping the list.
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    backgroundImage.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        if(isShowing()){
          dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  public void setAdapter(BaseAdapter adapter) {
    // A null adapter is ignored and any earlier adapter stays attached.
    if(listView != null && adapter != null){
      listView.setAdapter(adapter);
    }
  }

  public void setOnPopupWindowClickListener(OnPopupWindowClickListener onPopupWindowClickListener){
    this.clickListener = onPopupWindowClickListener;
  }

  public interface OnPopupWindowClickListener{
    void onPopupItemClick(int position);
  }


  public void toggleDropDown(View anchorView) {
    if (isShowing()) {
      dismiss();
    } else {
      // Zero offsets place the window at the anchor's bottom-left corner.
      showAsDropDown(anchorView, 0, 0);
    }
  }
}
