/*
 * Lays out up to four merchandise tiles side by side, each with a square image, an optional title
 * and an optional price. initViews resolves each tile's views through parallel ID arrays. bindData
 * fills one tile per sub-field, sizes the images from the screen width, wires each image to its
 * bean's link and hides leftover tiles. A missing or empty sub-field list hides the whole item.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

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

public class MallMerchandiseFourItem extends BaseItemHandler<MerchandiseBean>
{
    /**
     * The four ID arrays are parallel: index i of each one names a view of tile i, and the view
     * arrays below are filled in the same order.
     */
    public final int[] imageIds = {
            R.id.iv_image, R.id.iv_image2, R.id.iv_image3, R.id.iv_image4};
    public final int[] titleIds = {
            R.id.tv_title, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4};
    public final int[] priceIds = {
            R.id.tv_sale_price, R.id.tv_sale_price2, R.id.tv_sale_price3, R.id.tv_sale_price4};
    public final int[] rowIds = {
            R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four};
    public ZAImageView[] images;
    private LinearLayout[] rows;
    private TextView[] titles;
    private TextView[] prices;

    public MallMerchandiseFourItem(String pageTag)
    {
    }

    @Override
    protected void initViews()
    {
        // Sized 4 to match the ID arrays; bindData caps its count at images.length for the same
        // reason.
        images = new ZAImageView[4];
        titles = new TextView[4];
        prices = new TextView[4];
        rows = new LinearLayout[4];
        for (int i = 0; i < imageIds.length; i++)
        {
            images[i] = (ZAImageView) findView(imageIds[i]);
            titles[i] = (TextView) findView(titleIds[i]);
            prices[i] = (TextView) findView(priceIds[i]);
            rows[i] = (LinearLayout) findView(rowIds[i]);
        }
    }

    @Override
    protected void bindData(MerchandiseBean data, int position)
    {
        if (data != null && data.getSubFieldList() != null && data.getSubFieldList().size() > 0)
        {
            int count = data.getSubFieldList().size();
            // More than four beans are cut to four, and the extra beans are not shown.
            if (count > images.length)
            {
                count = images.length;
            }
            // Splits the content width into four square images: with a 1080 px screen and 33 dp at
            // 99 px, (1080 - 99) / 4 = 245 px after integer division.
            int width = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(33f);
            width = width / 4;
            // One LayoutParams object is shared by all four images, so they all get the same
            // square size.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, width);
            for (int i = 0; i < count; i++)
            {
                {
                    rows[i].setVisibility(View.VISIBLE);
                    MerchandiseBean bean = data.subFieldList.get(i);
                    // A null bean leaves its tile visible but with its views, listener and
                    // tracking unchanged from before.
                    if (bean != null)
                    {
                        String url = bean.fieldImgUrl;
                        images[i].setLayoutParams(ll);
                        ImageLoader.loadImage(context, url, images[i]);
                        if (TextUtils.isEmpty(bean.fieldTitle))
                        {
                            titles[i].setVisibility(View.GONE);
                        } else
                        {
                            titles[i].setText(bean.fieldTitle);
                            titles[i].setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(bean.salePrice))
                        {
                            prices[i].setVisibility(View.GONE);
                        } else
                        {
                            // The price is formatted through the str_unit_money string resource,
                            // with salePrice as its argument.
                            prices[i].setText(context.getString(R.string.str_unit_money, bean.salePrice));
                            prices[i].setVisibility(View.VISIBLE);
                        }
                        SSTrackerUtil.trackViewEvent(images[i], bean.elementContent, "", bean.elementTargetUrl, bean.elementId, bean.elementPage, bean.elementModule, bean.elementFloor);
                        // The listener captures this bean, so each image opens its own link.
                        images[i].setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v)
                            {
                                UriJumpUtls.jumpTo(context, bean.getFieldLinkUrl());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }


            }
            // Unused tiles are set to INVISIBLE rather than GONE, so they still take up their
            // space in the row; for example, two beans show tiles 0 and 1 and blank tiles 2 and 3.
            for (int i = count; i < rows.length; i++)
            {
                rows[i].setVisibility(View.INVISIBLE);
            }
            getItemView().setVisibility(View.VISIBLE);
        } else
        {
            getItemView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.mall_merchandise_four_image_layout;
    }

    @Override
    public void setupViews()
    {

    }

}
