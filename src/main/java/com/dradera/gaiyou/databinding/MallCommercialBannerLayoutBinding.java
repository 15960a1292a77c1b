/*
 * Binds mall_commercial_banner_layout, whose root view is itself a RecyclerView, to the funcRvList
 * field. No other view has a mapped id, so mapBindings needs a single slot and sViewsWithIds is
 * null. The inflate overloads build the view and bind checks its tag before constructing; the
 * binding holds no variables, so a rebind only clears the pending flag.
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

import com.dradera.gaiyou.R;

public class MallCommercialBannerLayoutBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because only the root is bound, and the root is located by its layout tag, not by an
	 * id.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	public final RecyclerView funcRvList;
	private long mDirtyFlags;

	public MallCommercialBannerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Every bit is set, so the binding reports pending bindings until executeBindings first
		// runs.
		this.mDirtyFlags = -1L;
		// Size 1: slot 0 holds the root, which is the RecyclerView.
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		funcRvList = (RecyclerView) bindings[0];
		// Since the root is the list itself, its layout tag is cleared here; setRootTag then
		// records this binding on it.
		funcRvList.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Sets the single flag bit under the lock and requests a rebind pass.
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
		// Takes and zeroes the flags atomically; no variables exist, so nothing else happens.
		synchronized (this) {
			localDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Returns true for any id without storing the value.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@NonNull
	public static MallCommercialBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallCommercialBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<MallCommercialBannerLayoutBinding>inflate(inflater, R.layout.mall_commercial_banner_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static MallCommercialBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallCommercialBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and hands the root to bind for the tag check.
		return bind(inflater.inflate(R.layout.mall_commercial_banner_layout, null, false), bindingComponent);
	}

	@NonNull
	public static MallCommercialBannerLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallCommercialBannerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A RecyclerView inflated from some other layout has a different tag and makes this throw.
		if (!"layout/mall_commercial_banner_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MallCommercialBannerLayoutBinding(bindingComponent, view);
	}
}
