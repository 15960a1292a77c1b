/*
 * Binds the two views of mall_commercial_banner_item_layout, a ZAImageView and a TextView, under a
 * LinearLayout root. Callers get an instance from an inflate or bind overload; bind checks the
 * root tag, and the constructor then reads the views out of the slot array built by mapBindings.
 * No binding variables exist, so the dirty flag only tracks whether a rebind is queued.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;

public class MallCommercialBannerItemLayoutBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// iv_func goes to slot 1 and tv_func to slot 2, while slot 0 is left for the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_func, 1);
		sViewsWithIds.put(R.id.tv_func, 2);
	}

	@NonNull
	public final ZAImageView ivFunc;
	@NonNull
	public final TextView tvFunc;
	@NonNull
	private final LinearLayout rootLayout;
	private long mDirtyFlags;

	public MallCommercialBannerItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// All bits start set, so hasPendingBindings is true until the first executeBindings clears
		// them.
		this.mDirtyFlags = -1L;
		// Size 3 covers the root and the two ids; ivFunc and tvFunc read the slots assigned in the
		// static block.
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		ivFunc = (ZAImageView) bindings[1];
		rootLayout = (LinearLayout) bindings[0];
		// Removes the layout tag from the root, and setRootTag below stores this binding on it
		// instead.
		rootLayout.setTag(null);
		tvFunc = (TextView) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Marks the one flag bit and asks for a rebind; hasPendingBindings stays true until
		// executeBindings resets the flag to 0.
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	protected void executeBindings() {
		long localDirtyFlags;
		// The read and the reset happen under one lock, so an invalidateAll after this point
		// leaves the flag at 1 and schedules another pass.
		synchronized (this) {
			localDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Nothing is kept, since the layout has no variables, yet true is returned whatever the
		// id.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@NonNull
	public static MallCommercialBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallCommercialBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<MallCommercialBannerItemLayoutBinding>inflate(inflater, R.layout.mall_commercial_banner_item_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static MallCommercialBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallCommercialBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// The root is inflated with a null parent and left unattached, then checked by bind.
		return bind(inflater.inflate(R.layout.mall_commercial_banner_item_layout, null, false), bindingComponent);
	}

	@NonNull
	public static MallCommercialBannerItemLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallCommercialBannerItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Throws RuntimeException unless the root carries this layout's tag; a view inflated from
		// mall_commercial_banner_layout, for example, fails with
		// "layout/mall_commercial_banner_layout_0" in the message.
		if (!"layout/mall_commercial_banner_item_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MallCommercialBannerItemLayoutBinding(bindingComponent, view);
	}
}
