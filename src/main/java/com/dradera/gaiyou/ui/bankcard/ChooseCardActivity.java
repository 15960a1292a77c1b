/*
 * Shows the user's bank cards for one loan type and hands the chosen card number back to the
 * caller as the activity result. initContentViews reads the intent extras and builds the list with
 * its header and footers. It shows the cards already held by UserManager, then refreshes them from
 * the server through loadCards. The adapter renders from the shared cards field. Tapping the add
 * footer starts a card-binding flow. Tapping a card either returns it at once or, when opened from
 * the loan flow with no default debit card, first makes it the default or opens the debit-binding
 * screen. EventBus registration made in initContentViews is undone in onDestroy.
 */
package com.dradera.gaiyou.ui.bankcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.DateFormatUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.ui.credit.CreditBindCardActivity;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.ui.loan.LoanConstans;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.widget.SplitView;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCardActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener
{
    private ListView       listView;
    private Adapter        adapter;
    /**
     * Cards of the current loan type as filtered by UserManager; null when nothing is cached yet,
     * which makes loadCards show a progress indicator and the adapter report zero rows.
     */
    private List<BankCardBean> cards;
    private String         selectedCardNo;
    private String         loanType;
    /**
     * Set to true by getView when a rendered row is a default debit card, and never reset to
     * false, so its value depends on which rows have been drawn.
     */
    private boolean        hasDefaultCard;
    /**
     * When this equals the loan-flow key, card taps go through the default-card check and any
     * CommonEvent closes the page.
     */
    String                 sourceType;

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.common_listview;
    }

    @Override
    protected void initContentViews()
    {
        loanType = getIntent().getStringExtra(LoanActivity.Companion.getLoanTypeKey());
        selectedCardNo = getIntent().getStringExtra("selected_card");
        sourceType = getIntent().getStringExtra(LoanConstans.Companion.getFromKey());
        String scheme = getIntent().getDataString();
        // The deep link forces the credit type "2". Otherwise the intent extra is used, falling
        // back to the debit type "1" when it is empty.
        if (!TextUtils.isEmpty(scheme) && "zldd://loanCredit".equals(scheme))
        {
            loanType = "2";
        }
        else
        {
            loanType = getIntent().getStringExtra(LoanActivity.Companion.getLoanTypeKey());
            if (TextUtils.isEmpty(loanType))
                loanType = "1";
        }
        listView = findViewById(R.id.listview);
        cards = UserManager.getInstance().getCards(loanType);
        SplitView splitView = new SplitView(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        splitView.setLayoutParams(layoutParams);
        splitView.setTopLineVisible(false);
        splitView.setBottomLineVisible(false);
        // The header spacer is not selectable and is the only header, which is why onItemClick
        // subtracts one from the position.
        listView.addHeaderView(splitView, null, false);
        SplitView splitView2 = new SplitView(this);
        splitView2.setLayoutParams(layoutParams);
        splitView2.setTopLineVisible(false);
        splitView2.setBottomLineVisible(false);
        // Footer order is the spacer, then the add row, then the optional credit footer. With n
        // cards the add row sits at list position n + 2, so onItemClick sees p == n for it.
        listView.addFooterView(splitView2, null, false);
        View footer = LayoutInflater.from(this).inflate(R.layout.item_choose_card_add, listView, false);
        TextView txtTitle = footer.findViewById(R.id.txt_title);
        // Any loan type other than "1" gets the add-credit-card label.
        String sTitle = loanType.equals("1") ? "增加借记卡" : "增加信用卡";
        txtTitle.setText(sTitle);
        listView.addFooterView(footer);
        if ("2".equals(loanType))
        {
            View creditFooter = LayoutInflater.from(this).inflate(R.layout.footer_choose_credit_card_list, listView, false);
            listView.addFooterView(creditFooter, null, false);
        }
        listView.setOnItemClickListener(this);
        // The adapter must exist before loadCards runs, because its success callback calls
        // notifyDataSetChanged on it.
        listView.setAdapter(adapter = new Adapter());

        loadCards();
        EventBus.getDefault().register(this);

    }

    /**
     * The bind-card extra takes precedence over the select-card extra, and only the bind mode
     * installs the back-key help dialog. In the default mode, only the debit title is also
     * recorded as the page name.
     */
    @Override
    protected String getTitleText()
    {
        boolean bindCard = getIntent().getBooleanExtra("key_extra_bind_card_bean", false);
        boolean selectCard = getIntent().getBooleanExtra("key_extra_selected_card_bean", false);
        if (bindCard)
        {
            setupBackDialog();
            return "绑定银行卡";
        }
        else if (selectCard)
        {
            return "选择银行卡";
        }
        else
        {
            if ("1".equals(loanType))
            {
                String text = "放款借记卡";
                setPageName(text);
                return text;
            }
            else
            {
                return getResources().getString(R.string.loan_to_credit_title);
            }
        }

    }

    private void setupBackDialog()//配置返回键弹窗
    {
        setOnBackListener(new OnBackListener()
        {
            @Override
            public void onBack()
            {
                //此处可选性弹窗 : 在绑卡流程中弹.
                AlertDialogUtil.getInstance().showHelpDialog(ChooseCardActivity.this);
            }
        });
    }

    /**
     * A progress indicator is attached only when there is no cached list, so a refresh over cached
     * cards runs silently. On success the full card list replaces UserManager's copy and is
     * filtered again by loanType before the list redraws. A failure only shows the server message.
     */
    private void loadCards()
    {
        BaseApiHelper.Builder authBuilder = new BaseApiHelper.Builder();
        if (cards == null)
        {
            LoadingProgress loadingProgress = new LoadingProgress(ChooseCardActivity.this);
            authBuilder.setLoadingProgress(loadingProgress);

        }
        ApiHelper authApi = new ApiHelper(authBuilder);
        authApi.enqueue(new BusinessHandler(){
            @Override
            public void onSuccess(String type, Object result)
            {
                CardListBean cardResult = (CardListBean) result;
                UserManager.getInstance().updateCards(cardResult.bankCardList);
                cards = UserManager.getInstance().getCards(loanType);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HttpResult result)
            {
                showToast(result.getMessage());
            }
        }, ApiHelper.getBindCardApi().queryCardList(""));

    }

    /**
     * Type 9 reloads the cards. Separately, when the page came from the loan flow, every event of
     * any type closes it, even right after a reload was started.
     */
    @Subscribe
    public void onEvent(CommonEvent event)
    {
        if (event != null && event.getType() == 9)
        {
            loadCards();
        }
        if (TextUtils.equals(sourceType, LoanConstans.Companion.getFromLoanKey()))
        {
            closePage();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: with 3 cards, tapping the add row at position 4 gives p = 3, which is at least
     * getCount(), so it takes the add branch. Card rows at positions 1 to 3 map to indexes 0 to 2.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {
        // the list has one header view, so shift the position to the card index
        final int p = position - 1;
        if (p >= adapter.getCount())
        {
            // When a card binding is pending, the capacity binding screen opens with the intent's
            // business type, or "tagXJD" when none was given. Otherwise the credit binding screen
            // opens and this page closes.
            if (CreditUtil.getInstance().isBindCardPending())
            {
                String type = getIntent().getStringExtra("key_extra_business_type");
                if (TextUtils.isEmpty(type))
                {
                    CapacityBankCardActivity.start(ChooseCardActivity.this, loanType, true, "tagXJD");
                }
                else
                {
                    CapacityBankCardActivity.start(ChooseCardActivity.this, loanType, true, type);
                }

            }
            else
            {
                openActivity(CreditBindCardActivity.class);
                closePage();
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        if (TextUtils.equals(sourceType, LoanConstans.Companion.getFromLoanKey()))
        {
            // Once a default debit card has been drawn, a tapped card is returned directly.
            // Without one, the tapped card must first become the default.
            if (hasDefaultCard)
            {
                selectCard(p);
            }
            else
            {
                BankCardBean card = cards.get(p);
                // An authorised card is made the default by a server request and is returned only
                // after that succeeds. Any other card goes to the debit-binding screen with its
                // bank, number and phone prefilled.
                if (card.isAuthCard())
                {
                    Map<String, Object> params = new HashMap<>();
                    if (card.phoneNo != null)
                    {
                        params.put("mobile", card.phoneNo);
                    }
                    params.put("cardNo", card.cardNo);
                    params.put("cardType", "1");
                    params.put("bizType", "2");
                    // Each request gets a fresh random apply number and the current time as its
                    // apply date.
                    params.put("applyNo", UUID.randomUUID());
                    params.put("applyDate", DateFormatUtil.getCurrentTime());
                    params.put("isDefaultCard", true);
                    BaseApiHelper.Builder authBuilder = new BaseApiHelper.Builder();
                    LoadingProgress loadingProgress = new LoadingProgress(ChooseCardActivity.this);
                    authBuilder.setLoadingProgress(loadingProgress);
                    ApiHelper authApi = new ApiHelper(authBuilder);
                    authApi.enqueue(new BusinessHandler() {
                        @Override
                        public void onSuccess(String type, Object result)
                        {
                            selectCard(p);
                        }

                        @Override
                        public void onFail(HttpResult result)
                        {
                            showToast(result.getMessage());
                        }
                    }, ApiHelper.getBindCardApi().setDefaultCard(params));
                }
                else
                {
                    BindDebitCardActivity.start(ChooseCardActivity.this, card.bankName, card.cardNo, card.phoneNo, true, "tagXJD", sourceType);
                }

            }
        }
        else
        {

            // Outside the loan flow every card tap returns the card without any server call.
            selectCard(p);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * The card number goes back under the same "selected_card" key that initContentViews reads, so
     * the caller can pass the previous choice in again to have it checked.
     */
    private void selectCard(int position)
    {
        Intent data = new Intent();
        data.putExtra("selected_card", cards.get(position).cardNo);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the activity's cards field directly. Each call to getView inflates a new row rather
     * than reusing convertView.
     */
    class Adapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return cards != null ? cards.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View item = LayoutInflater.from(ChooseCardActivity.this).inflate(R.layout.item_choose_card, parent, false);
            ImageView imgLogo = item.findViewById(R.id.img_logo);
            TextView txtBankName = item.findViewById(R.id.txt_bank_name);
            TextView txtCardType = item.findViewById(R.id.txt_card_type);
            TextView txtCardNo = item.findViewById(R.id.txt_card_num);
            TextView tv_default_card = item.findViewById(R.id.tv_default_card);
            View view_default_card = item.findViewById(R.id.view_default_card);
            ImageView imgCheck = item.findViewById(R.id.img_check);
            // The XGD variant swaps in its own colours for the default badge and the check mark.
            if (UserManager.getInstance().isXGD())
            {
                tv_default_card.setTextColor(getResources().getColor(R.color.common_xgd_text));
                view_default_card.setBackgroundResource(R.drawable.shape_xgd_coner_fff5f2);
                imgCheck.setImageResource(R.drawable.ic_item_selected_xgd);
            }
            BankCardBean bean = cards.get(position);
            imgLogo.setImageBitmap(BankImgManager.getInstance().getIcon2(bean.bankCode));
            txtBankName.setText(bean.bankName);
            String accountNo = bean.cardNo;
            // Only numbers longer than ten characters show their last four digits, e.g. a 16-digit
            // number shows "(" plus its final four digits plus ")". Shorter or empty numbers leave
            // the field as the layout set it.
            if (!TextUtils.isEmpty(accountNo) && accountNo.length() > 10)
            {
                txtCardNo.setText("(" + accountNo.substring(accountNo.length() - 4) + ")");
            }
            // The default badge appears only on debit cards (type "1") flagged as default. Default
            // credit cards get no badge and do not set hasDefaultCard.
            if (bean.isDefaultCard == 1 && "1".equals(bean.bankCardType))
            {
                hasDefaultCard = true;
                view_default_card.setVisibility(View.VISIBLE);
            }
            else
            {
                view_default_card.setVisibility(View.GONE);
            }
            if ("1".equals(bean.bankCardType))
            {
                txtCardType.setText("借记卡");
            }
            else
            {
                txtCardType.setText("信用卡");
            }
            // The check mark appears on the card matching the number passed in through
            // "selected_card".
            if (bean.cardNo.equals(selectedCardNo))
            {
                imgCheck.setVisibility(View.VISIBLE);
            }
            else
            {
                imgCheck.setVisibility(View.GONE);
            }
            // The background follows the row's place in the group: a single card gets the single
            // shape, otherwise the first row is top, the last is bottom and the rest are center.
            if (getCount() == 1)
            {
                item.setBackgroundResource(R.drawable.common_single_item_bg);
            }
            else
            {
                if (position == 0)
                {
                    item.setBackgroundResource(R.drawable.common_top_item_bg);
                }
                else if (position == getCount() - 1)
                {
                    item.setBackgroundResource(R.drawable.common_bottom_item_bg);
                }
                else
                {
                    item.setBackgroundResource(R.drawable.common_center_item_bg);
                }
            }
            return item;
        }
    }

}
