/*
 * Row handler for type "100" when levelFieldList has four entries. It lays out up to four image
 * views, each sized from the screen width. Each filled slot loads its entry's picture, logs an
 * exposure and opens the entry's url on tap. Slots with no matching entry are cleared. An empty or
 * missing list hides the whole row.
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

public class RecommendFourItem extends BaseItemHandler<RecommendBean.DataListItem> {


    /**
     * Created in initViews in the same order as imageIds, so index i of both arrays refers to the
     * same view.
     */
    public ZAImageView[] imageViews;

    /**
     * The layout's image ids; their order sets which entry each slot shows.
     */
    public final int[] imageIds = new int[]{
            R.id.iv_image,
            R.id.iv_image2,
            R.id.iv_image3,
            R.id.iv_image4};


    private  String trackSource ="";

    public  RecommendFourItem(String trackSource){
        this.trackSource = trackSource;
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void initViews() {
        // The array is fixed at 4 slots to match the four ids.
        imageViews = new ZAImageView[4];
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = findView(imageIds[i]);
        }
    }

    @Override
    protected void bindData( RecommendBean.DataListItem item, int position) {

        // A null item, null list or empty list hides the row and returns before anything is bound.
        if (item==null||null==item.levelFieldList||item.levelFieldList.size()<=0){
            getItemView().setVisibility(View.GONE);
            return;
        }
        int size = item.levelFieldList.size();
        // Caps the loop at the slot count, so entries beyond the fourth are ignored.
        if (size > imageViews.length) {
            size = imageViews.length;
        }
        for (int i = 0; i < size; i++) {
            final RecommendBean.RecommendItem fieldItem = item.levelFieldList.get(i);

            // A null entry leaves its slot with whatever it showed before, and that slot is not
            // cleared either, because it lies below size.
            if (fieldItem==null){
                continue;
            }

            String imgUrl = fieldItem.fieldPicUrl;

            // Integer math. For a 1080-px screen this gives 1080 / 4 - 60 = 210 px wide and
            // (int)(210 * 1.392405) = 292 px tall; the cast truncates.
            int imageWidth = DeviceUtil.getScreenWidth() / 4 - 60;
            int imageHeight = (int) (imageWidth * 1.392405f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            imageViews[i].setLayoutParams(params);
            ImageLoader.loadImage(context, imgUrl, imageViews[i]);
            // Uses the slot index i as the tracked position, not the row position.
            SSTrackerUtil.trackViewEvent(imageViews[i], fieldItem.elementContent,"",fieldItem.fieldUrl,String.valueOf(i),"","交叉营销管理",trackSource);
            final int finalI = i;
            imageViews[finalI].setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, fieldItem.fieldUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Clears the image and the click handler on the slots beyond the data. For example, 2
        // entries leave slots 2 and 3 blank and not clickable.
        for (int i = size; i < imageViews.length; i++) {
            imageViews[i].setImageDrawable(null);
            imageViews[i].setOnClickListener(null);
        }

        // Required because a recycled view may have been hidden by an earlier bind that had an
        // empty list.
        getItemView().setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_image_four_layout;
    }
}
