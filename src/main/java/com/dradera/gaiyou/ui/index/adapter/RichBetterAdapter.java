/*
 * Lays out rich entries as cells of equal width, each 60dp high, and loads an image into each
 * cell. The width comes from a span count held in a static field, so setSpanCount must run before
 * any cell is bound. A tap opens the bean's link with a fixed source parameter and records the
 * click.
 */
package com.dradera.gaiyou.ui.index.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.databinding.ItemRichBetterLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.HashMap;
import java.util.List;

public class RichBetterAdapter extends BaseRvAdapter {

	/**
	 * Static, so every instance shares one value and the last setSpanCount call wins. At 0 the
	 * integer division in bindData throws ArithmeticException.
	 */
	private static int spanCount;

	public void setSpanCount(int spanCount) {
		RichBetterAdapter.spanCount = spanCount;
	}

	public RichBetterAdapter(Activity activity, List listData) {
		super(activity, listData);
	}

	@Override
	@NonNull
	public AdapterItem createItem(Object data) {
		return new FunctionItem();
	}

	/**
	 * A static nested class, so it reads the span count only through the static field.
	 */
	static class FunctionItem extends BaseItemHandler<CommonBean> {
		ItemRichBetterLayoutBinding binding;

		@Override
		public void setupViews() {
			getItemView().setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					HashMap<String, String> map = new HashMap<>();
					// Fixed source value that marks jumps made from this adapter.
					map.put("source", "富文本");//跳转来源
					UriJumpUtls.jumpWithParams(context, data.getFieldLinkUrl(), map);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		@Override
		protected void initViews() {
			binding = DataBindingUtil.bind(getItemView());
		}

		@Override
		protected void bindData(CommonBean data, int position) {
			// Reports that the cell was viewed before its size is set.
			SSTrackerUtil.trackViewEvent(getItemView(), this.data.elementContent, "点点", this.data.getFieldLinkUrl(), String.valueOf(position), "首页", "首页主菜单", "");
			// screen width minus 20dp, split evenly over the span count
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					(DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(20)) / spanCount,
					DeviceUtil.dpToPx(60)
			);
			// Example: a 1080px screen, a 20dp margin of 60px and a span count of 4 give (1080 -
			// 60) / 4 = 255px per cell. Integer division drops any remainder.
			binding.ivFunc.setLayoutParams(lp);
			// No size listener here, so the view keeps the fixed 60dp height whatever the image's
			// shape.
			ImageLoader.loadImage(context, data.getFieldImgUrl(), binding.ivFunc);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_rich_better_layout;
		}
	}
}
