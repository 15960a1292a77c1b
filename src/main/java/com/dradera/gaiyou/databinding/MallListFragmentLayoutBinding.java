/*
 * Binds the views of mall_list_fragment_layout, a loading layout, a SmartRefreshLayout and a
 * RecyclerView, under a LinearLayout root. An inflate or bind overload produces the instance; bind
 * rejects a view whose tag is not this layout's, and the constructor casts each slot of the
 * mapBindings array into its field. With no binding variables, the dirty flag only marks a pending
 * rebind, which executeBindings clears.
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
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.za.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;

public class MallListFragmentLayoutBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// loadingLayout's id comes from the imported R class, while refreshLayout and rvList use
		// com.dradera.gaiyou.R. Slots run 1 to 3, after the root in slot 0.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.loadingLayout, 1);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.refreshLayout, 2);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.rvList, 3);
	}

	@NonNull
	public final LoadingLayout loadingLayout;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final RecyclerView rvList;
	@NonNull
	private final LinearLayout rootLayout;
	private long mDirtyFlags;

	public MallListFragmentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// -1 marks all bits dirty; invalidateAll at the end of the constructor narrows this to 1,
		// and either value counts as pending.
		this.mDirtyFlags = -1L;
		// Four slots: the root LinearLayout in 0, then the loading layout, refresh layout and list
		// in 1 to 3 as mapped in the static block.
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		loadingLayout = (LoadingLayout) bindings[1];
		rootLayout = (LinearLayout) bindings[0];
		// Drops the layout tag once the root is mapped; setRootTag puts this binding on the root
		// in its place.
		rootLayout.setTag(null);
		// The cast holds only if the layout uses SmartRefreshLayout at the refreshLayout id.
		refreshLayout = (SmartRefreshLayout) bindings[2];
		rvList = (RecyclerView) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Writing the flag under the lock keeps it in step with the reads in hasPendingBindings
		// and executeBindings.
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
		synchronized (this) {
			// An invalidateAll after this block sets the flag back to 1, so that request leads to
			// another pass instead of being wiped.
			localDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// With no variables declared, the value is ignored and true is returned for every id.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false: no observable is tracked.
		return false;
	}

	@NonNull
	public static MallListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout by id and attaches to root only when attachToRoot is
		// true; root may be null.
		return DataBindingUtil.<MallListFragmentLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.mall_list_fragment_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static MallListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// No parent is passed, so layout params from a container are not applied before bind
		// checks the tag.
		return bind(inflater.inflate(com.dradera.gaiyou.R.layout.mall_list_fragment_layout, null, false), bindingComponent);
	}

	@NonNull
	public static MallListFragmentLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MallListFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Views with a null or foreign tag throw here, with that tag in the message.
		if (!"layout/mall_list_fragment_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MallListFragmentLayoutBinding(bindingComponent, view);
	}
}
