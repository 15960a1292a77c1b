/*
 * A checkout panel that shows a total amount, lists the user's repayment-eligible cards and ends
 * with an "add card" row. `loadCards` runs during construction. It fetches the card list,
 * refreshes `UserManager`, keeps cards of type `"1"` flagged `isValidRepayCard`, and preselects
 * one of them. The boolean array `checkStates` is shared by every row and indexed by adapter
 * position: row clicks and `setCheckState` write it, and `bindData` reads it to draw the
 * checkmark. Repay mode changes the button texts, hides the default-card tag and changes the tag
 * passed when adding a card.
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
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckoutCounterView extends LinearLayout {


    TextView totalAmountView;
    protected RecyclerView bankRecyclerView;
    private TextView totalRepayView;
    private TextView repayButton;


    protected Context context;
    protected CheckoutCounterAdapter adapter;
    /**
     * Sized to all type-`"1"` cards, but only the first entries, one per listed valid card, are
     * used by position.
     */
    protected boolean[] checkStates;
    /**
     * Read only inside `loadCards`. Because the constructor already loads once, a value set
     * through `setNewCard` takes effect on the next `loadCards` call.
     */
    protected String newCardNo;

    private boolean isRepayMode;

    public void setNewCard(String newCardNo) {
        this.newCardNo = newCardNo;
    }

    public CheckoutCounterView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }


    /**
     * `isRepayMode` must be set before `initView`, which reads it for the texts and for creating
     * the item handlers.
     */
    public CheckoutCounterView(Context context, boolean isRepayMode) {
        super(context);
        this.context = context;
        this.isRepayMode = isRepayMode;
        initView(context);
    }

    /**
     * Null until a load preselects a card or the user taps one. A reload resets it before choosing
     * again.
     */
    protected BankCardBean selectedBankCard;

    public BankCardBean getSelectedBankCard() {
        return selectedBankCard;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_checkout_counter_layout, this);
        totalAmountView = (TextView) this.findViewById(R.id.tv_total_amount);
        bankRecyclerView = (RecyclerView) this.findViewById(R.id.rv_bank);
        totalRepayView = (TextView) this.findViewById(R.id.tv_total_repay);
        repayButton = (TextView) this.findViewById(R.id.btn_repay);
        if (isRepayMode) {
            totalRepayView.setText("共需付款");
            repayButton.setText("确认付款");
        }
        RVUtils.initRecyclerView(bankRecyclerView);
        loadCards();

    }

    protected BankItem createBankItem() {
        if (isRepayMode)
            return new BankItem(false);
        else
            return new BankItem(true);

    }

    public void setTotalRepay(String totalRepay) {
        totalAmountView.setText(context.getString(R.string.amount_str, totalRepay));
    }


    /**
     * Has no loading indicator. On failure the previous list and selection remain.
     */
    public void loadCards() {
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler() {
            @Override
            public void onSuccess(String rspMsg, Object data) {
                handleSuccess(rspMsg, (CardListBean) data);
            }

            public void handleSuccess(String rspMsg, CardListBean data) {
                // Holds the eligible cards followed by a trailing `String` marker row, which is
                // why it is untyped.
                List list = new ArrayList();
                if (data != null && data.bankCardList != null) {
                    UserManager.getInstance().updateCards(data.bankCardList);
                    List<BankCardBean> bankCardBeans = UserManager.getInstance().getCards("1");
                    checkStates = new boolean[bankCardBeans.size()];
                    selectedBankCard = null;
                    for (int i = 0; i < bankCardBeans.size(); i++) {
                        BankCardBean bankCard = bankCardBeans.get(i);
                        if (!bankCard.isValidRepayCard)
                            continue;
                        // `pos` is taken before the card is appended, so it equals the card's
                        // adapter position. For cards A (invalid) and B (valid), B gets `pos` 0
                        // and `checkStates[0]`.
                        int pos = list.size();
                        // A matching `newCardNo` wins. If `newCardNo` is set but matches nothing,
                        // no card is preselected, because the default-card branch requires
                        // `newCardNo` to be empty.
                        if (!TextUtils.isEmpty(newCardNo) && newCardNo.equals(bankCard.cardNo)) {
                            checkStates[pos] = true;
                            selectedBankCard = bankCard;
                        } else {
                            checkStates[pos] = false;
                            if (bankCard.isDefaultCard == 1 && TextUtils.isEmpty(newCardNo)) {
                                checkStates[pos] = true;
                                selectedBankCard = bankCard;
                            }


                        }
                        if (bankCard.isValidRepayCard)
                            list.add(bankCard);
                    }
                    //添加银行卡
                    list.add(new String());
                    // The context is cast to `Activity`, so this view has to be built with an
                    // `Activity` context.
                    adapter = new CheckoutCounterAdapter((Activity) context, list);
                    bankRecyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFail(HttpResult result) {
                LogUtil.log(result.getCode());

            }
        }, ApiHelper.getBindCardApi().getBankCardList(null));
    }

    protected class CheckoutCounterAdapter extends BaseRvAdapter {
        public CheckoutCounterAdapter(Activity activity, List<Object> list) {
            super(activity, list);
        }

        @Override
        public Object getItemType(Object itemData) {
            // Returning the data itself lets `createItem` choose the handler by the data's class.
            return itemData;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            AdapterItem item;
            if (getItemType(type) instanceof BankCardBean)
                item = createBankItem();
            else {
                item = new AddBankItem();
            }
            return item;
        }
    }


    /**
     * An index of -1 leaves the states unchanged. Otherwise exactly one entry is set: index 2 on
     * four entries gives `[false, false, true, false]`.
     */
    public void setCheckState(int index) {
        if (index != -1)
            for (int i = 0; i < checkStates.length; i++) {
                checkStates[i] = i == index;
            }
    }

    protected class BankItem extends BaseItemHandler<BankCardBean> {
        ImageView iconView;
        TextView bankNameView;
        ImageView selectedIcon;
        boolean showDefaultTag;
        TextView defaultTagView;

        public BankItem(boolean showDefaultTag) {
            this.showDefaultTag = showDefaultTag;
        }

        @Override
        public void setupViews() {
            iconView = (ImageView) findView(R.id.iv_bank);
            bankNameView = (TextView) findView(com.za.gaiyou.R.id.tv_bank_name);
            selectedIcon = (ImageView) findView(R.id.iv_selected);
        }

        @Override
        protected void initViews() {
            defaultTagView = (TextView) findView(R.id.tv_def_card);
        }

        @Override
        protected void bindData(BankCardBean data, final int position) {
            Bitmap bitmap = BankImgManager.getInstance().getIcon2(data.bankCode);
            iconView.setImageBitmap(bitmap);
            String cardNo = data.cardNo;
            // Appends the last four digits in parentheses, for example a number ending in 1234
            // gives `"<bank>(1234)"`. An empty number is appended as is, which adds nothing.
            String nameTag = data.bankName.concat(!TextUtils.isEmpty(cardNo) ? "(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")" : cardNo);
            bankNameView.setText(nameTag);

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks only this row, redraws every row so the old checkmark clears, and
                    // records this row's card as the selection.
                    checkStates[position] = true;
                    setCheckState(position);
                    adapter.notifyDataSetChanged();
                    selectedBankCard = (BankCardBean) BankItem.this.data;
                }
            });
            // The default tag shows only outside repay mode and only for cards with
            // `isDefaultCard` equal to 1.
            if (showDefaultTag && ((BankCardBean) data).isDefaultCard == 1) {
                defaultTagView.setVisibility(VISIBLE);
            } else {
                defaultTagView.setVisibility(GONE);
            }
            if (checkStates[position]) {
                selectedIcon.setImageResource(R.drawable.ic_ticket_select);
            } else {
                selectedIcon.setImageBitmap(null);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_checkout_bank_card;
        }
    }

    class AddBankItem extends BaseItemHandler<String> {

        @Override
        public void setupViews() {

        }

        @Override
        protected void initViews() {
            getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the card entry screen restricted to type `"1"` with the add flag
                    // false, tagged by mode. The item's context must be a `BaseActivity` for the
                    // cast.
                    String tag = isRepayMode ? "tagFinance" : "tagXJD";
                    CapacityBankCardActivity.start((BaseActivity) AddBankItem.this.context, "1", false, tag);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_addcard;
        }

        @Override
        protected void bindData(String data, int position) {

        }
    }
}
