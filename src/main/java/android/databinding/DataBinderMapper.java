package android.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil creates with {@code new}; it hands every call on to the app's
 * DataBinderMapperImpl, a subclass, which must not make another one.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding: the app's minSdkVersion. */
    public static final int TARGET_MIN_SDK = 19;
    private final DataBinderMapper impl;

    public DataBinderMapper() {
        impl = getClass() == DataBinderMapper.class ? new DataBinderMapperImpl() : null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return impl == null ? null : impl.getDataBinder(component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return impl == null ? null : impl.getDataBinder(component, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl == null ? 0 : impl.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl == null ? null : impl.convertBrIdToString(id);
    }
}
