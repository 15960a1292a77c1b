/*
 * Binds a card-list entry to the same item_card layout as BankCardItem, reading the BankCardBean
 * held in the entry's cardInfo. The logo, background image and colour theme are looked up in
 * BankImgManager by bankCode, and the number shows only its last four characters. Unlike
 * BankCardItem, the default-card marker is never shown. initViews and setupViews are empty, so all
 * view lookups happen in bindData.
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
import com.dradera.gaiyou.model.CardListBean;

public class HuaDianBankCardItem extends BaseItemHandler<CardListBean.BankCardItemBean> {
	@Override
	protected void initViews() {
		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.item_card;
	}
	
	@Override
	public void setupViews() {
		
	}
	
	@Override
	protected void bindData(CardListBean.BankCardItemBean bankItem, int position) {
		// cardInfo must be non-null, because every field read below goes through it.
		BankCardBean data       = bankItem.cardInfo;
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
		// "6222020011112345" shows "2345"; a cardNo under four characters throws
		// StringIndexOutOfBoundsException.
		mTxtNumber.setText(data.cardNo.substring(data.cardNo.length() - 4));
		// Hidden regardless of isDefaultCard.
		mImgDefault.setVisibility(View.GONE);
		// "1" gives the debit label; anything else, null included, gives credit.
		if("1".equals(data.bankCardType)) {
			mTxtType.setText("借记卡");
		} else {
			mTxtType.setText("信用卡");
		}
		String color = BankImgManager.getInstance().getBgColor(data.bankCode);
		// A null or unrecognised colour name ends in the red background.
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
