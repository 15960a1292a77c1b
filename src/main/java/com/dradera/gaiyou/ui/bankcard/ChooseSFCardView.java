/*
 * Shows a card picker for a payment or repayment: it fetches the user's cards from the quick-pay
 * API and lists them so one can be chosen and handed to a CardViewListener. The constructor
 * inflates the layout, sets `selectedCard` from `initialCard` and requests the card list with the
 * bill number. The response is flattened into one list in this order: valid cards, an add-new-card
 * placeholder, then unusable cards. The adapter then picks a row handler for each entry.
 * `selectedCard` is shared by list building, row clicks and submission. In mode 1 a row tap
 * submits at once; otherwise a total and a repay button are shown, and the button submits.
 */
package com.dradera.gaiyou.ui.bankcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseSFCardView extends LinearLayout {

    protected Context context;
    /**
     * The card passed to onCardSelected. It starts as initialCard and may be replaced by the
     * server's matching valid card, by the first valid card when still null, or by a row tap.
     */
    protected BankCardBean selectedCard;
    protected RecyclerView bankRecyclerView;
    protected CheckoutCounterAdapter adapter;
    TextView totalAmountText;
    private CardViewListener listener;
    /**
     * Only 1 is tested in initView and only 2 in the request and button logic, so any other value
     * shows the mode-2 layout but queries as "1".
     */
    private int mode;//1 仅显示银行卡列表 2 显示银行卡列表以及和账单等信息
    private View repayButton;
    private String billNo;
    /**
     * Read only to match its cardNo against the valid cards in the response.
     */
    private BankCardBean initialCard;
    private ProgressBar progressBar;
    /**
     * Kept so createItem can tell which non-bankCard entries came from the unusable list.
     */
    private List<CardListBean.BankCardItemBean> unusableCards;

    public ChooseSFCardView(Context context, CardViewListener listener, int mode, BankCardBean initialCard, String billNo) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.billNo = billNo;
        this.initialCard = initialCard;
        this.selectedCard = initialCard;
        // initView must run before loadCards because handleCardList and showProgress use the views
        // it looks up.
        initView(context);
        //set adapter
        loadCards();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sf_choose_card, this);
        totalAmountText = findViewById(R.id.tv_total_amount);
        bankRecyclerView = findViewById(R.id.rv_bank);
        RVUtils.setup(bankRecyclerView);
        progressBar = findViewById(R.id.progress);
        repayButton = findViewById(R.id.btn_repay);
        // In mode 2 this button is the only way to submit; row taps just change the selection.
        repayButton.setOnClickListener(v -> {
            submitSelection();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        // Mode 1 hides the repay button and total-amount views and shows the plain title instead.
        if (mode == 1) {
            repayButton.setVisibility(GONE);
            findViewById(R.id.tv_pay_title).setVisibility(VISIBLE);
            findViewById(R.id.tv_total_repay).setVisibility(GONE);
            findViewById(R.id.tv_total_amount).setVisibility(GONE);

        } else {
            repayButton.setVisibility(VISIBLE);
            findViewById(R.id.tv_pay_title).setVisibility(GONE);
            findViewById(R.id.tv_total_repay).setVisibility(VISIBLE);
            findViewById(R.id.tv_total_amount).setVisibility(VISIBLE);
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    public void setTotalRepay(String amount) {
        // The total text is only visible outside mode 1, so calling this in mode 1 changes a
        // hidden view.
        totalAmountText.setText(context.getString(R.string.amount_str, amount));
    }

    /**
     * Public, so it can be called again to refresh; each successful response builds a new adapter
     * that replaces the old one.
     */
    public void loadCards() {
        showProgress(true);
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
        BusinessHandler handler = new BusinessHandler() {
            @Override
            public void onSuccess(String action, Object result) {
                // Assumes the queryCardList call yields a CardListBean.
                CardListBean obj = (CardListBean) result;
                handleCardList(action, obj);
            }

            @Override
            public void onFail(HttpResult result) {
                // Failure only logs the code and hides the spinner; the list keeps whatever it
                // showed before, which is nothing on the first load.
                LogUtil.logDebug(result.getCode());
                showProgress(false);
            }
        };
        // The second argument is "2" only for mode 2 and "1" for every other mode.
        apiHelper.execute(handler, ApiHelper.getQuickPayApi().queryCardList(billNo, mode == 2 ? "2" : "1"));
    }

    /**
     * For example, valid [A, B] and unusable [C] give items [A, B, "add new card", C].
     */
    private void handleCardList(String action, CardListBean bean) {
        showProgress(false);
        List<Object> bankTypeItems = new ArrayList<>();
        // When both lists are null or empty nothing is rebuilt, so the adapter, unusableCards and
        // the button's enabled state keep their earlier values.
        if ((bean != null
                && ((bean.validCardList != null && bean.validCardList.size() > 0)
                || (bean.unUsableCardList != null && bean.unUsableCardList.size() > 0)))) {
            //分区
            List<CardListBean.BankCardItemBean> validCards = bean.validCardList != null ? bean.validCardList : new ArrayList<>();
            List<CardListBean.BankCardItemBean> unableValidCards = bean.unUsableCardList != null ? bean.unUsableCardList : new ArrayList<>();
            unusableCards = unableValidCards;
            // A match replaces selectedCard with the server's copy of the card. Without a match
            // selectedCard keeps its current value, which may be initialCard even if that card is
            // not among the valid ones.
            for (CardListBean.BankCardItemBean cardBean : validCards) {
                if (initialCard != null && !TextUtils.isEmpty(initialCard.cardNo) &&
                        initialCard.cardNo.equals(cardBean.cardInfo.cardNo)) {
                    //如果有初始卡，以初始卡为准，并且为可用卡
                    selectedCard = cardBean.cardInfo;
                    break;
                }
            }

            bankTypeItems.addAll(validCards);
            // This string is the only non-card entry; createItem turns it into the AddBankItem
            // row.
            bankTypeItems.add(new String("add new card"));
            bankTypeItems.addAll(unableValidCards);

            // Reached with null only when no initial card was given and no row has been tapped;
            // with no valid cards it stays null.
            if (selectedCard == null) {
                //无初始卡时，以第一张为准
                if (validCards.size() > 0) {
                    selectedCard = validCards.get(0).cardInfo;
                }
            }

            // The repay button is enabled only while some card is selected.
            if (mode == 2) {
                if (selectedCard == null) {
                    repayButton.setEnabled(false);
                } else {
                    repayButton.setEnabled(true);
                }
            }

            // The context must be an Activity, or this cast throws.
            adapter = new CheckoutCounterAdapter((Activity) context, bankTypeItems);
            bankRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sends the selection and then onCancel, so the host can close the picker. Without a listener
     * a tap does nothing.
     */
    private void submitSelection() {
        if (listener != null) {
            listener.onCardSelected(selectedCard);
            listener.onCancel();
        }
    }

    public interface CardViewListener {
        void onCardSelected(BankCardBean card);

        void onCancel();
    }

    /**
     * Row for a card that cannot be used. It registers no click listener, so tapping it changes
     * nothing.
     */
    class DisableBankItem extends BaseItemHandler<CardListBean.BankCardItemBean> {

        ImageView bankLogo;
        TextView bankNameText;
        TextView invalidDescText;

        @Override
        public int getLayoutId() {
            return R.layout.item_disable_bank_card;
        }

        @Override
        protected void initViews() {
            bankLogo = (ImageView) findView(R.id.img_bank_logo);
            bankNameText = (TextView) findView(com.za.gaiyou.R.id.tv_bank_name);
            invalidDescText = (TextView) findView(R.id.tv_invalidDesc);
        }


        @Override
        protected void bindData(CardListBean.BankCardItemBean bandCardItemBean, int pos) {
            BankCardBean cardItem = bandCardItemBean.cardInfo;
            Bitmap icon = BankImgManager.getInstance().getIcon2(cardItem.bankCode);
            bankLogo.setImageBitmap(icon);
            // Shows the bank name with the last four digits, e.g. cardNo "6222000011112222" gives
            // "(2222)". If invalidDesc is empty the card-type label is shown instead.
            if ("bankCard".equals(bandCardItemBean.cardType)) {//普通银行卡
                StringBuilder builder = new StringBuilder();
                builder.append(cardItem.bankName).append(" ");
                builder.append("(").append(cardItem.cardNo.substring(cardItem.cardNo.length() - 4)).append(")");
                if (TextUtils.isEmpty(cardItem.invalidDesc)) {
                    // bankCardType "1" is labelled as debit; any other value, including null, is
                    // labelled as credit.
                    String attr = "1".equals(cardItem.bankCardType) ? "借记卡" : "信用卡";
                    invalidDescText.setText(attr);
                } else {
                    invalidDescText.setText(cardItem.invalidDesc);
                }
                bankNameText.setText(builder.toString());

            } else if ("HDCredit".equals(bandCardItemBean.cardType)) {//花点
                bankNameText.setText(cardItem.name);
                bankLogo.setImageResource(R.drawable.ic_huadian_logo);
                invalidDescText.setText(cardItem.invalidDesc);
            }
            // Only the final row gets the bottom background, so it closes the list visually.
            if (adapter.getItems().size() == pos + 1) {
                getItemView().setBackgroundResource(R.drawable.common_bottom_item_bg);
            }
        }

        @Override
        public void setupViews() {
        }
    }

    /**
     * Row for a usable card. It shows a selected or unselected marker and updates selectedCard
     * when tapped.
     */
    class BankItem extends BaseItemHandler<CardListBean.BankCardItemBean> {

        ImageView bankIcon;
        TextView bankNameText;
        ImageView selectedIcon;
        TextView defaultCardTag;
        @Override
        public int getLayoutId() {
            return R.layout.item_checkout_bank_card;
        }

        @Override
        public void setupViews() {
            bankIcon = (ImageView) findView(R.id.iv_bank);
            bankNameText = (TextView) findView(com.za.gaiyou.R.id.tv_bank_name);
            selectedIcon = (ImageView) findView(R.id.iv_selected);
        }

        @Override
        protected void initViews() {
            defaultCardTag = (TextView) findView(R.id.tv_def_card);
        }


        @Override
        protected void bindData(CardListBean.BankCardItemBean bandCardItemBean, int pos) {
            BankCardBean cardItem = bandCardItemBean.cardInfo;
            Bitmap icon = BankImgManager.getInstance().getIcon2(cardItem.bankCode);
            // Background and text style are reset on every bind because RecyclerView reuses rows
            // for other cards.
            defaultCardTag.setBackgroundResource(R.color.base_white);
            defaultCardTag.setTextAppearance(context, R.style.TextSmall_Gray65);
            bankIcon.setImageBitmap(icon);
            if ("bankCard".equals(bandCardItemBean.cardType)) {//普通银行卡
                String lastFourNum = cardItem.cardNo.substring(cardItem.cardNo.length() - 4);
                bankNameText.setText(cardItem.bankName + " (" + lastFourNum + ")");
                if ("1".equals(cardItem.bankCardType)) {
                    defaultCardTag.setText("借记卡");
                } else {
                    defaultCardTag.setText("信用卡");
                }

            } else if ("HDCredit".equals(bandCardItemBean.cardType)) {//花点
                bankNameText.setText(cardItem.name);
                // For HDCredit the tag shows the available amount, formatted to two decimals,
                // instead of a card type.
                defaultCardTag.setText(context.getString(R.string.can_use_amount, BigDecimalUtil.formatDecimal(cardItem.validAmount, 2)));
                bankIcon.setImageResource(R.drawable.ic_huadian_logo);
            }

            // After a tap every row is redrawn, so only the new selection shows the selected
            // marker. In mode 1 the tap also submits at once.
            getItemView().setOnClickListener(v -> {
                selectedCard = cardItem;
                selectedCard.bigCardType = bandCardItemBean.cardType;//用于区分 花点 还是 银行卡 ；value:HDCredit、bankCard
                adapter.notifyDataSetChanged();
                if (mode == 1) {
                    submitSelection();
                }
            });

            // A row is marked when its cardNo equals the selected card's, provided totalAmountText
            // has been set.
            if (selectedCard != null && totalAmountText != null
                    && cardItem != null && !TextUtils.isEmpty(selectedCard.cardNo) && selectedCard.cardNo.equals(cardItem.cardNo)) {
                selectedIcon.setImageResource(R.drawable.ic_item_selected_yellow);
            } else if (selectedCard != null && "HDCredit".equals(selectedCard.bigCardType)
                    && selectedCard.bigCardType.equals(bandCardItemBean.cardType)) {
                selectedIcon.setImageResource(R.drawable.ic_item_selected_yellow);
            } else {
                selectedIcon.setImageResource(R.drawable.ic_item_un_selected_gray);
            }

            // Same last-row background rule as the other row types.
            if (adapter.getItems().size() == pos + 1) {
                getItemView().setBackgroundResource(R.drawable.common_bottom_item_bg);
            }
        }
    }

    /**
     * Row for a valid bankCard that is not isValidUnionCard. Tapping it opens
     * BindCreditCardActivity for that card instead of selecting it.
     */
    class NeedAddBankItem extends BaseItemHandler<CardListBean.BankCardItemBean> {
        ImageView bankLogo;
        TextView bankNameText;

        @Override
        public int getLayoutId() {
            return R.layout.item_need_add_bank_card;
        }

        @Override
        public void setupViews() {
        }

        @Override
        protected void initViews() {
            bankLogo = (ImageView) findView(R.id.img_bank_logo);
            bankNameText = (TextView) findView(com.za.gaiyou.R.id.tv_bank_name);
        }


        @Override
        protected void bindData(CardListBean.BankCardItemBean bandCardItemBean, int pos) {
            BankCardBean cardItem = bandCardItemBean.cardInfo;
            Bitmap icon = BankImgManager.getInstance().getIcon2(cardItem.bankCode);
            bankLogo.setImageBitmap(icon);
            // The label is the bank name, a space, the debit or credit label, then the last four
            // digits in parentheses.
            if ("bankCard".equals(bandCardItemBean.cardType)) {//普通银行卡
                StringBuilder builder = new StringBuilder();
                builder.append(cardItem.bankName).append(" ");
                if ("1".equals(cardItem.bankCardType)) {
                    builder.append("借记卡");
                } else {
                    builder.append("信用卡");
                }
                builder.append("(").append(cardItem.cardNo.substring(cardItem.cardNo.length() - 4)).append(")");
                bankNameText.setText(builder.toString());

            } else {
                bankNameText.setText(cardItem.name);
                bankLogo.setImageResource(R.drawable.ic_huadian_logo);
            }
            // Registers the row for view tracking under the given label.
            SSTrackerUtil.trackViewSimple(getItemView(), "激活信用卡");
            getItemView().setOnClickListener(v -> {
                // Passes the card's bank name and number so the binding screen opens on this card;
                // selectedCard is not changed.
                BindCreditCardActivity.startWithBizType((BaseActivity) ChooseSFCardView.this.getContext(), cardItem.bankName, cardItem.cardNo,
                        true, "tagSF","2");
            });

            if (adapter.getItems().size() == pos + 1) {
                getItemView().setBackgroundResource(R.drawable.common_bottom_item_bg);
            }
        }
    }



    /**
     * Row for the "add new card" placeholder. Its String data is ignored apart from its position.
     */
    class AddBankItem extends BaseItemHandler<String> {

        @Override
        public int getLayoutId() {
            return R.layout.item_addcard;
        }

        @Override
        public void setupViews() {
        }

        @Override
        protected void initViews() {

            SSTrackerUtil.trackViewSimple(getItemView(), "使用新银行卡");
            // The click listener is set once in initViews because it needs no item data; it opens
            // CapacityBankCardActivity.
            getItemView().setOnClickListener(v -> {
                CapacityBankCardActivity.start((BaseActivity) context, null, true, "tagSF");
            });
        }


        @Override
        protected void bindData(String s, int pos) {
            // The placeholder is last only when there are no unusable cards, e.g. items [A, "add
            // new card"] give size 2, and pos 1 gets the bottom background.
            if (adapter.getItems().size() == pos + 1) {
                getItemView().setBackgroundResource(R.drawable.common_bottom_item_bg);
            } else {
                getItemView().setBackgroundResource(R.drawable.common_center_item_bg);
            }
        }
    }

    /**
     * Chooses a row handler from each item's class and card fields; valid, placeholder and
     * unusable entries all share one list.
     */
    protected class CheckoutCounterAdapter extends BaseRvAdapter {

        public CheckoutCounterAdapter(Activity activity, List<Object> items) {
            super(activity, items);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // getItemType returns the item itself, so the checks below look at the card data
            // directly.
            type = getItemType(type);
            if (type instanceof CardListBean.BankCardItemBean) {
                CardListBean.BankCardItemBean cardItem = (CardListBean.BankCardItemBean) type;
                BankCardBean bankCard = cardItem.cardInfo;
                // For bankCard entries the card's own isValidCard and isValidUnionCard flags
                // decide the row; which list the card came from does not matter.
                if ("bankCard".equals(cardItem.cardType)) {
                    // Only bankCard rows can become NeedAddBankItem. Other cardTypes are drawn
                    // as DisableBankItem when they come from the unusable list, else as BankItem.
                    if (!bankCard.isValidCard) {
                        // 无效的银行卡
                        return new DisableBankItem();
                    } else if (!bankCard.isValidUnionCard) {
                        //未绑定快捷支付的信用卡
                        return new NeedAddBankItem();
                    } else {
                        //有效的银行卡
                        return new BankItem();
                    }
                }
                // Entries of other types are shown as disabled only when they were in the unusable
                // list.
                if (unusableCards != null && unusableCards.contains(cardItem)) {
                    return new DisableBankItem();
                }
                return new BankItem();
            }
            // Any entry that is not a card bean, which here is only the placeholder string, gets
            // the add-card row.
            return new AddBankItem();
        }

        @Override
        public Object getItemType(Object o) {
            return o;
        }
    }
}
