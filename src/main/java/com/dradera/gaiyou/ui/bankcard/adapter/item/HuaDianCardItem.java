/*
 * Shows a credit-line row in huadian_card_item_layout with two amounts taken from the entry's
 * cardInfo. Each amount is passed through BigDecimalUtil.formatDecimal with 2. No bank image or
 * card number is shown.
 */
package com.dradera.gaiyou.ui.bankcard.adapter.item;

import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.utils.BigDecimalUtil;

public class HuaDianCardItem extends BaseItemHandler<CardListBean.BankCardItemBean> {
	@Override
	protected void initViews() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.huadian_card_item_layout;
	}

	@Override
	public void setupViews() {

	}

	@Override
	protected void bindData(CardListBean.BankCardItemBean bankItem, int position) {
		// cardInfo must be non-null, or the reads below throw NullPointerException.
		BankCardBean data       = bankItem.cardInfo;
		TextView   tv_use_amount   = (TextView) findView(R.id.tv_use_amount);
		TextView   tv_credit_amount     = (TextView) findView(R.id.tv_credit_amount);
		// validAmount fills tv_use_amount, and creditAmount fills tv_credit_amount.
		tv_use_amount.setText(BigDecimalUtil.formatDecimal(data.validAmount, 2));
		tv_credit_amount.setText(BigDecimalUtil.formatDecimal(data.creditAmount, 2));

	}
}
