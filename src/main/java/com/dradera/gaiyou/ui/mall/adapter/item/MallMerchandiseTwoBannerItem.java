/*
 * Shows up to two banner images side by side, and each banner opens its sub-entry's link when
 * tapped. Each banner also reports a view event tagged with the row position and the channel name
 * given to the constructor. bindData visits both image slots on every call and either fills or
 * clears each one, so nothing from an earlier bind remains.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

public class MallMerchandiseTwoBannerItem extends BaseItemHandler<MerchandiseBean> {
    public ZAImageView[] imageViews;
    public final int[] imageIds = new int[]{R.id.iv_image, R.id.iv_image2};
    private String channelName;
    public MallMerchandiseTwoBannerItem(String channelName){
        this.channelName = channelName;
    }
    @Override
    protected void initViews() {
        imageViews = new ZAImageView[2];
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = (ZAImageView) findView(imageIds[i]);
        }
    }

    @Override
    protected void bindData(MerchandiseBean data, int position) {

        // Each banner is half the screen width less 30dp, with a fixed 90dp height; if the screen
        // is 1080 pixels wide and dpToPx(30) returns 90, each is (1080 - 90) / 2 = 495 pixels
        // wide. Both images share these params, which are computed before the empty check.
        int width = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30)) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, DeviceUtil.dpToPx(90));
        if (data == null || data.getSubFieldList() == null || data.getSubFieldList().size() < 1) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        // The count is capped at the number of slots, so the third sub-entry and any after it are
        // never read.
        int index = data.getSubFieldList().size();
        if (index > imageViews.length) {
            index = imageViews.length;
        }
        for (int i = 0; i < imageViews.length; i++) {
            // A slot with no entry, whether past the count or holding null, loses its listener and
            // image and becomes INVISIBLE, so the other banner keeps its place.
            MerchandiseBean model = i < index ? data.getSubFieldList().get(i) : null;
            if (model == null) {
                imageViews[i].setOnClickListener(null);
                imageViews[i].setImageDrawable(null);
                imageViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            imageViews[i].setVisibility(View.VISIBLE);

            String imageUrl;
            imageUrl = model.fieldImgUrl;

            imageViews[i].setLayoutParams(layoutParams);
            ImageLoader.loadImage(context, imageUrl, imageViews[i]);
            // Here tracking uses the row position as the element id, along with fixed page and
            // module labels and channelName, instead of the entry's own element fields.
            SSTrackerUtil.trackViewEvent(imageViews[i], model.elementContent, "", model.fieldLinkUrl, String.valueOf(position), "首页", "首页推荐模块", channelName);
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, model.getFieldLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_recommend_image_two_banner_layout;
    }
}
