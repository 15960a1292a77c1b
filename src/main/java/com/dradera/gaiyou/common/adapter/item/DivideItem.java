/*
 * Spacer row whose height is set in dp from the constructor argument; it binds no data.
 */
package com.dradera.gaiyou.common.adapter.item;

import android.view.ViewGroup;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.utils.DeviceUtil;

public class DivideItem extends BaseItemHandler {
    private int space = 16;

    public DivideItem(int space) {
        this.space = space;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void bindData(Object o, int position) {

    }

    /**
     * If the view has no layout params, full-width ones are created; otherwise only the height
     * changes and a layout is requested. With space 8, the height is dpToPx(8).
     */
    @Override
    public void setupViews() {
        ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
        if (layoutParams == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dpToPx(space));
            getItemView().setLayoutParams(params);
        } else {
            layoutParams.height = DeviceUtil.dpToPx(space);
            getItemView().requestLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.finance_layout_divide;
    }
}
