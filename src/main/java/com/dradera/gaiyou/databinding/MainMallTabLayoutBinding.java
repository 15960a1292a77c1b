/*
 * Binds the views of the main_mall_tab_layout layout to typed fields: a loading layout, a search
 * field, a cart image, a tab strip, a view pager and a marquee, all under a FrameLayout root. The
 * static inflate overloads build the view tree, and the bind overloads check its root tag before
 * the constructor fills the fields from the slot array that ViewDataBinding.mapBindings returns.
 * The layout declares no binding variables, so the dirty flag only records whether a rebind is
 * pending, and executeBindings has nothing to push to the views.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.za.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.marquee.MallMarquee;

public class MainMallTabLayoutBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
		// is found by its layout tag instead of an id.
		sViewsWithIds = new SparseIntArray();
		// loadingLayout's id is read from the imported R class; the other ids come from
		// com.dradera.gaiyou.R.
		sViewsWithIds.put(R.id.loadingLayout, 1);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_search, 2);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_shop_car, 3);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.show_tabs, 4);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.container_page, 5);
		sViewsWithIds.put(com.dradera.gaiyou.R.id.marqueeView, 6);
	}

	@NonNull
	public final ViewPager containerPage;
	@NonNull
	public final ImageView ivShopCar;
	@NonNull
	public final LoadingLayout loadingLayout;
	@NonNull
	public final MallMarquee marqueeView;
	@NonNull
	public final TabLayout showTabs;
	@NonNull
	public final AppCompatEditText tvSearch;
	@NonNull
	private final FrameLayout rootLayout;
	private long mDirtyFlags;

	public MainMallTabLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// -1 sets every bit so the binding counts as pending from the start; invalidateAll below
		// narrows it to the single bit 1 this binding uses.
		this.mDirtyFlags = -1L;
		// Size 7 is the root plus the six mapped ids, and each view's slot comes from
		// sViewsWithIds: tv_search maps to 2, so tvSearch reads bindings[2].
		Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		// Each cast assumes the widget type the layout uses for that id; a different widget in the
		// layout would throw ClassCastException here.
		containerPage = (ViewPager) bindings[5];
		ivShopCar = (ImageView) bindings[3];
		loadingLayout = (LoadingLayout) bindings[1];
		marqueeView = (MallMarquee) bindings[6];
		rootLayout = (FrameLayout) bindings[0];
		// Clears the layout tag string that bind checked; setRootTag below then records this
		// binding on the root view.
		rootLayout.setTag(null);
		showTabs = (TabLayout) bindings[4];
		tvSearch = (AppCompatEditText) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The flag is written under the same lock that hasPendingBindings and executeBindings read
		// it under; requestRebind then schedules executeBindings.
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
		// Reading and zeroing the flags in one locked block means an invalidateAll that arrives
		// later sets them again rather than being lost; with no variables, no view is updated.
		synchronized (this) {
			localDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// The layout has no variables, so the value is not stored and true is returned for any id.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never triggers a rebind.
		return false;
	}

	@NonNull
	public static MainMallTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MainMallTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<MainMallTabLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.main_mall_tab_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static MainMallTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MainMallTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with a null parent and no attachment, so no parent layout params apply, then
		// goes through bind and its tag check.
		return bind(inflater.inflate(com.dradera.gaiyou.R.layout.main_mall_tab_layout, null, false), bindingComponent);
	}

	@NonNull
	public static MainMallTabLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MainMallTabLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view from another layout fails here, and so does one with no tag: equals(null) is
		// false, so the message ends in "view:null".
		if (!"layout/main_mall_tab_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MainMallTabLayoutBinding(bindingComponent, view);
	}
}
