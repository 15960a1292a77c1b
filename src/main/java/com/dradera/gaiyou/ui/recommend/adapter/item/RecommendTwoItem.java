/*
 * Shows up to two recommend images and opens each entry's fieldUrl on tap. It reports each shown
 * image as a view event under its own module label. bindData goes over both slots every time,
 * filling them from the first two list entries and clearing any slot that has no entry. A null,
 * missing or empty list hides the whole row.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

public class RecommendTwoItem extends BaseItemHandler<RecommendBean.DataListItem> {

    public ZAImageView[] imageViews;
    public final int[] imageIds = {R.id.iv_image, R.id.iv_image2};
    private String trackSource = "";

    public RecommendTwoItem(String source) {
        this.trackSource = source;
    }

    @Override
    protected void initViews() {
        imageViews = new ZAImageView[2];
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = findView(imageIds[i]);
        }
    }

    @Override
    protected void bindData(RecommendBean.DataListItem data, int position) {
        if (data == null || data.levelFieldList == null || data.levelFieldList.size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        // A list longer than two is capped at two, so the ternary below never reads past the end.
        int size = data.levelFieldList.size();
        if (size > imageViews.length) {
            size = imageViews.length;
        }

        for (int i = 0; i < imageViews.length; i++) {
            // An index at or past size gives null here. Such a slot is treated the same as a null
            // list entry.
            final RecommendBean.RecommendItem recommendItem = i < size ? data.levelFieldList.get(i) : null;
            // Slots without an entry are hidden and lose their previous listener.
            if (recommendItem == null) {
                imageViews[i].setVisibility(View.INVISIBLE);
                imageViews[i].setOnClickListener(null);
                continue;
            }
            imageViews[i].setVisibility(View.VISIBLE);
            String picUrl = recommendItem.fieldPicUrl;
            // The module label here differs from the one used by the three-image and banner rows.
            SSTrackerUtil.trackViewEvent(imageViews[i], recommendItem.elementContent,
                    "", recommendItem.fieldUrl, String.valueOf(i), "null", "首页推荐模块", trackSource);
            ImageLoader.loadImage(context, picUrl, imageViews[i]);
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, recommendItem.fieldUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Making the view visible again is needed because a recycled view may have been hidden by
        // an earlier empty bind.
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_image_two_layout;
    }
}
