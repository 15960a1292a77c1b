/*
 * Lays out up to two merchandise sub-entries side by side as square image cards, each with a
 * title, sale and origin prices, a subtitle and up to two tags. Tapping a card's image opens that
 * card's own link. initViews fills parallel view arrays indexed by column from the id arrays.
 * bindData fills the columns in order and then resets any column without an entry. Both columns'
 * subtitle views and image backgrounds are switched together, depending on whether any bound entry
 * has a subtitle.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

public class MallMerchandiseTwoItem extends BaseItemHandler<MerchandiseBean> {
    public ZAImageView[] imageViews;
    private TextView[] titleViews;
    private TextView[] salePriceViews;
    private TextView[] originPriceViews;
    private TextView[] subTitleViews;
    private LinearLayout[] tagsLayouts;

    /**
     * The id arrays must keep the same length and order, because initViews loops over
     * imageIds.length and uses the same index in each array.
     */
    public final int[] imageIds = new int[]{R.id.iv_image, R.id.iv_image2};
    public final int[] titleIds = new int[]{R.id.tv_title1, R.id.tv_title2};
    public final int[] salePriceIds = new int[]{R.id.tv_sale_price1, R.id.tv_sale_price2};
    public final int[] originPriceIds = new int[]{R.id.tv_origin_price1, R.id.tv_origin_price2};
    public final int[] tagIds = new int[]{R.id.ll_tags1, R.id.ll_tags2};
    public final int[] subTitleIds = new int[]{R.id.tv_sub_title1, R.id.tv_sub_title2};
    private String channelName;

    public MallMerchandiseTwoItem(String channelName) {
        this.channelName = channelName;
    }

    @Override
    protected void initViews() {
        imageViews = new ZAImageView[2];
        titleViews = new TextView[2];
        salePriceViews = new TextView[2];
        tagsLayouts = new LinearLayout[2];
        subTitleViews = new TextView[2];
        originPriceViews = new TextView[2];
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = (ZAImageView) findView(imageIds[i]);
            titleViews[i] = (TextView) findView(titleIds[i]);
            salePriceViews[i] = (TextView) findView(salePriceIds[i]);
            tagsLayouts[i] = (LinearLayout) findView(tagIds[i]);
            subTitleViews[i] = (TextView) findView(subTitleIds[i]);
            originPriceViews[i] = (TextView) findView(originPriceIds[i]);
        }
    }

    @Override
    protected void bindData(MerchandiseBean data, int position) {
        // A missing or empty sub-list hides the whole row; the row is made visible again at the
        // end of a later successful bind.
        if (data == null || data.getSubFieldList() == null || data.getSubFieldList().size() < 1) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        // Only the first two sub-entries are bound, and any further entries are ignored.
        int size = data.getSubFieldList().size();
        if (size > imageViews.length) {
            size = imageViews.length;
        }
        // Each image is a square whose side is half the screen width less 40dp; if the screen is
        // 1080 pixels wide and dpToPx(40) returns 120, the side is (1080 - 120) / 2 = 480 pixels.
        int imageWidth = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(40)) / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        boolean subTitleShow = false;
        for (int i = 0; i < size; i++) {
            MerchandiseBean subModel = data.subFieldList.get(i);
            // A null entry is skipped without touching its column's views or listener.
            if (subModel == null)
                continue;

            String imageUrl;
            imageUrl = subModel.fieldImgUrl;
            imageViews[i].setLayoutParams(lp);
            // Visibility is set here because the reset loop below may have hidden this image in an
            // earlier bind with fewer entries.
            imageViews[i].setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, imageUrl, imageViews[i]);
            //显示标题
            if (TextUtils.isEmpty(subModel.fieldTitle)) {
                titleViews[i].setVisibility(View.GONE);
            } else {
                titleViews[i].setText(subModel.fieldTitle);
                titleViews[i].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(subModel.salePrice)) {
                salePriceViews[i].setVisibility(View.GONE);
            } else {
                salePriceViews[i].setText(context.getString(R.string.str_unit_money, subModel.salePrice));
                salePriceViews[i].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(subModel.originPrice)) {
                originPriceViews[i].setVisibility(View.GONE);
            } else {
                originPriceViews[i].setText(context.getString(R.string.str_unit_money, subModel.originPrice));
                originPriceViews[i].setVisibility(View.VISIBLE);
                // Strike-through is added to the paint's existing flags.
                originPriceViews[i].getPaint().setFlags(originPriceViews[i].getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 加上删除线
            }
            //显示标签
            try {
                // At most two tags are shown, in the first two children of the column's tag
                // layout: two or more tags fill both children, and a single tag fills the first
                // and hides the second. Exceptions are printed and swallowed, so binding continues
                // with the subtitle and the click listener.
                int size2 = subModel.tagList != null ? subModel.tagList.size() : 0;
                if (subModel.tagList != null && size2 > 0) {
                    tagsLayouts[i].setVisibility(View.VISIBLE);
                    if (size2 >= 2) {
                        for (int j = 0; j < 2; j++) {
                            TextView tagView = (TextView) tagsLayouts[i].getChildAt(j);
                            tagView.setText(subModel.tagList.get(j).tagName);
                            tagView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        TextView tagView = (TextView) tagsLayouts[i].getChildAt(0);
                        tagView.setText(subModel.tagList.get(0).tagName);
                        tagView.setVisibility(View.VISIBLE);
                        tagsLayouts[i].getChildAt(1).setVisibility(View.GONE);
                    }
                    tagsLayouts[i].setVisibility(View.VISIBLE);
                } else {
                    tagsLayouts[i].setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(subModel.subFieldTitle)) {
                subTitleShow = true;
                subTitleViews[i].setText(subModel.subFieldTitle);
            } else {
                subTitleViews[i].setText("");
            }
            // This check runs on every pass, and because subTitleShow only ever turns true, the
            // last pass decides the result. For example, if entry 0 has no subtitle and entry 1
            // has one, the first pass hides both subtitle views and the second pass shows them.
            if (subTitleShow) {
                findView(R.id.tv_sub_title1).setVisibility(View.VISIBLE);
                findView(R.id.tv_sub_title2).setVisibility(View.VISIBLE);
                findView(R.id.iv_image).setBackgroundResource(R.drawable.shape_f7f7f7_top_left_right_8_bg);
                findView(R.id.iv_image2).setBackgroundResource(R.drawable.shape_f7f7f7_top_left_right_8_bg);
            } else {
                findView(R.id.tv_sub_title1).setVisibility(View.GONE);
                findView(R.id.tv_sub_title2).setVisibility(View.GONE);
                findView(R.id.iv_image).setBackgroundResource(R.drawable.shape_f7f7f7_border_8_bg);
                findView(R.id.iv_image2).setBackgroundResource(R.drawable.shape_f7f7f7_border_8_bg);
            }
            // Tracking uses the entry's own element fields. The listener captures subModel, so
            // each image opens its own link.
            SSTrackerUtil.trackViewEvent(imageViews[i], subModel.elementContent, "", subModel.elementTargetUrl, subModel.elementId, subModel.elementPage, subModel.elementModule, subModel.elementFloor);
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context,subModel.getFieldLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Columns without an entry show nothing from an earlier bind.
        for (int i = size; i < imageViews.length; i++) {
            imageViews[i].setVisibility(View.INVISIBLE);
            imageViews[i].setOnClickListener(null);
            titleViews[i].setVisibility(View.GONE);
            salePriceViews[i].setVisibility(View.GONE);
            originPriceViews[i].setVisibility(View.GONE);
            tagsLayouts[i].setVisibility(View.GONE);
            // The subtitle text is cleared rather than hidden, matching the loop above, where
            // visibility is set for both columns together.
            subTitleViews[i].setText("");
        }
        // The row is made visible again in case an earlier bind hid it for an empty sub-list.
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_merchandise_two_image_layout;
    }
}
