/*
 * Adapter that picks a row handler from each UserConfigBean.ConfigList entry's componentType: "0"
 * gives a function banner, "1" a single-line banner, and any other value an 8-unit divider.
 */
package com.dradera.gaiyou.ui.user.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.common.adapter.item.DivideItem;
import com.dradera.gaiyou.model.UserConfigBean;
import com.dradera.gaiyou.ui.index.adapter.item.UserFunctionBanner;
import com.dradera.gaiyou.ui.index.adapter.item.UserSingleLineBanner;

public class UserIndexAdapter extends BaseRvAdapter {

    protected UserIndexAdapter() {
        super((Activity) null);
    }

    /**
     * Returns the data object itself as the type, so createItem receives the whole ConfigList
     * entry and can read componentType; entries must therefore be ConfigList instances for the
     * cast there to succeed.
     */
    @Override
    public Object getItemType(Object data) {
        return data;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        UserConfigBean.ConfigList data = (UserConfigBean.ConfigList) type;
        if ("0".equals(data.componentType)) {
            return new UserFunctionBanner();
        } else if ("1".equals(data.componentType)) {
            return new UserSingleLineBanner();
        }
        // A null or unrecognised componentType ends up here, since calling equals on the literal
        // tolerates a null field.
        return new DivideItem(8);
    }

}
