/*
 * Lays out up to three merchandise sub-entries side by side as square image cards, each with a
 * title, prices, a subtitle and up to two tags. Tapping a card's image opens that card's own link.
 * initViews collects the three sets of views into parallel arrays indexed by column from the id
 * arrays, and bindData walks the sub-list one column at a time. Columns without an entry stay
 * invisible so the others keep their place. Subtitle visibility and image background are chosen
 * for all three columns together.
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

public class MallMerchandiseThreeItem extends BaseItemHandler<MerchandiseBean> {
    /**
     * Each array holds one view per column, and index 0 to 2 matches the same index in the id
     * arrays below.
     */
    public ZAImageView[] imageViews;
    private TextView[] titleViews;
    private TextView[] salePriceViews;
    private TextView[] originPriceViews;
    private TextView[] subTitleViews;
    private LinearLayout[] tagsLayouts;
    private LinearLayout[] itemLayouts;


    /**
     * All id arrays must keep the same length and order, since initViews loops over
     * imageIds.length and uses the same index in each of the others.
     */
    public final int[] imageIds = new int[]{R.id.iv_image, R.id.iv_image2, R.id.iv_image3};
    public final int[] titleIds = new int[]{R.id.tv_title, R.id.tv_title2, R.id.tv_title3};
    public final int[] salePriceIds = new int[]{R.id.tv_sale_price, R.id.tv_sale_price2, R.id.tv_sale_price3};
    public final int[] originPriceIds = new int[]{R.id.tv_origin_price, R.id.tv_origin_price2, R.id.tv_origin_price3};
    public final int[] tagIds = new int[]{R.id.ll_tags1, R.id.ll_tags2, R.id.ll_tags3};
    public final int[] itemIds = new int[]{R.id.ll_left, R.id.ll_middle, R.id.ll_right};
    public final int[] subTitleIds = new int[]{R.id.tv_sub_title1, R.id.tv_sub_title2, R.id.tv_sub_title3};

    public MallMerchandiseThreeItem(String channelName) {
    }

    @Override
    protected void initViews() {
        imageViews = new ZAImageView[3];
        titleViews = new TextView[3];
        salePriceViews = new TextView[3];
        originPriceViews = new TextView[3];
        tagsLayouts = new LinearLayout[3];
        itemLayouts = new LinearLayout[3];
        subTitleViews = new TextView[3];
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = (ZAImageView) findView(imageIds[i]);
            titleViews[i] = (TextView) findView(titleIds[i]);
            salePriceViews[i] = (TextView) findView(salePriceIds[i]);
            originPriceViews[i] = (TextView) findView(originPriceIds[i]);
            tagsLayouts[i] = (LinearLayout) findView(tagIds[i]);
            itemLayouts[i] = (LinearLayout) findView(itemIds[i]);
            subTitleViews[i] = (TextView) findView(subTitleIds[i]);
        }
    }

    @Override
    protected void bindData(MerchandiseBean data, int position) {
        // A missing or empty sub-list hides the whole row; a later successful bind makes it
        // visible again at the end.
        if (data == null || data.getSubFieldList() == null || data.getSubFieldList().size() < 1) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        // Entries beyond the three columns are ignored; for example, five sub-entries bind only
        // the first three.
        int size = data.getSubFieldList().size();
        if (size > imageViews.length) {
            size = imageViews.length;
        }
        // Each image is a square whose side is a third of the screen width less 50dp; if the
        // screen is 1080 pixels wide and dpToPx(50) returns 150, the side is (1080 - 150) / 3 =
        // 310 pixels. All three images share one LayoutParams object.
        int imageWidth = (DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(50)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        // This becomes true once any bound entry has a non-empty subtitle, and it decides the
        // shared subtitle visibility after the loop.
        boolean subTitleShow = false;
        for (int i = 0; i < size; i++) {
            // The column is made visible before the null check, and a null entry hides it again.
            itemLayouts[i].setVisibility(View.VISIBLE);
            MerchandiseBean model = data.subFieldList.get(i);
            if (model == null) {
                // INVISIBLE rather than GONE keeps the empty column's space, so the remaining
                // cards stay in their positions.
                itemLayouts[i].setVisibility(View.INVISIBLE);
                continue;
            }

            String imageUrl;
            imageUrl = model.fieldImgUrl;

            imageViews[i].setLayoutParams(layoutParams);
            ImageLoader.loadImage(context, imageUrl, imageViews[i]);

            //显示标题
            if (TextUtils.isEmpty(model.fieldTitle)) {
                titleViews[i].setVisibility(View.GONE);
            } else {
                titleViews[i].setText(model.fieldTitle);
                titleViews[i].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(model.salePrice)) {
                salePriceViews[i].setVisibility(View.GONE);
            } else {
                // Prices are formatted through the str_unit_money string resource, with the raw
                // price string as its argument.
                salePriceViews[i].setText(context.getString(R.string.str_unit_money, model.salePrice));
                salePriceViews[i].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(model.originPrice)) {
                originPriceViews[i].setVisibility(View.GONE);
            } else {
                originPriceViews[i].setText(context.getString(R.string.str_unit_money, model.originPrice));
                originPriceViews[i].setVisibility(View.VISIBLE);
                // Strike-through is added to the paint's existing flags.
                originPriceViews[i].getPaint().setFlags(originPriceViews[i].getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 加上删除线
            }

            if (!TextUtils.isEmpty(model.subFieldTitle)) {
                subTitleShow = true;
                subTitleViews[i].setText(model.subFieldTitle);
            } else {
                // An empty subtitle clears the text instead of hiding the view, because visibility
                // is set for all columns together after the loop.
                subTitleViews[i].setText("");
            }
            TextView tagView;
            try {
                // At most two tags are shown, each in one of the first two children of the
                // column's tag layout. With three tags only the first two appear, and with one tag
                // the second child is hidden. The layout therefore needs at least two TextView
                // children.
                int tagSize = model.tagList != null ? model.tagList.size() : 0;
                //显示标签
                if (model.tagList != null && tagSize > 0) {
                    tagsLayouts[i].setVisibility(View.VISIBLE);
                    if (tagSize >= 2) {
                        for (int j = 0; j < 2; j++) {
                            tagView = (TextView) tagsLayouts[i].getChildAt(j);
                            tagView.setText(model.tagList.get(j).tagName);
                            tagView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tagView = (TextView) tagsLayouts[i].getChildAt(0);
                        tagView.setText(model.tagList.get(0).tagName);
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
            SSTrackerUtil.trackViewEvent(imageViews[i], model.elementContent, "", model.elementTargetUrl, model.elementId, model.elementPage, model.elementModule, model.elementFloor);
            // The listener captures this column's model, so each image opens its own link and
            // reports the click to the analytics SDK.
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, model.getFieldLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Columns past the bound count are made invisible; for example, with two entries only the
        // third column is hidden.
        for (int i = size; i < itemLayouts.length; i++) {
            itemLayouts[i].setVisibility(View.INVISIBLE);
        }
        // If any entry had a subtitle, all three subtitle views are shown and all three images get
        // the top_left_right background. Otherwise all three subtitle views are hidden and the
        // images get the border background. This includes columns left invisible.
        if (subTitleShow) {
            findView(R.id.tv_sub_title1).setVisibility(View.VISIBLE);
            findView(R.id.tv_sub_title2).setVisibility(View.VISIBLE);
            findView(R.id.tv_sub_title3).setVisibility(View.VISIBLE);
            findView(R.id.iv_image).setBackgroundResource(R.drawable.shape_f7f7f7_top_left_right_8_bg);
            findView(R.id.iv_image2).setBackgroundResource(R.drawable.shape_f7f7f7_top_left_right_8_bg);
            findView(R.id.iv_image3).setBackgroundResource(R.drawable.shape_f7f7f7_top_left_right_8_bg);
        } else {
            findView(R.id.tv_sub_title1).setVisibility(View.GONE);
            findView(R.id.tv_sub_title2).setVisibility(View.GONE);
            findView(R.id.tv_sub_title3).setVisibility(View.GONE);
            findView(R.id.iv_image).setBackgroundResource(R.drawable.shape_f7f7f7_border_8_bg);
            findView(R.id.iv_image2).setBackgroundResource(R.drawable.shape_f7f7f7_border_8_bg);
            findView(R.id.iv_image3).setBackgroundResource(R.drawable.shape_f7f7f7_border_8_bg);
        }
        // The row is made visible again in case an earlier bind hid it for an empty sub-list.
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_merchandise_three_image_layout;
    }
}
