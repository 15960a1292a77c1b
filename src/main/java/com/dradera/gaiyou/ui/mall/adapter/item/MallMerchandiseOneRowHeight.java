/*
 * Follows the same flow as MallMerchandiseOneItem but uses a taller image ratio. Its view tracking
 * is built from the bind position and page tag rather than the bean's element fields. Each
 * sub-field in turn is written into the single image view and the item view's click listener, so
 * the last one is what remains. A missing or empty list hides the item.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexRecommendHeightImageLayoutBinding;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

//等宽图片，按固定高宽比显示
public class MallMerchandiseOneRowHeight extends BaseItemHandler<MerchandiseBean>
{
    ItemIndexRecommendHeightImageLayoutBinding binding;
    /**
     * Stored by the constructor and sent as the last tracking argument in bindData.
     */
    private String pageTag;
    public MallMerchandiseOneRowHeight(String pageTag)
    {
        this.pageTag = pageTag;
    }

    @Override
    protected void initViews()
    {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(MerchandiseBean data, int position)
    {
        if (data != null && data.getSubFieldList() != null && data.getSubFieldList().size() > 0)
        {
            int size = data.getSubFieldList().size();
            int width = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30f);
            for (int i = 0; i < size; i++)
            {
                MerchandiseBean merchandiseBean = (MerchandiseBean) data.getSubFieldList().get(i);
                String fieldImgUrl = "";
                // A null entry loads an empty URL and skips tracking, yet still gets a listener
                // that opens an empty link.
                if (merchandiseBean != null)
                {
                    fieldImgUrl = merchandiseBean.fieldImgUrl;
                }
                // Height is width × 0.5362319, truncated: a width of 990 px (a 1080 px screen with
                // dpToPx(30f) at 90) gives 530 px.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, (int) (width * 0.5362319F));
                binding.ivImage.setLayoutParams(ll);
                ImageLoader.loadImage(context, fieldImgUrl, binding.ivImage);
                if (merchandiseBean != null)
                {
                    // Only the content and the link come from the bean; the id is the adapter
                    // position as text, followed by fixed page and module label strings and then
                    // pageTag.
                    SSTrackerUtil.trackViewEvent(getItemView(), merchandiseBean.elementContent, "", merchandiseBean.fieldLinkUrl, String.valueOf(position), "首页", "首页推荐模块", pageTag);
                }
                getItemView().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v)
                    {
                        String fieldLinkUrl = "";
                        if (merchandiseBean != null)
                        {
                            fieldLinkUrl = merchandiseBean.getFieldLinkUrl();
                        }
                        UriJumpUtls.jumpTo(context, fieldLinkUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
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
        return R.layout.item_index_recommend_height_image_layout;
    }

    @Override
    public void setupViews()
    {

    }
}
