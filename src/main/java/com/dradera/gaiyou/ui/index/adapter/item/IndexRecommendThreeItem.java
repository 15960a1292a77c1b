/*
 * Binds a home-feed row of up to three square images, each with an optional title and subtitle
 * beneath it, one per sub-field entry. initViews fills the image, title and subtitle arrays by
 * matching index, and bindData reads them, so initViews must run first. Each image gets its
 * picture, tracking event and click target. Empty text collapses its view. A missing or empty list
 * hides the row.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class IndexRecommendThreeItem extends BaseItemHandler<CommonBean> {

    public ZAImageView[] images;
    /**
     * Indexed like images: titles[i] and subTitles[i] belong to the column of images[i].
     */
    private TextView[] titles;
    private TextView[] subTitles;
    public final int[] imageIds = new int[]{R.id.iv_image, R.id.iv_image2, R.id.iv_image3};
    public final int[] titleIds = new int[]{R.id.tv_title, R.id.tv_title2, R.id.tv_title3};
    public final int[] subTitleIds = new int[]{R.id.tv_sub_title, R.id.tv_sub_title2, R.id.tv_sub_title3};

    private String source;

    public IndexRecommendThreeItem(String source) {
        this.source = source;
    }

    @Override
    protected void initViews() {
        // All three arrays are sized from imageIds (3 ids), and titleIds and subTitleIds also have
        // three ids each, so every loop index is valid for all of them.
        images = new ZAImageView[imageIds.length];

        titles = new TextView[imageIds.length];
        subTitles = new TextView[imageIds.length];

        for (int i = 0; i < imageIds.length; i++) {
            images[i] = (ZAImageView) findView(imageIds[i]);

            titles[i] = (TextView) findView(titleIds[i]);
            subTitles[i] = (TextView) findView(subTitleIds[i]);
        }
    }

    @Override
    protected void bindData(final CommonBean bean, final int position) {
        if (bean == null || bean.getSubFieldList() == null || bean.getSubFieldList().size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        int size = bean.getSubFieldList().size();
        // Extra entries are dropped: a list of 4 gives size 3.
        if (size > images.length) {
            size = images.length;
        }

        // Three columns share the screen width less 50dp, truncated by integer division: 1080 px
        // with dpToPx(50) returning 150 gives 310.
        int width = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(50)) / 3;

        // Height is width times 1, so the images are square (310 x 310 in the example above); one
        // params object is shared by all three images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) ((float) width * 1f));
        for (int i = 0; i < size; i++) {

            final CommonBean subBean = (CommonBean) bean.getSubFieldList().get(i);
            // A null entry is skipped, so its image, title and subtitle keep what was set on them
            // before this call.
            if (subBean == null) {
                continue;
            }

            String fieldImgUrl = subBean.fieldImgUrl;
            final String fieldLinkUrl = subBean.fieldLinkUrl;
            String elementContent = subBean.elementContent;

            //image
            images[i].setLayoutParams(params);
            ImageLoader.loadImage(context, fieldImgUrl, images[i]);

            //title subTitle
            if (TextUtils.isEmpty(subBean.fieldTitle)) {
                // A null or empty title collapses its view with GONE so it takes no space. A
                // non-empty title sets the text and shows the view again, undoing any earlier
                // GONE.
                titles[i].setVisibility(View.GONE);
            } else {
                titles[i].setText(subBean.fieldTitle);
                titles[i].setVisibility(View.VISIBLE);

            }

            if (TextUtils.isEmpty(subBean.fieldSubTitle)) {
                // The subtitle follows the same rule: GONE when null or empty, otherwise its text
                // is set and it is made visible.
                subTitles[i].setVisibility(View.GONE);
            } else {
                //subTitle
                subTitles[i].setText(subBean.fieldSubTitle);
                subTitles[i].setVisibility(View.VISIBLE);
            }


            //埋点
            SSTrackerUtil.trackViewEvent(images[i], elementContent, "", fieldLinkUrl, String.valueOf(position), "首页", "首页推荐模块", source);

            //jump
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only the image responds to taps; the title and subtitle get no listener
                    // here.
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
        return R.layout.item_index_recommend_image_three_layout;
    }

    @Override
    public void setupViews() {

    }
}
