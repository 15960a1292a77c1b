/*
 * Drives the flash-pay main page: every list item is bound by one header handler. The handler
 * wires four entry buttons and registers analytics labels, then on each bind sends two
 * asynchronous requests. One returns the quick-pay card list, drawn as at most two overlapping
 * card views. The other returns the HuaDian credit status, which fills the credit panel
 * differently for each status. Both callbacks write straight into the row's binding when they
 * return, and the two requests are independent, so either may finish first.
 */
package com.dradera.gaiyou.ui.shanfu.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.databinding.ItemSfPayMainLayoutBinding;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.model.HuaDianBean;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.ui.shanfu.SFCodePayActivity;
import com.dradera.gaiyou.ui.trading.SFPayRecordActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.List;

public class SFMainAdapter extends BaseRvAdapter {

    @NonNull
    @Override
    public AdapterItem createItem(Object item) {
        // The item's content plays no part in the choice: each row gets the same header handler.
        return new SFPayMainItem();
    }

    @Override
    public Object getItemType(Object item) {
        return item;
    }

    /**
     * Protected, so only subclasses or same-package code can create the adapter.
     */
    protected SFMainAdapter() {
        super((Activity) null);
    }

    /**
     * 闪支付主页的头部
     */
    class SFPayMainItem extends BaseItemHandler<String> implements View.OnClickListener {
        /**
         * Assigned in initViews; setupViews and both request callbacks use it afterwards.
         */
        ItemSfPayMainLayoutBinding binding;

        @Override
        protected void initViews() {
            binding = DataBindingUtil.bind(getItemView());
        }

        @Override
        public void setupViews() {
            // btnSetBankcard gets only an analytics label in bindData and no listener here.
            binding.ivSfCourse.setOnClickListener(this);
            binding.tvCodePay.setOnClickListener(this);
            binding.tvPayRecord.setOnClickListener(this);
            binding.tvQrCode.setOnClickListener(this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sf_pay_main_layout;
        }

        @Override
        protected void bindData(String item, int position) {
            // These labels are registered and both requests are sent again on every bind, so each
            // rebind of the row reloads cards and credit status.
            SSTrackerUtil.trackViewSimple(binding.ivSfCourse, "新手教程");
            SSTrackerUtil.trackViewSimple(binding.tvPayRecord, "付款记录");
            SSTrackerUtil.trackViewSimple(binding.tvCodePay, "付款");
            SSTrackerUtil.trackViewSimple(binding.tvQrCode, "扫一扫");
            SSTrackerUtil.trackViewSimple(binding.btnSetBankcard, "查看全部");
            loadPayMainData();
        }

        private void loadPayMainData() {
            //获取绑定的快捷卡
            ApiHelper.enqueue(new BusinessHandler((IBaseActivity) SFMainAdapter.this.activity) {
                @Override
                public void onSuccess(String reqId, Object response) {
                    showBankCards(reqId, (CardListBean) response);
                }

                public void showBankCards(String reqId, CardListBean response) {
                    // Clearing first makes a repeated response replace the cards instead of adding
                    // to them.
                    binding.llCards.removeAllViews();
                    List<CardListBean.BankCardItemBean> validCards = response.validCardList;
                    // Caps the display at two cards: 5 valid cards → the first 2, 1 card → 1, 0
                    // cards → an empty container.
                    List<CardListBean.BankCardItemBean> shownCards = validCards.size() > 2 ? validCards.subList(0, 2) : validCards;
                    // Counts only views actually added, because i decides which card gets the
                    // overlap margin.
                    int i = 0;
                    for (CardListBean.BankCardItemBean item : shownCards) {
                        BankCardBean cardBean = item.cardInfo;
                        // 银行卡
                        View view = null;
                        // Only "bankCard" and "HDCredit" produce a view; any other type leaves
                        // view null and is skipped below without advancing i.
                        if ("bankCard".equals(item.cardType)) {
                            view = LayoutInflater.from(SFPayMainItem.this.context).inflate(R.layout.item_card, null);
                            final ViewGroup content = (ViewGroup) view.findViewById(R.id.content);
                            final ImageView logo = (ImageView) view.findViewById(R.id.img_logo);
                            final ImageView bg = (ImageView) view.findViewById(R.id.img_bg_logo);
                            TextView name = (TextView) view.findViewById(R.id.text_name);
                            TextView number = (TextView) view.findViewById(R.id.text_number);
                            TextView type = (TextView) view.findViewById(R.id.txt_type);
                            View img_default = view.findViewById(R.id.img_default);
                            img_default.setVisibility(View.GONE);

                            // Both the logo and the background image come from BankImgManager,
                            // keyed by the card's bankCode.
                            Bitmap bitmap = BankImgManager.getInstance().getIcon2(cardBean.bankCode);
                            Bitmap bgBitmap = BankImgManager.getInstance().getBgIcon(cardBean.bankCode);
                            logo.setImageBitmap(bitmap);
                            bg.setImageBitmap(bgBitmap);
                            name.setText(cardBean.bankName);

                            // Shows the last four digits, e.g. "6222000011112345" → "2345"; a
                            // cardNo shorter than four characters makes substring throw.
                            number.setText(cardBean.cardNo.substring(cardBean.cardNo.length() - 4));
                            // "1" means a debit card; any other value, null included, is labelled
                            // a credit card.
                            if ("1".equals(cardBean.bankCardType)) {
                                type.setText("借记卡");
                            } else {
                                type.setText("信用卡");
                            }
                            // Maps BankImgManager's colour name to a card background; any name
                            // other than blue, green or yellow, including null, falls back to red.
                            String bankColor = BankImgManager.getInstance().getBgColor(cardBean.bankCode);
                            if ("blue".equals(bankColor)) {
                                content.setBackgroundResource(R.drawable.card_bg_blue);
                            } else if ("green".equals(bankColor)) {
                                content.setBackgroundResource(R.drawable.card_bg_green);
                            } else if ("yellow".equals(bankColor)) {
                                content.setBackgroundResource(R.drawable.card_bg_yellow);
                            } else {
                                content.setBackgroundResource(R.drawable.card_bg_red);
                            }

                            // The view is added before its layout params are set; the
                            // setLayoutParams call below still applies them.
                            binding.llCards.addView(view);

                        } else if ("HDCredit".equals(item.cardType)) {
                            //花点信用卡
                            view = LayoutInflater.from(SFPayMainItem.this.context).inflate(R.layout.huadian_card_item_layout, null);
                            TextView tvUseAmount = (TextView) view.findViewById(R.id.tv_use_amount);
                            TextView tvCreditAmount = (TextView) view.findViewById(R.id.tv_credit_amount);
                            // Both amounts are formatted to two decimal places for the HuaDian
                            // card.
                            tvUseAmount.setText(BigDecimalUtil.formatDecimal(cardBean.validAmount, 2));
                            tvCreditAmount.setText(BigDecimalUtil.formatDecimal(cardBean.creditAmount, 2));
                            binding.llCards.addView(view);
                        }

                        // Skips the layout step for card types that produced no view.
                        if (view == null) {
                            continue;
                        }
                        // Each card is full width and 120dp tall. The second shown card gets a
                        // −60dp top margin, so it starts halfway down the first and the two
                        // overlap like a stack; the first keeps zero margins.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(120));
                        if (i == 1) {
                            lp.setMargins(0, DeviceUtil.dpToPx(-60), 0, 0);
                        } else {
                            lp.setMargins(0, 0, 0, 0);
                        }
                        view.setLayoutParams(lp);
                        i++;

                    }
                }

                // On failure nothing changes, so llCards keeps whatever an earlier response drew.
                @Override
                public void onFail(HttpResult httpResult) {

                }
            }, ApiHelper.getQuickPayApi().getCardList("", ""));

            //获取花点状态
            ApiHelper.enqueue(new BusinessHandler((IBaseActivity) SFMainAdapter.this.activity) {
                @Override
                public void onSuccess(String reqId, Object response) {
                    showHuaDianStatus(reqId, (HuaDianBean) response);
                }

                public void showHuaDianStatus(String reqId, HuaDianBean response) {
                    // May be null; in that case a usable account still shows the panel, but none
                    // of its fields are changed.
                    final HuaDianBean.HuaDianData data = response.resultData;
                    // canUser decides whether the credit panel appears at all; creditStatus then
                    // decides its contents.
                    if (response.canUser) {
                        //可用花点
                        binding.llCreditStatus.setVisibility(View.VISIBLE);
                        if (data != null) {
                            if ("SUCCESS".equals(data.creditStatus) || "BAERROR".equals(data.creditStatus)) {
                                //服务可用
                                binding.btnOpera.setVisibility(View.VISIBLE);
                                // Both SUCCESS and BAERROR count as usable credit: the available
                                // amount is shown large, and the total amount is placed into the
                                // total_amount_day_rate string resource.
                                binding.tvBigTitle.setText(String.valueOf(BigDecimalUtil.formatDecimal(data.availableAmount, 2)));
                                binding.btnOpera.setText("去花点");
                                binding.tvSmallTitle.setText("可用额度(元)");
                                binding.tvSmallTitle.setVisibility(View.VISIBLE);
                                String du = String.format(SFPayMainItem.this.context.getString(R.string.total_amount_day_rate), BigDecimalUtil.formatDecimal(data.totalAmount, 2));
                                binding.tvDesc.setText(du);
                                SSTrackerUtil.trackViewSimple(binding.btnOpera, "花点-去花点");


                                // Replaces any earlier listener, so the button opens the
                                // redirectUrl from the latest response.
                                binding.btnOpera.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        //跳转到H5页面
                                        ((IBaseActivity) SFPayMainItem.this.context).openWebPage(data.redirectUrl);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            } else if ("FAILED".equals(data.creditStatus)) {
                                //授信失败
                                binding.tvSmallTitle.setText("");
                                // FAILED hides the small title and the button and shows how many
                                // days, from minDays, the user must wait before retrying.
                                binding.tvSmallTitle.setVisibility(View.GONE);
                                binding.btnOpera.setVisibility(View.GONE);
                                binding.tvBigTitle.setText("暂无额度");
                                binding.tvDesc.setText("您本次授信失败，请" + data.minDays + "天后再来试试哦~");
                            } else if ("PROCESSING".equals(data.creditStatus)) {
                                //授信申请中
                                binding.tvBigTitle.setText("正在审核中…");
                                // PROCESSING shows the review message and a fixed maximum, with
                                // the button hidden.
                                binding.btnOpera.setVisibility(View.GONE);
                                binding.tvSmallTitle.setText("可用额度(元)");
                                binding.tvSmallTitle.setVisibility(View.VISIBLE);
                                binding.tvDesc.setText("最高额度10000.00元");
                            } else {
                                //可开通状态
                                binding.rlAmount.setVisibility(View.VISIBLE);
                                // Any other status offers to open the service with a fixed
                                // 10000.00 ceiling. This is the only branch that changes rlAmount;
                                // the others leave it as the layout or an earlier response set it.
                                binding.btnOpera.setText("开启花点");
                                binding.btnOpera.setVisibility(View.VISIBLE);
                                binding.tvSmallTitle.setText("");
                                binding.tvSmallTitle.setVisibility(View.GONE);
                                binding.tvBigTitle.setText("10000.00");
                                binding.tvDesc.setText("最高可用额度(元)");

                                // Uses a different analytics label from the usable-credit branch,
                                // so the two button actions are counted separately.
                                SSTrackerUtil.trackViewSimple(binding.btnOpera, "花点-开启花点");
                                binding.btnOpera.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        //跳转到H5页面
                                        ((IBaseActivity) SFPayMainItem.this.context).openWebPage(data.redirectUrl);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }
                        }
                    } else {
                        // The user cannot use HuaDian, so the whole credit panel is hidden.
                        binding.llCreditStatus.setVisibility(View.GONE);
                    }
                }

                // On failure the credit panel keeps its current state.
                @Override
                public void onFail(HttpResult httpResult) {

                }
            }, ApiHelper.getUserApi().getHuaDianInfo("HDSF"));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // One handler serves all four entry controls wired in setupViews, and each id opens
            // its own screen or web page.
            switch (v.getId()) {
                case R.id.tv_pay_record:
                    ((IBaseActivity) context).startActivity(SFPayRecordActivity.class);
                    break;
                case R.id.tv_code_pay:
                    ((IBaseActivity) context).startActivity(SFCodePayActivity.class);
                    break;
                case R.id.iv_sf_course:
                    ((IBaseActivity) context).openWebPage(URLManager.getShanFuCourseURL());
                    break;
                case R.id.tv_qr_code:
                    ((IBaseActivity) context).startActivity(QrCodeActivity.class);
                    break;
                default:
                    break;
            }
            // Called after the switch, so every click is reported, including ids that no case
            // handles.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
