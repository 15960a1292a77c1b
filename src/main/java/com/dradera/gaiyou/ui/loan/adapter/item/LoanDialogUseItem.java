/*
 * Row handler that puts one string into the text view of the loan VIP dialog layout; it needs no
 * view setup and looks the text view up again on every bind.
 */
package com.dradera.gaiyou.ui.loan.adapter.item;

import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;

public class LoanDialogUseItem extends BaseItemHandler<String> {
    @Override
    public int getLayoutId() {
        return R.layout.loan_vip_dialog_use_item;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void bindData(String data, int position) {
        TextView view = (TextView) findView(R.id.tv_use_item);
        view.setText(data);
    }
}
