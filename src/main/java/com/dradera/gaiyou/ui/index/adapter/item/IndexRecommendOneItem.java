/*
 * Binds one full-width image banner in the home feed. The image is sized from the screen width and
 * loaded from a sub-field entry. The whole item view is the tracked and clickable target. A
 * missing bean or a missing or empty sub-field list hides the row.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexRecommendImageLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

/**
 * 首页item handler
 * 单图样式
 *
 */

public class IndexRecommendOneItem extends BaseItemHandler<CommonBean> {
  ItemIndexRecommendImageLayoutBinding binding;
  private String source;

  public IndexRecommendOneItem(String source) {
    this.source = source;
  }

  @Override protected void initViews() {
    binding = DataBindingUtil.bind(getItemView());
  }

  @Override protected void bindData(final CommonBean bean, final int position) {
    if (bean == null || bean.getSubFieldList() == null || bean.getSubFieldList().size() <= 0) {
      getItemView().setVisibility(View.GONE);
      return;
    }

    int size = bean.getSubFieldList().size();

    // Width is the screen width less 30dp: if the screen is 1080 px and dpToPx(30) returns 90,
    // itemWidth is 990.
    int itemWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30);
    // Every pass writes to the same image view and the same item-view listener, so with several
    // entries the last one is what shows and what a tap opens.
    for (int i = 0; i < size; i++) {
      final CommonBean subBean = (CommonBean) bean.getSubFieldList().get(i);
      //image
      String imageUrl = subBean != null ? subBean.fieldImgUrl : "";
      // Height is width times 0.3188406, truncated by the int cast: 990 gives 315.65, so 315 px.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) ((float) itemWidth * 0.3188406f));
      binding.ivImage.setLayoutParams(layoutParams);
      ImageLoader.loadImage(context, imageUrl, binding.ivImage);

      //埋点
      if (subBean != null) {
        // A null entry is not tracked at all.
        SSTrackerUtil.trackViewEvent(getItemView(), subBean.elementContent, "",
            subBean.fieldLinkUrl, String.valueOf(position), "首页", "首页推荐模块", source);
      }

      //jump
      getItemView().setOnClickListener(new View.OnClickListener() {
        @Override @SensorsDataInstrumented public void onClick(View v) {
          UriJumpUtls.jumpTo(context,subBean != null ? subBean.getFieldLinkUrl() : "");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }

    getItemView().setVisibility(View.VISIBLE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_index_recommend_image_layout;
  }

  @Override
  public void setupViews() {

  }
}
