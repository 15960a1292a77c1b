/*
 * Binds a titled home-feed section whose items are shown in a nested RecyclerView. The title bar
 * and a "more" link come from the bean itself, and on each bind the bean's sub-field list and
 * title are handed to a new IndexRecommendAdapter. initViews binds the layout and prepares the
 * list, so it must run before bindData.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexRecommendLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.index.adapter.IndexRecommendAdapter;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

/**
 * 首页item handler
 *
 */

public class IndexRecommendBanner extends BaseItemHandler<CommonBean> {
  ItemIndexRecommendLayoutBinding binding;

  @Override protected void initViews() {
    // Data binding on the existing item view gives typed access to tvTitle, tvMore, llTitle and
    // recommendRvList.
    binding = DataBindingUtil.bind(getItemView());
    RVUtils.setupRecyclerView(binding.recommendRvList);

  }

  /**
   * bean is dereferenced here with no null check, so a non-null bean is a precondition of this
   * method.
   */
  @Override protected void bindData(final CommonBean bean, int position) {
    SSTrackerUtil.trackViewClick(binding.tvMore, bean.elementContent, bean.fieldLinkUrl,
        String.valueOf(position));

    binding.tvTitle.setText(bean.getFieldTitle());
    binding.tvMore.setVisibility(TextUtils.isEmpty(bean.fieldSubTitle) ? View.INVISIBLE : View.VISIBLE);
    binding.tvMore.setText(bean.fieldSubTitle);
    binding.tvMore.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        UriJumpUtls.jumpTo(context,bean.fieldLinkUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // This later call sets the final state of the "more" link: GONE, not INVISIBLE, when the
    // subtitle is null or empty.
    binding.tvMore.setVisibility(TextUtils.isEmpty(bean.fieldSubTitle) ? View.GONE: View.VISIBLE);
    // The whole title bar is collapsed when the section title is null or empty.
    if(TextUtils.isEmpty(bean.getFieldTitle())){
      binding.llTitle.setVisibility(View.GONE);
    }else{
      binding.llTitle.setVisibility(View.VISIBLE);
    }

    // context is cast to Activity, so binding needs an Activity context; each bind replaces the
    // previous adapter with a new one.
    binding.recommendRvList.setAdapter(
        new IndexRecommendAdapter((Activity) context, bean.getSubFieldList(), bean.getFieldTitle()));
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_index_recommend_layout;
  }

  @Override
  public void setupViews() {

  }
}
