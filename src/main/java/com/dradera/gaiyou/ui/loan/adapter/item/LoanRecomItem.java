/*
 * Full-width banner row that loads an entry's image at a fixed aspect ratio and jumps to the
 * entry's link on tap. initViews looks up the image view, and each bindData resizes it, loads the
 * image and replaces the click listener. A null entry hides the whole row.
 */
package com.dradera.gaiyou.ui.loan.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MgmBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.widget.ZAImageView;

public class LoanRecomItem extends BaseItemHandler<MgmBean.SubRecommenItem> {
    ZAImageView imageView;


    @Override
    protected void initViews() {
        imageView = (ZAImageView) findView(R.id.iv_image);
    }

    @Override
    protected void bindData(final MgmBean.SubRecommenItem data, int position) {
        if (data != null) {
            // Example: a width of 1026px gives a height of (int)(1026 * 0.3137255) = 321px,
            // because the cast drops the fraction.
            int width = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(18);
            String url = data != null ? data.detailImgUrl : "";
            // Banner height keeps a fixed aspect ratio of the width
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.31372550f));
            imageView.setLayoutParams(params);
            ImageLoader.loadImage(context, url, imageView);
            // The listener is replaced on every bind, and it captures that bind's entry, so a
            // recycled row always opens its current link.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, data.detailLinkUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            getItemView().setVisibility(View.VISIBLE);
        } else {
            // A null entry collapses the row instead of leaving an empty banner.
            getItemView().setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.loan_recom_item_layout;
    }

    @Override
    public void setupViews() {

    }
}
