/*
 * Binds one tall full-width image in the home feed. The image is sized from the screen width and
 * loaded from a sub-field entry, and the whole item view is tracked and clickable. Null entries
 * are still tracked, with empty content and link. A missing bean or a missing or empty sub-field
 * list hides the row.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexRecommendHeightImageLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

/**
 * 首页item handler
 * 单图样式 高图
 *
 */

public class IndexRecommendOneRowHeight extends BaseItemHandler<CommonBean> {
  ItemIndexRecommendHeightImageLayoutBinding binding;
  private String source;

  public IndexRecommendOneRowHeight(String source) {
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

    // Width is the screen width less 30dp: a 1080 px screen with dpToPx(30) returning 90 gives
    // 990.
    int itemWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30);
    // Each pass rebinds the same single image view and item-view listener, so when the list holds
    // several entries the last one wins.
    for (int i = 0; i < size; i++) {
      // For a null entry, the image URL, the tracked content and link, and the jump target all
      // fall back to empty strings.
      final CommonBean subBean = (CommonBean) bean.getSubFieldList().get(i);
      //image
      String imageUrl = subBean != null ? subBean.fieldImgUrl : "";
      // Height is width times 0.7536232, truncated: 990 gives 746.08, so 746 px.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) ((float) itemWidth * 0.7536232f));
      binding.ivImage.setLayoutParams(layoutParams);
      ImageLoader.loadImage(context, imageUrl, binding.ivImage);

      //埋点
      SSTrackerUtil.trackViewEvent(getItemView(), subBean != null ? subBean.elementContent : "", "",
          subBean != null ? subBean.fieldLinkUrl : "", String.valueOf(position), "首页", "首页推荐模块", source);

      //jump
      getItemView().setOnClickListener(new View.OnClickListener() {
        @Override @SensorsDataInstrumented public void onClick(View v) {
          UriJumpUtls.jumpTo(context,subBean != null ? subBean.getFieldLinkUrl()  : "");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }

    // Shows the row again if an earlier call on this handler hid it.
    getItemView().setVisibility(View.VISIBLE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_index_recommend_height_image_layout;
  }

  @Override
  public void setupViews() {

  }
}
