/*
 * Binds CommonSpinnerBean entries to rows of item_common_dropdown_listitem. The caller must assign
 * beans before the list asks for a count, since no constructor sets it. getView creates a row only
 * when none is recycled, keeps its children in a ViewHolder tag, and then applies title, divider,
 * optional background, text colour, margin and icon. Resource fields at or below zero are treated
 * as unset.
 */
package com.dradera.gaiyou.widget.headselectview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;

import java.util.List;

public class CommonSpinnerAdapter extends BaseAdapter {
  /**
   * Must be non-null before the adapter is attached; getCount reads its size directly.
   */
  public List<CommonSpinnerBean> beans;
  int itemMargin;

  Context context;
  private LayoutInflater inflater;

  @Override public int getCount() {
    return beans.size();
  }

  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      //加载listview每一条的样式
      holder = new ViewHolder();
      // No constructor sets the inflater, so it is created lazily from the ListView's context on
      // the first new row.
      if (inflater == null) {
        inflater = LayoutInflater.from(parent.getContext());
      }
      convertView = inflater.inflate(R.layout.item_common_dropdown_listitem, null);
      holder.splitView = convertView.findViewById(R.id.iv_spit);
      holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
      holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rl_content);
      holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
      holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
      holder.chooseIcon = (ImageView) convertView.findViewById(R.id.iv_ischoose);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The inflate used a null parent, so the root has no list params; this gives full width and
    // wrap-content height.
    AbsListView.LayoutParams layoutParams =
        new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
    convertView.setLayoutParams(layoutParams);
    final CommonSpinnerBean item = beans.get(position);
    if (item != null) {
      if (position == 0) {
        holder.splitView.setVisibility(View.GONE);
      } else {
        holder.splitView.setVisibility(View.VISIBLE);
      }
      // When backgroundRes is zero, nothing is set, so a recycled row keeps whatever background it
      // had before.
      if (item.backgroundRes> 0) {
        holder.parentLayout.setBackgroundResource(item.backgroundRes);
      }
      if (itemMargin> 0) {
        RelativeLayout.LayoutParams contentLayoutParams =
            (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
        contentLayoutParams.setMargins(0, itemMargin, 0, itemMargin);
        holder.contentLayout.setLayoutParams(contentLayoutParams);
      }
      holder.titleText.setText(item.title);
      // Text colour follows the same rule: it is left unchanged unless a positive resource ID is
      // given.
      if (item.textColorRes > 0) {
        holder.titleText.setTextColor(
            convertView.getResources().getColor(item.textColorRes));
      }
      // The icon is the only optional field that is reset both ways: it is shown with its
      // background for a positive ID and hidden otherwise.
      if (item.iconRes > 0) {
        holder.iconImage.setVisibility(View.VISIBLE);
        holder.iconImage.setBackgroundResource(item.iconRes);
      } else {
        holder.iconImage.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

  public final class ViewHolder {
    public View splitView;
    public RelativeLayout parentLayout;
    public LinearLayout contentLayout;
    public TextView titleText;
    public ImageView iconImage;
    public ImageView chooseIcon;
  }
}
