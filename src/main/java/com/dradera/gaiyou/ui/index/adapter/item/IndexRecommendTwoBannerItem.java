/*
 * Binds a home-feed row of up to two fixed-height banner images, one per sub-field entry.
 * initViews fills the image array from imageIds, and bindData depends on it, so initViews must run
 * first. bindData sizes each image and loads its picture, then attaches the entry's tracking event
 * and its click target. A missing or empty list hides the row.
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
 * 一行两个图样式
 *
 */

public class IndexRecommendTwoBannerItem extends BaseItemHandler<CommonBean> {

    public ZAImageView[] images;
    public final int[] imageIds = new int[]{R.id.iv_image, R.id.iv_image2};

    private String source;

    public IndexRecommendTwoBannerItem(String source) {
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
        // Two columns share the screen width less 30dp, truncated by integer division: a 1080 px
        // screen with dpToPx(30) returning 90 gives 990 / 2 = 495.
        int width = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30)) / 2;

        // Height is a fixed 90dp whatever the width. This one params object is shared by both
        // images, and it is built before the empty check, so it goes unused when the row is
        // hidden.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DeviceUtil.dpToPx(90));

        if (bean == null || bean.getSubFieldList() == null || bean.getSubFieldList().size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }


        int size = bean.getSubFieldList().size();
        // Extra entries are dropped: a list of 4 gives size 2, and a list of 1 fills only the
        // first image.
        if (size > images.length) {
            size = images.length;
        }

        for (int i = 0; i < size; i++) {

            final CommonBean subBean = (CommonBean) bean.getSubFieldList().get(i);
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
        return R.layout.item_index_recommend_image_two_banner_layout;
    }

    @Override
    public void setupViews() {

    }
}
