/*
 * A header selector for albums. setAlbumData builds an AlbumPopupWindow and makes a click on this
 * view open or close it. The header arrow flips to the pack-up icon while the popup is open. The
 * arrow returns to the expand icon on any dismissal through the popup's dismiss listener. A tapped
 * row is stored in selectedItem and forwarded to the HeadSelectViewListener.
 */
package com.dradera.gaiyou.widget.headselectview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.AlbumBean;

import java.util.List;

public class HeadSelectAlbumView extends HeadSelectBaseView {

    AlbumPopupWindow albumPopup;


    public HeadSelectAlbumView(Context context) {
        super(context);
    }

    public void setAlbumData(Object obj) {
        titleView.setVisibility(VISIBLE);
        if (obj != null) {
            List<AlbumBean> albums = (List<AlbumBean>) obj;
            // A null or empty list leaves the title visible but creates no popup and installs no
            // click handler.
            if (albums.size() > 0) {
                albumPopup = new AlbumPopupWindow(getContext(), albums);
                // Any dismissal, including a row tap or an outside touch, resets the arrow through
                // this listener, not only the dismissal in onClick.
                albumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iconView.setBackgroundResource(R.drawable.ic_expand_arrow);
                    }
                });
                albumPopup.setOnPopupWindowClickListener(new CommonPopupWindowBase.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupItemClick(int position) {
                        // The popup dismisses itself right after this callback returns.
                        selectedItem = position;
                        if (listener != null) {
                            listener.onItemSelected(position);
                        }
                    }
                });
                setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (albumPopup.isShowing()) {
                            albumPopup.dismiss();
                            iconView.setBackgroundResource(R.drawable.ic_expand_arrow);
                        } else {
                            // The popup is not showing in this branch, so toggleDropDown shows it.
                            // The anchor is this view's grandparent, so the view must sit at least
                            // two levels deep with a View grandparent, or the cast fails.
                            albumPopup.toggleDropDown((View) getParent().getParent());
                            iconView.setBackgroundResource(R.drawable.ic_pack_up_arrow);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }


}
