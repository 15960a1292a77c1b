/*
 * Binds a home-feed row of up to three square images, one per sub-field entry. Each image gets its
 * own size, picture, tracking event and click target. initViews fills the image array from
 * imageIds, and bindData depends on it, so initViews must run first. A missing or empty list hides
 * the row.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

/**
 * 首页item handler
 * 一行三个图样式
 *
 */

public class IndexRecommendThreeBannerItem extends BaseItemHandler<CommonBean> {

    /**
     * Filled in initViews in imageIds order, so slot i shows sub-field entry i.
     */
    public ZAImageView[] images;
    public final int[] imageIds = new int[]{R.id.iv_image, R.id.iv_image2, R.id.iv_image3};

    private String source;

    public IndexRecommendThreeBannerItem(String source) {
        this.source = source;
    }

    @Override
    protected void initViews() {
        images = new ZAImageView[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            images[i] = (ZAImageView) findView(imageIds[i]);
        }
    }

    @Override
    protected void bindData(final CommonBean bean, final int position) {
        if (bean == null || bean.getSubFieldList() == null || bean.getSubFieldList().size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        int size = bean.getSubFieldList().size();
        // Extra entries are dropped: a list of 5 gives size 3.
        if (size > images.length) {
            size = images.length;
        }

        // Three columns share the screen width less 50dp, and integer division truncates: a 1080
        // px screen with dpToPx(50) returning 150 gives 930 / 3 = 310.
        int width = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(50)) / 3;

        // One LayoutParams instance is shared by every image, so each becomes a width-by-width
        // square, 310 x 310 in the example above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        for (int i = 0; i < size; i++) {

            final CommonBean subBean = bean.subFieldList.get(i);
            // A null entry is skipped, so its slot keeps whatever image, listener and tracking
            // were set on it before this call.
            if (subBean == null) {
                continue;
            }

            String fieldImgUrl = subBean.fieldImgUrl;
            final String fieldLinkUrl = subBean.fieldLinkUrl;
            String elementContent = subBean.elementContent;

            //image
            images[i].setLayoutParams(params);
            ImageLoader.loadImage(context, fieldImgUrl, images[i]);

            //埋点
            SSTrackerUtil.trackViewEvent(images[i], elementContent, "", fieldLinkUrl, String.valueOf(position), "首页", "首页推荐模块", source);

            //jump
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The link is read from subBean when the tap happens; the fieldLinkUrl local
                    // is used only for tracking.
                    UriJumpUtls.jumpTo(context, subBean.getFieldLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Shows the row again if an earlier call on this handler hid it.
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_recommend_three_banner_image_layout;
    }

    @Override
    public void setupViews() {

    }
}
