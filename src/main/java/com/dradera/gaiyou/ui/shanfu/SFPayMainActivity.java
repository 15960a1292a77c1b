/*
 * Main screen of the quick-pay feature. initViews casts the data binding, wires tracking names and
 * click listeners, then starts two independent requests: one for the user's cards and one for
 * credit info. Each callback renders its own part of the layout through the shared binding field.
 * Toolbar help, the tutorial, payment records, pay and scan lead to web pages or activities, and
 * pay and scan first pass the access check in CreditUtil. The binding must be assigned before
 * either request can call back.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.databinding.SfPayMainLayoutActivityBinding;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.model.HuaDianBean;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.ui.huadian.HuaDianManageBankCardActivity;
import com.dradera.gaiyou.ui.trading.SFPayRecordActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.List;

public class SFPayMainActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {
    SfPayMainLayoutActivityBinding binding;

    @Override
    protected void initViews() {
        // This cast has to come first, because setClickListeners and both response callbacks use
        // binding.
        binding = (SfPayMainLayoutActivityBinding) dataBinding;
        toolBar.getTitleBarView().setRightBtnText("帮助");
        setClickListeners();

        loadCardsAndCredit();
    }

    private void setClickListeners() {
        setTitleClickListener(this);
        // Tracking names are set on views before their listeners, so the click records below can
        // carry them.
        SSTrackerUtil.setTrackName(binding.ivSfCourse, "新手教程");
        SSTrackerUtil.setTrackName(binding.tvPayRecord, "付款记录");
        SSTrackerUtil.setTrackName(binding.tvCodePay, "付款");
        SSTrackerUtil.setTrackName(binding.tvQrCode, "扫一扫");
        SSTrackerUtil.setTrackName(binding.btnSetBankcard, "查看全部");

        binding.ivSfCourse.setOnClickListener(this);
        binding.tvCodePay.setOnClickListener(this);
        binding.tvPayRecord.setOnClickListener(this);
        binding.tvQrCode.setOnClickListener(this);
    }

    /**
     * The two requests are enqueued back to back and their callbacks can arrive in any order; each
     * touches different views. Both onFail bodies are empty, so on failure the layout stays as
     * inflated.
     */
    private void loadCardsAndCredit() {
        ApiHelper.enqueue(new BusinessHandler(this) {
            @Override
            public void onSuccess(String msg, Object object) {
                showCards(msg, (CardListBean) object);
            }

            @Override
            public void onFail(HttpResult httpResult) {

            }


            public void showCards(String msg, CardListBean cardListBean) {


                // Clearing the container first keeps a repeated load from stacking duplicate
                // cards.
                binding.llCards.removeAllViews();
                // Only the first two valid cards are shown. With 5 cards, subList(0, 2) keeps
                // indexes 0 and 1, and with 2 or fewer the list is used as is.
                List<CardListBean.BankCardItemBean> cardList = cardListBean.validCardList.size() > 2 ? cardListBean.validCardList.subList(0, 2) : cardListBean.validCardList;

                // j counts only the views actually added, so the overlap margin goes to the second
                // rendered card, not the second list entry.
                int j = 0;
                for (CardListBean.BankCardItemBean cardItemBean : cardList) {
                    BankCardBean bankCard = cardItemBean.cardInfo;
                    View itemView = null;
                    if ("bankCard".equals(cardItemBean.cardType)) {//银行卡
                        itemView = LayoutInflater.from(SFPayMainActivity.this).inflate(R.layout.item_card, null);
                        ViewGroup viewBg = (ViewGroup) itemView.findViewById(R.id.content);
                        ImageView imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
                        ImageView imgLogoBg = (ImageView) itemView.findViewById(R.id.img_bg_logo);
                        TextView txtName = (TextView) itemView.findViewById(R.id.text_name);
                        TextView txtNumberTail = (TextView) itemView.findViewById(R.id.text_number);
                        TextView txtType = (TextView) itemView.findViewById(R.id.txt_type);
                        View defaultCard = itemView.findViewById(R.id.img_default);
                        defaultCard.setVisibility(View.GONE);

                        // The bank code selects the logo, the background watermark and, further
                        // down, the colour label.
                        Bitmap bt = BankImgManager.getInstance().getIcon2(bankCard.bankCode);
                        Bitmap bg = BankImgManager.getInstance().getBgIcon(bankCard.bankCode);

                        imgLogo.setImageBitmap(bt);
                        imgLogoBg.setImageBitmap(bg);
                        txtName.setText(bankCard.bankName);

                        // Shows the last four characters of the card number, so cardNo must be at
                        // least four characters long; for "6222001234" this gives "1234".
                        txtNumberTail.setText(bankCard.cardNo.substring(bankCard.cardNo.length() - 4));

                        // The type "1" is labelled as a debit card, and any other value, null
                        // included, is labelled as a credit card.
                        if ("1".equals(bankCard.bankCardType)) {
                            txtType.setText("借记卡");
                        } else {
                            txtType.setText("信用卡");
                        }

                        // A label of blue, green or yellow picks the matching background, and any
                        // other label, null included, falls back to red.
                        String lab = BankImgManager.getInstance().getBgColor(bankCard.bankCode);

                        if ("blue".equals(lab)) {
                            viewBg.setBackgroundResource(R.drawable.card_bg_blue);
                        } else if ("green".equals(lab)) {
                            viewBg.setBackgroundResource(R.drawable.card_bg_green);
                        } else if ("yellow".equals(lab)) {
                            viewBg.setBackgroundResource(R.drawable.card_bg_yellow);
                        } else {
                            viewBg.setBackgroundResource(R.drawable.card_bg_red);
                        }
                        binding.llCards.addView(itemView);
                    } else if ("HDCredit".equals(cardItemBean.cardType)) {//花点额度
                        itemView = LayoutInflater.from(SFPayMainActivity.this).inflate(R.layout.huadian_card_item_layout, null);
                        TextView tvAvailableAmount = (TextView) itemView.findViewById(R.id.tv_use_amount);
                        TextView tvTotalAmount = (TextView) itemView.findViewById(R.id.tv_credit_amount);
                        tvAvailableAmount.setText(BigDecimalUtil.format(bankCard.validAmount, 2));
                        tvTotalAmount.setText(BigDecimalUtil.format(bankCard.creditAmount, 2));
                        binding.llCards.addView(itemView);
                    }

                    // A card type that matches neither branch inflates no view, so it is skipped
                    // before j increments.
                    if (itemView == null) {
                        continue;
                    }
                    // Each card is 120dp tall. The second gets a top margin of -60dp, so it starts
                    // 60dp down the first card and covers its lower half, which makes the cards
                    // look stacked.
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(120));
                    if (j == 1) {
                        lp1.setMargins(0, DeviceUtil.dp2px(-60), 0, 0);
                    } else {
                        lp1.setMargins(0, 0, 0, 0);
                    }
                    itemView.setLayoutParams(lp1);
                    j++;
                }

            }
        }, ApiHelper.getQuickPayApi().getCardList("", ""));


        //花点信息
        ApiHelper.enqueue(new BusinessHandler(this) {
            @Override
            public void onSuccess(String msg, Object object) {
                showCredit(msg, (HuaDianBean) object);
            }

            @Override
            public void onFail(HttpResult httpResult) {

            }

            public void showCredit(String msg, HuaDianBean huaDianBean) {
                // resultData may be null; canUser is checked first, so the block can be hidden
                // even without data.
                final HuaDianBean.HuaDianData huaDianData = huaDianBean.resultData;
                // When use is not allowed, the whole credit block is hidden and the status
                // branches below are skipped.
                if (!huaDianBean.canUser) { //不允许使用花点
                    binding.llCreditStatus.setVisibility(View.GONE);
                } else {
                    binding.llCreditStatus.setVisibility(View.VISIBLE);
                    // With canUser true but no data, the block is shown with whatever the layout
                    // already holds.
                    if (huaDianData != null) {
                        // SUCCESS and BAERROR both show the available amount and a button that
                        // opens redirectUrl.
                        if ("SUCCESS".equals(huaDianData.creditStatus) || "BAERROR".equals(huaDianData.creditStatus)) {
                            binding.btnOpera.setVisibility(View.VISIBLE);
                            binding.tvBigTitle.setText(String.valueOf(BigDecimalUtil.format(huaDianData.availableAmount, 2)));
                            binding.btnOpera.setText("去花点");
                            binding.tvSmallTitle.setText("可用额度(元)");
                            binding.tvSmallTitle.setVisibility(View.VISIBLE);
                            // The total amount, formatted to two decimals, is filled into the
                            // total_amount_day_rate string resource.
                            String text = String.format(getString(R.string.total_amount_day_rate), BigDecimalUtil.format(huaDianData.totalAmount, 2));
                            binding.tvDesc.setText(text);
                            SSTrackerUtil.setTrackName(binding.btnOpera, "花点-去花点");
                            // huaDianData is final, so the listener reads the redirectUrl from
                            // this response, not from a later one.
                            binding.btnOpera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    openWebPage(huaDianData.redirectUrl);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        } else if ("FAILED".equals(huaDianData.creditStatus)) {
                            binding.tvSmallTitle.setText("");
                            binding.tvSmallTitle.setVisibility(View.GONE);
                            binding.btnOpera.setVisibility(View.GONE);
                            binding.tvBigTitle.setText("暂无额度");
                            String tip = "您本次授信失败，请" + huaDianData.minDays + "天后再来试试哦~";
                            binding.tvDesc.setText(tip);
                        } else if ("PROCESSING".equals(huaDianData.creditStatus)) {
                            binding.tvBigTitle.setText("正在审核中…");
                            binding.btnOpera.setVisibility(View.GONE);
                            binding.tvSmallTitle.setText("可用额度(元)");
                            binding.tvSmallTitle.setVisibility(View.VISIBLE);
                            binding.tvDesc.setText("最高额度10000.00元");
                        } else {
                            binding.rlAmount.setVisibility(View.VISIBLE);
                            binding.btnOpera.setText("开启花点");
                            binding.btnOpera.setVisibility(View.VISIBLE);
                            binding.tvSmallTitle.setText("");
                            binding.tvSmallTitle.setVisibility(View.GONE);
                            binding.tvBigTitle.setText("10000.00");
                            binding.tvDesc.setText("最高可用额度(元)");
                            SSTrackerUtil.setTrackName(binding.btnOpera, "花点-开启花点");
                            binding.btnOpera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    openWebPage(huaDianData.redirectUrl);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                }

            }
        }, ApiHelper.getUserApi().getHuaDianInfo("HDSF"));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks on ids not listed here are only recorded for analytics.
        switch (v.getId()) {
            case R.id.iv_sf_course:
                openWebPage(URLManager.getShanFuCourseURL());
                break;
            case R.id.tv_code_pay:
                // Pay and scan go through checkSFAccessAndGo, which is handed the target activity
                // class, instead of launching directly.
                CreditUtil.getInstance().checkSFAccessAndGo(this, SFCodePayActivity.class);
                break;
            case R.id.tv_pay_record:
                launchActivity(SFPayRecordActivity.class);
                break;
            case R.id.tv_qr_code:
                CreditUtil.getInstance().checkSFAccessAndGo(this, QrCodeActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Failing to set the tracking name is ignored, so the help page opens whether or not the name
     * was set.
     */
    @Override
    public void onRightClick(ZATitleBarView.ViewPosition viewPosition) {
        try {
            SSTrackerUtil.setTrackName(getToolBarHolder().getTitleBarView().getRightBtn1(), "帮助");
        } catch (Exception e) {
        }
        openWebPage(URLManager.getSfHelp());
    }

    /**
     * onResume only calls super; no data is reloaded on return, so the cards and credit info stay
     * as first loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returning false opts out of the default status bar, so initStatusBar below sets it up.
     */
    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sf_pay_main_layout_activity;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The layout draws under the status bar without fitting system windows, and the status bar
        // shows the sf_top_bar colour with light text.
        immersionBar.fitsSystemWindows(false).statusBarColor(R.color.sf_top_bar).statusBarDarkFont(false, 0.2f).init();
    }

    /**
     * Takes a View so it can serve as a click handler, and opens the bank card management screen.
     */
    public void setBankCard(View view) {
        launchActivity(HuaDianManageBankCardActivity.class);
    }
}
