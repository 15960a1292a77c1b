/*
 * Recommendation row with one tall image on the left and two short images on the right. The
 * constructor's module name is passed into each image's tracking event. initViews collects the
 * three image views in imageIds order, so index 0 is the left image. bindData sizes, loads and
 * wires up to three sub-fields, hides the unused slots, and collapses the whole row when there are
 * none.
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

public class IndexLeftOneRightTwoItem extends BaseItemHandler<CommonBean> {


    public ZAImageView[] imageViews;
    public final int[] imageIds = {R.id.ic_left, R.id.iv_right_one, R.id.iv_right_two};
    private String moduleName;

    public IndexLeftOneRightTwoItem(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    protected void initViews() {
        imageViews = new ZAImageView[3];
        for (int k = 0; k < imageIds.length; k++) {
            imageViews[k] = (ZAImageView) findView(imageIds[k]);
        }
    }


    /**
     * 按照三张来写
     */
    @Override
    protected void bindData(final CommonBean data, final int position) {
        if (data == null || data.getSubFieldList() == null || data.getSubFieldList().size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        int count = data.getSubFieldList().size();
        // Sub-fields beyond the three slots are ignored.
        if (count > imageViews.length) {
            count = imageViews.length;
        }

        int screenWidth = DeviceUtil.getScreenWidth();
        int padding = DeviceUtil.dpToPx(41.0f);
        // All three images share this width; e.g. on a 1080 px screen where 41 dp converts to 123
        // px, (1080 - 123) / 2 = 478 px.
        int rightTwoWidth = (screenWidth - padding) / 2;
        // 左图和右图同宽，左图高约为宽的1.34倍，右图高约为宽的0.65倍
        for (int i = 0; i < count; i++) {
            CommonBean item = data.getSubFieldList().get(i);
            // A null sub-field still takes its slot, with an empty image URL, empty tracking
            // fields and an empty jump link.
            String imgUrl = item != null ? item.fieldImgUrl : "";
            imageViews[i].setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, imgUrl, imageViews[i]);
            SSTrackerUtil.trackViewEvent(imageViews[i], item != null ? item.elementContent : "", "", item != null ? item.fieldLinkUrl : "", String.valueOf(position), "首页", "首页推荐模块", moduleName);
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, item != null ? item.getFieldLinkUrl() : "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (i == 0) {
                // With width 478, the left height is (int)(478 × 1.3431953) = 642 px, and each
                // right image below gets (int)(478 × 0.65088755) = 311 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightTwoWidth, (int) (rightTwoWidth * 1.3431953f));
                imageViews[i].setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightTwoWidth, (int) (rightTwoWidth * 0.65088755f));
                imageViews[i].setLayoutParams(params);

            }
        }
        // Unused slots become INVISIBLE rather than GONE, so they keep their space, and their
        // listeners from an earlier bind are cleared so tapping them does nothing.
        for (int i = count; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(null);
            imageViews[i].setVisibility(View.INVISIBLE);
        }
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_left_one_right_two_layout;
    }

    @Override
    public void setupViews() {

    }

}
