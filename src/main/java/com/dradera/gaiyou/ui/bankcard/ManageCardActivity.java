/*
 * Shows the user's bound bank cards and lets them add a card, unbind one or change the default
 * card. initView starts from the cards cached in UserManager, then loadCards fetches the server
 * list, rebuilds the adapter and writes the list back to the cache. A successful unbind, a
 * default-card change and a matching EventBus event each call loadCards again to refresh the list.
 * Row taps go through onItemClick, which skips the footer row, the default card and a single-card
 * list before offering an action sheet.
 */
package com.dradera.gaiyou.ui.bankcard;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.DateFormatUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseListAdapter;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.adapter.item.BankCardItem;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.widget.ActionSheetDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManageCardActivity extends BaseDataBindingActivity implements AdapterView.OnItemClickListener, ZATitleBarView.OnTitleClickListener {

    private ListView listView;
    private Adapter adapter;
    /**
     * Starts as the cached copy, is replaced by each successful loadCards, and is indexed by list
     * position in onItemClick.
     */
    private List<BankCardBean> cards;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_managecard;
    }

    @Override
    protected void initView() {
        // A null result means nothing is cached yet, which makes loadCards show a blocking
        // progress dialog.
        cards = UserManager.getInstance().getCards(null);
        listView = findViewById(R.id.listview);
        emptyView = findViewById(R.id.cont_empty);
        // The footer is added before loadCards sets any adapter, since older ListView versions
        // reject addFooterView after setAdapter.
        initFooterView();
        listView.setOnItemClickListener(this);
        setOnTitleClickListener(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadCards();
        final View btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                openAddCard();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The add button is shown only when a profile exists with both a certificate number and a
        // user name.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if(userInfo == null || TextUtils.isEmpty(userInfo.getCertNo()) || TextUtils.isEmpty(userInfo.getUserName())){
            btnAdd.setVisibility(View.GONE);
        }else{
            btnAdd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the list footer with the debit-card add row hidden, leaving only the credit-card
     * link, which opens the URL from URLManager.
     */
    private void initFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_huadian_manage_card, null);
        RelativeLayout rlAddDebitCard = (RelativeLayout) footerView.findViewById(R.id.rl_add_debit_card);
        TextView tvAddCreditCard = (TextView) footerView.findViewById(R.id.tv_add_credit_card);
        rlAddDebitCard.setVisibility(View.GONE);
        tvAddCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUrl(URLManager.getAddCreditCard());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listView.addFooterView(footerView);
    }

    /**
     * Only events of type 9 trigger a reload; null events and other types are ignored.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event != null && event.getType() == 9) {
            loadCards();
        }
    }

    /**
     * A progress dialog is attached only when there is no list yet, so a refresh over a visible
     * list runs silently. On success a null or empty list shows the placeholder and hides the
     * title bar's right button, a new adapter replaces the old one, and UserManager's cache is
     * updated. On failure the server message is toasted and the current list stays.
     */
    private void loadCards() {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        if (cards == null) {
            builder.setLoadingProgress(new LoadingProgress(ManageCardActivity.this));
        }
        new ApiHelper(builder).execute(new BusinessHandler<CardListBean>() {
            @Override
            public void onSuccess(String businessTag, CardListBean bean) {
                cards = bean.bankCardList;
                if (cards == null || cards.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    titleLayout.getTitleBarView().setRight1Visible(false);
                } else {
                    emptyView.setVisibility(View.GONE);
                    titleLayout.getTitleBarView().setRight1Visible(true);
                }
                adapter = new Adapter(cards, 1);
                listView.setAdapter(adapter);
                UserManager.getInstance().updateCards(bean.bankCardList);
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
            }
        }, ApiHelper.getService().getCardList(""));
    }

    /**
     * Each request sends a fresh random applyNo and the current time as applyDate, and sends
     * mobile only when the card has a phone number. The list is reloaded on success.
     */
    private void setDefaultCard(final BankCardBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        if (bean.phoneNo != null) {
            params.put("mobile", bean.phoneNo);
        }
        params.put("cardNo", bean.cardNo);
        params.put("bizType", "2");
        params.put("applyNo", UUID.randomUUID());
        params.put("applyDate", DateFormatUtil.getCurrentTime());
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(ManageCardActivity.this))).execute(new BusinessHandler() {
            @Override
            public void onSuccess(String businessTag, Object bean) {
                loadCards();
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
            }
        }, ApiHelper.getService().setDefaultCard(params));
    }

    /**
     * The dialog asks whether to unbind this card, and only confirming calls unbindCard.
     */
    private void confirmUnbind(final BankCardBean bean) {
        showConfirmDialog(null, "是否要解绑此卡", "确定", "取消", true, new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                unbindCard(bean);
            }
        });
    }

    /**
     * Card type "1" uses the debit unbind endpoint and every other value uses the credit one. Both
     * reload the list on success.
     */
    private void unbindCard(BankCardBean bean) {
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
        if ("1".equals(bean.bankCardType)) {
            helper.execute(new BusinessHandler<String>() {
                @Override
                public void onSuccess(String businessTag, String bean) {
                    loadCards();
                }

                @Override
                public void onFail(HttpResult result) {
                    showToast(result.getMessage());
                }
            }, ApiHelper.getService().unbindDebitCard(bean.cardNo));
        } else {
            helper.execute(new BusinessHandler<String>() {
                @Override
                public void onSuccess(String businessTag, String bean) {
                    loadCards();
                }

                @Override
                public void onFail(HttpResult result) {
                    showToast(result.getMessage());
                }
            }, ApiHelper.getService().unbindCreditCard(bean.cardNo));
        }

    }

    /**
     * Returns false because registration is done by hand in initView and onDestroy.
     */
    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Positions at or past cards.size() belong to the footer: with three cards, the footer is at
     * position 3 and returns early. The default card gets a toast and no menu, and a one-card list
     * gets no menu. Every exit reports the click to analytics.
     */
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (cards == null || position >= cards.size()) {
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            return;
        }
        final BankCardBean bean = cards.get(position);
        if (bean.isDefaultCard == 1) {
            showToast("默认银行卡不可操作");
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            return;
        }
        if (cards.size() == 1) {
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this).build().setCancelable(true).setCanceledOnTouchOutside(true);
        // Change-default is offered only while CreditUtil reports a pending bind and the card is
        // type "1". It asks for a second confirmation, warning that repayments will then be
        // debited from the new default card.
        if (CreditUtil.getInstance().isBindCardPending() && "1".equals(bean.bankCardType)) {
            dialog.addTextItem("更换默认银行卡", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    showConfirmDialog("更换默认银行卡", "更换后，将在还款日自动从新的默认卡扣款", "继续更换", "取消", true, new BaseActivity.EnsureListener() {
                        @Override
                        public void onEnsure() {
                            setDefaultCard(bean);
                        }
                    });
                }
            });
        }
        dialog.addTextItem("解绑银行卡", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int index) {
                confirmUnbind(bean);
            }
        }).show();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);

    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition viewPosition) {
        openAddCard();
    }

    /**
     * Opens CapacityBankCardActivity with "tagXJD" while a bind is pending, otherwise with
     * "tagSF". Both the add button and the title bar's right action use this.
     */
    private void openAddCard() {
        if (CreditUtil.getInstance().isBindCardPending()) {
            CapacityBankCardActivity.start(ManageCardActivity.this, null, true, "tagXJD");
        } else {
            CapacityBankCardActivity.start(ManageCardActivity.this, null, true, "tagSF");
        }

    }

    /**
     * createItem returns a BankCardItem for every row, whatever its type.
     */
    class Adapter extends BaseListAdapter {

        public Adapter(@Nullable List datas, int layoutId) {
            super(datas, layoutId);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new BankCardItem();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
