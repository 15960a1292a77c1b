/*
 * Row handler for type "100" when levelFieldList has exactly one entry. It shows one full-width
 * image that opens the entry's url on tap. An empty or missing list hides the row. When
 * trackSource equals "1", the entry's description is also attached to the view as a Sensors Data
 * view property.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemRecommendImageLayoutBinding;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import org.json.JSONObject;

public class RecommendOneItem extends BaseItemHandler<RecommendBean.DataListItem> {

    ItemRecommendImageLayoutBinding binding;

    private  String trackSource ="";

    public  RecommendOneItem(String trackSource){
        this.trackSource = trackSource;
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(RecommendBean.DataListItem data, int position) {

        // A null item, null list or empty list hides the row and returns before binding.
        if (data==null||null==data.levelFieldList||data.levelFieldList.size()<=0){
            getItemView().setVisibility(View.GONE);
            return;
        }

        int size = data.levelFieldList.size();

        // Every pass writes to the same image view and the same click listener, so after the loop
        // they reflect the last entry. RecommendItemAdapter only picks this handler for lists of
        // size 1.
        for (int i = 0; i < size; i++) {
            final RecommendBean.RecommendItem dataItem = data.levelFieldList.get(i);
            // Stays empty for a null entry, so the loader is still called, with an empty url.
            String imgUrl = "";

            if (null!=dataItem){
                imgUrl = dataItem.fieldPicUrl;
            }

            // If dpToPx(30) returns 90 on a 1080-px screen, the width is 990 and the height is
            // (int)(990 * 0.3188406) = 315 px.
            int imageWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30.0F);
            int imageHeight = (int) (imageWidth * 0.3188406f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            binding.ivImage.setLayoutParams(params);
            ImageLoader.loadImage(context, imgUrl, binding.ivImage);

            if (null!=dataItem){
                SSTrackerUtil.trackViewEvent(getItemView(), dataItem.elementContent, "", dataItem.fieldUrl, String.valueOf(i), "null","交叉营销管理",trackSource);
            }
            // The listener captures dataItem from this pass, and a null entry jumps with an empty
            // url.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, dataItem!=null?dataItem.fieldUrl:"");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Applies only when trackSource equals "1". Any exception while building or setting
            // the property is ignored.
            if (!TextUtils.isEmpty(trackSource)&&"1".equals(trackSource)){
                JSONObject properties = new JSONObject();
                try {
                    properties.put("$element_content", dataItem.fieldDesc);
                    SensorsDataAPI.sharedInstance(context).setViewProperties(getItemView(), properties);
                } catch (Exception e) {

                }
            }
        }

        // Undoes a GONE state left on a recycled view by an earlier bind that had an empty list.
        getItemView().setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_image_layout;
    }
}
