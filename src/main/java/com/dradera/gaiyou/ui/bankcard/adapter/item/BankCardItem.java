/*
 * Binds one bank card to the item_card row. The logo, background image and colour theme come from
 * BankImgManager, keyed by bankCode. The number shows only its last four characters, a marker
 * flags the default card, and a label tells debit from credit. initViews and setupViews are empty,
 * so every view lookup happens in bindData each time a row is bound.
 */
package com.dradera.gaiyou.ui.bankcard.adapter.item;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.model.BankCardBean;

public class BankCardItem extends BaseItemHandler<BankCardBean> {
	@Override protected void initViews() {

	}

	@Override public int getLayoutId() {
		return R.layout.item_card;
	}

	@Override public void setupViews() {

	}

	@Override protected void bindData(BankCardBean data, int position) {
		ViewGroup  mContent     = (ViewGroup) findView(R.id.content);
		ImageView  mImgLogo     = (ImageView) findView(R.id.img_logo);
		ImageView  mImgBgLogo   = (ImageView) findView(R.id.img_bg_logo);
		TextView   mTxtName     = (TextView) findView(R.id.text_name);
		TextView   mTxtNumber   = (TextView) findView(R.id.text_number);
		TextView   mTxtType     = (TextView) findView(R.id.txt_type);
		View       mImgDefault  = findView(R.id.img_default);
		Bitmap     bitmap       = BankImgManager.getInstance().getIcon2(data.bankCode);
		Bitmap     bitmap_bg    = BankImgManager.getInstance().getBgIcon(data.bankCode);
		mImgLogo.setImageBitmap(bitmap);
		mImgBgLogo.setImageBitmap(bitmap_bg);
		mTxtName.setText(data.bankName);
		// Keeps the last four characters, so "6222020011112345" shows "2345". A cardNo shorter
		// than four characters throws StringIndexOutOfBoundsException.
		mTxtNumber.setText(data.cardNo.substring(data.cardNo.length() - 4));
		// Only 1 shows the marker. Setting visibility in both branches keeps the view matching the
		// data whenever the same row is bound again.
		if(data.isDefaultCard == 1) {
			mImgDefault.setVisibility(View.VISIBLE);
		} else {
			mImgDefault.setVisibility(View.GONE);
		}
		// "1" labels the card as debit; any other value, including null, labels it as credit.
		if("1".equals(data.bankCardType)) {
			mTxtType.setText("借记卡");
		} else {
			mTxtType.setText("信用卡");
		}
		String color = BankImgManager.getInstance().getBgColor(data.bankCode);
		// A null or unknown colour name falls through to the red background.
		if("blue".equals(color)) {
			mContent.setBackgroundResource(R.drawable.card_bg_blue);
		} else if("green".equals(color)) {
			mContent.setBackgroundResource(R.drawable.card_bg_green);
		} else if("yellow".equals(color)) {
			mContent.setBackgroundResource(R.drawable.card_bg_yellow);
		} else {
			mContent.setBackgroundResource(R.drawable.card_bg_red);
		}
	}
}
