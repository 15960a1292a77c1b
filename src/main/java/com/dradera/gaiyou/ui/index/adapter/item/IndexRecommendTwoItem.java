/*
 * Shows up to two recommendation tiles in one home-feed row, each an image with an optional title
 * and subtitle. initViews looks up the paired views by index from the three id arrays. bindData
 * then fills slot i from the i-th entry of the bean's sub-field list, and gives each slot a
 * view-tracking event and a click that opens that entry's link. A null bean or a null or empty
 * sub-field list hides the whole row.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

public class IndexRecommendTwoItem extends BaseItemHandler<CommonBean> {

    /**
     * Module label passed as the last argument of every view-tracking event from this row.
     */
    private String trackModule;

    public IndexRecommendTwoItem(String module) {
        trackModule = module;
    }

    /**
     * Index i of each id array names one tile. The three arrays must stay the same length as each
     * other and no longer than the size-2 arrays built in initViews.
     */
    public final int[] imageViewIds = {R.id.iv_image,R.id.iv_image2};
    public final int[] titleViewIds = {R.id.tv_title,R.id.tv_title2};
    public final int[] subTitleViewIds = {R.id.tv_sub_title,R.id.tv_sub_title2};

    public ZAImageView[] imageViews;
    private TextView[] titleViews;
    private TextView[] subTitleViews;

    @Override
    protected void initViews() {
        imageViews = new ZAImageView[2];
        titleViews = new TextView[2];
        subTitleViews = new TextView[2];
        for(int i = 0;i < imageViewIds.length;i++){
            imageViews[i] = (ZAImageView) findView(imageViewIds[i]);
            titleViews[i] = (TextView) findView(titleViewIds[i]);
            subTitleViews[i] = (TextView) findView(subTitleViewIds[i]);
        }
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void bindData(CommonBean data, int position) {
        if(data != null && data.getSubFieldList() != null && data.getSubFieldList().size() > 0){
            int counter = data.getSubFieldList().size();
            // Clamps to the two slots. A list of 3 sub-fields shows only the first two, while a
            // list of 1 fills slot 0 and leaves slot 1 as it was.
            if(counter > imageViews.length){
                counter = imageViews.length;
            }
            for(int i = 0; i < counter;i++){
                final CommonBean value = data.getSubFieldList().get(i);
                // A null entry is skipped, and its slot keeps its previous content.
                if(value != null){
                    String imageUrl = value.fieldImgUrl;
                    ImageLoader.loadImage(context, imageUrl, imageViews[i]);
                    // An empty or null title collapses its view with GONE so the layout closes the
                    // gap; the subtitle below follows the same rule.
                    if(TextUtils.isEmpty(value.fieldTitle)){
                        titleViews[i].setVisibility(View.GONE);
                    } else {
                        titleViews[i].setText(value.fieldTitle);
                        titleViews[i].setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(value.fieldSubTitle)){
                        subTitleViews[i].setVisibility(View.GONE);
                    } else {
                        subTitleViews[i].setText(value.fieldSubTitle);
                        subTitleViews[i].setVisibility(View.VISIBLE);
                    }
                    // The row's adapter position, not the slot index, is sent as the position
                    // string.
                    SSTrackerUtil.trackViewEvent(imageViews[i],value.elementContent,"",value.fieldLinkUrl,
                            String.valueOf(position), "首页","首页推荐模块", trackModule);
                    // value is final for each loop pass, so each tile's listener passes its own
                    // entry's link to UriJumpUtls.jumpTo.
                    imageViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UriJumpUtls.jumpTo(context, value.getFieldLinkUrl());
                        }
                    });
                }
            }
            getItemView().setVisibility(View.VISIBLE);
        }else{
            getItemView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_recommend_image_two_layout;
    }
}
