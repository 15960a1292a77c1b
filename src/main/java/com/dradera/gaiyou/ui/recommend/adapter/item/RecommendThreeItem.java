/*
 * Shows up to three recommend images side by side, each sized from the screen width and opening
 * its entry's fieldUrl when tapped. initViews looks up the three image views once. bindData resets
 * every slot, then fills the slots in list order and reports a view event for each one. An empty
 * or missing list hides the whole row.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

public class RecommendThreeItem extends BaseItemHandler<RecommendBean.DataListItem> {

    public ZAImageView[] imageViews;
    /**
     * The order of these ids sets the slot index, which is also the position sent with tracking
     * events.
     */
    public final int[] imageIds = {R.id.iv_image, R.id.iv_image2, R.id.iv_image3};
    private String trackSource = "";

    public RecommendThreeItem(String trackSource) {
        this.trackSource = trackSource;
    }

    @Override
    protected void initViews() {
        imageViews = new ZAImageView[3];
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = findView(imageIds[i]);
        }
    }

    @Override
    protected void bindData(RecommendBean.DataListItem data, int position) {
        // With no data the whole item view is collapsed, and no slot is touched.
        if (data == null || data.levelFieldList == null || data.levelFieldList.size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        int size = data.levelFieldList.size();
        // Entries beyond the third are ignored.
        if (size > imageViews.length) {
            size = imageViews.length;
        }
        // For example, a 1080 px screen where 50 dp is 150 px gives (1080 - 150) / 3 = 310 px
        // wide, and 310 * 1.0185186 gives 315 px high.
        int width = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(50)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 1.0185186F));

        // Views are reused between binds, so each slot is first hidden and cleared. Otherwise a
        // shorter list would leave old images and click targets visible.
        for (ZAImageView imageView : imageViews) {
            imageView.setOnClickListener(null);
            imageView.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < size; i++) {
            final RecommendBean.RecommendItem recommendItem = data.levelFieldList.get(i);
            // A null entry keeps its slot index. That view stays hidden with no click listener.
            if (recommendItem == null) {
                continue;
            }
            imageViews[i].setVisibility(View.VISIBLE);
            String picUrl = recommendItem.fieldPicUrl;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, recommendItem.fieldUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            SSTrackerUtil.trackViewEvent(imageViews[i], recommendItem.elementContent,
                    "", recommendItem.fieldUrl, String.valueOf(i), "null", "交叉营销管理", trackSource);
            // One LayoutParams object is shared by all visible slots, so they all get the same
            // size.
            imageViews[i].setLayoutParams(params);
            ImageLoader.loadImage(context, picUrl, imageViews[i]);
        }

        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_image_three_layout;
    }
}
