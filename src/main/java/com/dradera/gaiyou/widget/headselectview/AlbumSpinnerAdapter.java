/*
 * Binds a list of AlbumBean entries to rows of item_album_dropdown_listitem for the album
 * dropdown. The albums list is assigned from outside: AlbumPopupWindow hands over its own list,
 * and getCount reads that list's size. getView inflates a row only when no recycled view is given
 * and caches its child views in a ViewHolder stored as the view's tag. After that, every call
 * rebinds the divider, badge, title, count and cover, because a recycled row still shows its
 * previous album.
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
import com.dradera.gaiyou.model.AlbumBean;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.widget.ZAImageView;

import java.util.ArrayList;
import java.util.List;

public class AlbumSpinnerAdapter extends BaseAdapter {
  public List<AlbumBean> albums = new ArrayList<>();
  /**
   * Extra top and bottom margin for each row's content, in pixels; at the default 0 the layout's
   * own margins are kept.
   */
  int itemMargin = 0;

  Context      context;
  private LayoutInflater inflater;

  public AlbumSpinnerAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return albums.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      //加载listview每一条的样式
      holder = new ViewHolder();
      // Inflating with a null parent drops the XML root's layout params, which is why fresh
      // AbsListView params are set on the row below.
      convertView = inflater.inflate(R.layout.item_album_dropdown_listitem, null);
      holder.splitLayout = (LinearLayout) convertView.findViewById(R.id.iv_spit);
      holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
      holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rl_content);
      holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
      holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
      holder.iconImage = (ZAImageView) convertView.findViewById(R.id.iv_icon);
      holder.chooseIcon = (ImageView) convertView.findViewById(R.id.iv_ischoose);
      holder.badgeView = convertView.findViewById(R.id.badge);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    View itemParent = convertView;
    // Full width and wrap-content height, reapplied on every bind to recycled rows as well.
    AbsListView.LayoutParams itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
    itemParent.setLayoutParams(itemLayoutParams);
    itemParent.setBackgroundResource(R.drawable.common_white_to_gray);
    final AlbumBean item = albums.get(position);
    // A null entry skips binding, so a recycled row would keep showing the album it last
    // displayed.
    if (item != null) {
      // Only the first row hides the split view; every later row shows it.
      if (position == 0) {
        holder.splitLayout.setVisibility(View.GONE);
      } else {
        holder.splitLayout.setVisibility(View.VISIBLE);
      }
      if (item.hasImageSelect()) {
        holder.badgeView.setVisibility(View.VISIBLE);
      } else {
        holder.badgeView.setVisibility(View.GONE);
      }
      // Margins are applied only when positive; once set, they stay on the recycled content
      // layout.
      if (itemMargin > 0) {
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
        contentLayoutParams.setMargins(0, itemMargin, 0, itemMargin);
        holder.contentLayout.setLayoutParams(contentLayoutParams);
      }
      holder.titleText.setText(item.getFolderName());
      // The unit character is appended directly, e.g. 12 images gives "12张".
      holder.countText.setText(item.getImageCounts() + "张");


      String cover = item.getTopImagePath();
      String url = "file://" + cover;
      ImageLoader.loadImage(context.getApplicationContext(), url, holder.iconImage);
    }
    return convertView;

  }

  public final class ViewHolder {
    public LinearLayout splitLayout;
    public RelativeLayout parentLayout;
    public LinearLayout contentLayout;
    public TextView      titleText;
    public TextView      countText;
    public ZAImageView   iconImage;
    public ImageView     chooseIcon;
    public View          badgeView;
  }
}
