/*
 * Row handler that shows a title, a value and an optional extra line for one cell. It uses a
 * data-binding object that initViews creates once from the row view, so bindData depends on
 * initViews having run first.
 */
package com.dradera.gaiyou.ui.loan.adapter.item;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemLoanInsureLayoutBinding;
import com.dradera.gaiyou.model.RouteTrailBean;

public class LoanEnsureItem extends BaseItemHandler<RouteTrailBean.CellAddParams> {
    ItemLoanInsureLayoutBinding binding;
    @Override
    public int getLayoutId() {
        return R.layout.item_loan_insure_layout;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void bindData(RouteTrailBean.CellAddParams data, int position) {
        binding.itemTitle.setText(data.cellTitle);
        binding.itemContent.setText(data.cellValue);
        // The extra line shows only for a non-null, non-empty value. Otherwise it is set to GONE,
        // so a recycled row never shows an earlier cell's extra line.
        if (data.cellPlusValue != null && !TextUtils.isEmpty(data.cellPlusValue)) {
            binding.itemSubContent.setText(data.cellPlusValue);
            binding.itemSubContent.setVisibility(View.VISIBLE);
        } else {
            binding.itemSubContent.setVisibility(View.GONE);
        }

    }
}
