/*
 * Shows the home menu's function entries, giving each bean a FunctionItem bound to
 * item_func_layout. Binding reports a view event, shows or hides a corner badge, sets the title,
 * and loads the icon. When the final image arrives, the icon view is resized to a clamped height
 * with the image's aspect ratio kept. A tap opens the bean's link URL with a fixed source
 * parameter and records the click.
 */
package com.dradera.gaiyou.ui.index.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.databinding.ItemFuncLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class IndexFuncAdapter extends BaseRvAdapter {
	public IndexFuncAdapter(Activity activity, List listData) {
		super(activity, listData);
	}

	@Override
	@NonNull
	public AdapterItem createItem(Object data) {
		return new FunctionItem();
	}

	class FunctionItem extends BaseItemHandler<CommonBean> {
		/**
		 * Filled by initViews. bindData and the image callback both dereference it.
		 */
		ItemFuncLayoutBinding binding;

		@Override
		public void setupViews() {
			// The listener reads the data field when the tap happens, so it follows whatever bean
			// is bound to this holder at that moment.
			getItemView().setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					HashMap<String, String> map = new HashMap<>();
					// Fixed source value that marks jumps made from this adapter.
					map.put("source", "推荐位");//跳转来源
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
			// Reports that the entry was viewed, with its link and its position as a string.
			SSTrackerUtil.trackViewEvent(getItemView(),this.data.elementContent, "点点", this.data.getFieldLinkUrl(), String.valueOf(position), "首页", "首页主菜单", "");
			// The badge is GONE when cornerMark is null or empty, so it takes no space. Otherwise
			// it is shown with the text.
			if (!TextUtils.isEmpty(data.cornerMark)) {
				binding.tvFuncBadge.setVisibility(View.VISIBLE);
				binding.tvFuncBadge.setText(data.cornerMark);
			} else {
				binding.tvFuncBadge.setVisibility(View.GONE);
			}
			// These layout params are captured by the callback below and changed when the image
			// arrives, not at bind time.
			ViewGroup.LayoutParams lp = binding.ivFunc.getLayoutParams();
			BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {

				@Override
				public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
					// Without image info the icon keeps its current size.
					if (imageInfo == null) {
						return;
					}
					// clamp the icon height to 26..43 and keep the image's aspect ratio
					float height = imageInfo.getHeight() / 2.0F;
					if (height >= 43) {
						height = 43;
					}
					if (height <= 26) {
						height = 26;
					}
					// Example: height 120 and width 90 give a height of 60, clamped to 43. The width is
					// then 43 / 120 * 90 = 32.25.
					float width = height / imageInfo.getHeight() * imageInfo.getWidth();

					LogUtil.logDebug("====height=====" + height + "====width=====" + width);
					// Height and width are treated as dp values here and turned into pixels before
					// they are applied.
					lp.width = DeviceUtil.dpToPx(width);
					lp.height = DeviceUtil.dpToPx(height);
					binding.ivFunc.setLayoutParams(lp);
				}
			};
			// The listener is passed in so the resize runs only after the final image is set.
			ImageLoader.loadImage(data.getFieldImgUrl(), binding.ivFunc, listener);
			binding.tvFunc.setText(data.getFieldTitle());
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_func_layout;
		}
	}
}
