/*
 * Binds a home-feed row of two small banners: up to two entries from the bean's sub-field list
 * each fill one column with a title, a subtitle, two images, a click target and a tracking event.
 * getLayoutId names the layout that the view ids are looked up in. initViews must run before
 * bindData, because bindData reads the view arrays that initViews fills. A missing or empty list
 * hides the whole row.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

/**
 * 首页item handler
 * 一行两个小banner样式
 *
 */

public class IndexOneRowTwoSmallItem extends BaseItemHandler<CommonBean> {
    private String source;

    public IndexOneRowTwoSmallItem(String source) {
        this.source = source;
    }

    /**
     * leftImages holds the two images (iv_left_1, iv_left_2) of the first column, and rightImages
     * the two images of the second; both arrays are indexed by image, not by column.
     */
    public ZAImageView[] leftImages;
    public ZAImageView[] rightImages;
    public final int[] leftImageIds = new int[]{R.id.iv_left_1, R.id.iv_left_2};
    ;
    public final int[] rightImageIds = new int[]{R.id.iv_right_1, R.id.iv_right_2};
    /**
     * Indexed by column: slot 0 is the left column's title view and slot 1 the right column's, in
     * titleIds order; leftSubTitles follows subTitleIds the same way.
     */
    private TextView[] leftTitles;
    private TextView[] leftSubTitles;

    public final int[] titleIds = new int[]{R.id.tv_left_title, R.id.tv_right_title};
    public final int[] subTitleIds = new int[]{R.id.tv_left_sub_title, R.id.tv_right_sub_title};

    @Override
    protected void initViews() {
        // All four arrays are sized from leftImageIds (2 entries), and the other id arrays also
        // have two entries, so every index in the loop is valid for every array.
        int length = leftImageIds.length;
        leftTitles = new TextView[length];
        leftSubTitles = new TextView[length];
        leftImages = new ZAImageView[length];
        rightImages = new ZAImageView[length];
        for (int i = 0; i < length; i++) {
            leftImages[i] = (ZAImageView) findView(leftImageIds[i]);
            rightImages[i] = (ZAImageView) findView(rightImageIds[i]);
            leftTitles[i] = (TextView) findView(titleIds[i]);
            leftSubTitles[i] = (TextView) findView(subTitleIds[i]);
        }
    }

    @Override
    protected void bindData(final CommonBean bean, final int position) {
        if (bean == null || bean.getSubFieldList() == null || bean.getSubFieldList().size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        // Container ids for the two columns; index i here matches index i of the sub-field list,
        // so entry i's click and tracking attach to column i.
        int[] llIds = new int[]{R.id.ll_left, R.id.ll_right};

        int size = bean.getSubFieldList().size();
        // Entries past the second are dropped: a list of 3 gives size 2, and a list of 1 fills
        // only the left column.
        if (size > leftImageIds.length) {
            size = leftImageIds.length;
        }
        for (int i = 0; i < size; i++) {
            // subBean is final so that the click listener created below captures the entry bound
            // at this index.
            final CommonBean subBean = (CommonBean) bean.getSubFieldList().get(i);
            //title
            leftTitles[i].setText(subBean.fieldTitle);

            //subTitle
            leftSubTitles[i].setText(subBean.fieldSubTitle);

            //jump
            findView(llIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // A tap on a column opens that entry's link and then reports the click to the
                    // analytics helper.
                    UriJumpUtls.jumpTo(context,subBean.getFieldLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //埋点
            SSTrackerUtil.trackViewEvent(findView(llIds[i]), subBean.elementContent, "", subBean.fieldLinkUrl, String.valueOf(position), "首页", "首页推荐模块", source);

            // Entry 0 fills both left-column images from fieldImgUrl and fieldImgUrlTwo; entry 1
            // fills both right-column images the same way.
            if (i == 0) {
                //image
                ImageLoader.loadImage(context, subBean.fieldImgUrl, leftImages[0]);
                ImageLoader.loadImage(context, subBean.fieldImgUrlTwo, leftImages[1]);
            } else {
                //image
                ImageLoader.loadImage(context, subBean.fieldImgUrl, rightImages[0]);
                ImageLoader.loadImage(context, subBean.fieldImgUrlTwo, rightImages[1]);
            }
        }

        // Shows the row again if an earlier call on this handler hid it.
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_image_small_layout;
    }

    @Override
    public void setupViews() {

    }
}
