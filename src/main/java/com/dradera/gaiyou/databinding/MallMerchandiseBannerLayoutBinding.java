/*
 * Binds the seven views of mall_merchandise_banner_layout, a ZAImageView, a RelativeLayout, two
 * TextViews, a WidgetSimpleCountTime countdown, an ImageView and a RecyclerView, under a
 * FrameLayout root. The inflate overloads create the tree, bind verifies the root's layout tag,
 * and the constructor assigns each field from the slot that sViewsWithIds gives its id. The
 * binding has no variables, so its dirty flag only tells whether a rebind pass is pending.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.countdown.WidgetSimpleCountTime;

public class MallMerchandiseBannerLayoutBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The seven ids take slots 1 to 7 in order, leaving slot 0 for the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_floor_bg, 1);
		sViewsWithIds.put(R.id.ll_title, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_sub_title, 4);
		sViewsWithIds.put(R.id.countDownView, 5);
		sViewsWithIds.put(R.id.tv_more, 6);
		sViewsWithIds.put(R.id.merchandiseRvList, 7);
	}

	@NonNull
	public final WidgetSimpleCountTime countDownView;
	@NonNull
	public final ZAImageView ivFloorBg;
	@NonNull
	public final RelativeLayout llTitle;
	@NonNull
	public final RecyclerView merchandiseRvList;
	@NonNull
	public final ImageView tvMore;
	@NonNull
	public final TextView tvSubTitle;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	private final FrameLayout rootLayout;
	private long mDirtyFlags;

	public MallMerchandiseBannerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// All bits set marks the new binding as pending; invalidateAll then sets the flag to 1.
		this.mDirtyFlags = -1L;
		// Size 8 is the root plus seven ids; countDownView reads bindings[5] because countDownView
		// maps to 5.
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		countDownView = (WidgetSimpleCountTime) bindings[5];
		ivFloorBg = (ZAImageView) bindings[1];
		llTitle = (RelativeLayout) bindings[2];
		rootLayout = (FrameLayout) bindings[0];
		// The root's layout tag is cleared after mapping, and setRootTag then stores this binding
		// on the root.
		rootLayout.setTag(null);
		merchandiseRvList = (RecyclerView) bindings[7];
		// tvMore holds an ImageView; the cast throws ClassCastException if the layout puts another
		// widget type at tv_more.
		tvMore = (ImageView) bindings[6];
		tvSubTitle = (TextView) bindings[4];
		tvTitle = (TextView) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Sets the single flag bit under the lock and requests a rebind.
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// True from construction until executeBindings zeroes the flag, and again after each
		// invalidateAll.
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	protected void executeBindings() {
		long localDirtyFlags;
		// Copying and clearing in one locked block keeps a concurrent invalidateAll from being
		// lost; no views are updated since no variables exist.
		synchronized (this) {
			localDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// The value is discarded and true is returned for any id, since no variables are declared.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false because no observable field is registered with this binding.
		return false;
	}

	@NonNull
	public static MallMerchandiseBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallMerchandiseBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates by layout id, attaching to root only if attachToRoot is true.
		return DataBindingUtil.<MallMerchandiseBannerLayoutBinding>inflate(inflater, R.layout.mall_merchandise_banner_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static MallMerchandiseBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallMerchandiseBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates unattached with a null parent, so the root gets no container layout params,
		// then runs bind's tag check.
		return bind(inflater.inflate(R.layout.mall_merchandise_banner_layout, null, false), bindingComponent);
	}

	@NonNull
	public static MallMerchandiseBannerLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallMerchandiseBannerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Throws RuntimeException when the root's tag is not this layout's, for example a null tag
		// gives "view tag isn't correct on view:null".
		if (!"layout/mall_merchandise_banner_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MallMerchandiseBannerLayoutBinding(bindingComponent, view);
	}
}
