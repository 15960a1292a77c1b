/*
 * Builds the album dropdown. The base constructor inflates the list and parentLayout first. Then
 * this class's own initView, which is separate from the base's private one, attaches an
 * AlbumSpinnerAdapter sharing the given list and whitens the background.
 */
package com.dradera.gaiyou.widget.headselectview;

import android.content.Context;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.AlbumBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopupWindow extends CommonPopupWindowBase {


  public AlbumSpinnerAdapter albumAdapter;
  public List<AlbumBean> albums = new ArrayList<>();

  public AlbumPopupWindow(Context context, List<AlbumBean> albums) {
    super(context);
    this.albums = albums;
    initView();
  }

  public void initView() {
    albumAdapter = new AlbumSpinnerAdapter(context);
    albumAdapter.albums = albums;
    setAdapter(albumAdapter);
    parentLayout.setBackgroundResource(R.color.white);

  }



}
