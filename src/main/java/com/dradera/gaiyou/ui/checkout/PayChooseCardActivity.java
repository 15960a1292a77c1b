/*
 * Lets the user pick a saved bank card for a checkout payment, or switch to adding a new one.
 * initContentViews reads the business type and the currently selected card from the intent, shows
 * any cards cached in UserManager at once, then refreshes them from the server through loadCards.
 * It also registers with EventBus, so a CommonEvent of type 9 triggers another refresh until
 * onDestroy unregisters it. The list runs: a spacer header, the card rows, a spacer footer, and an
 * add-card footer. Choosing a card returns its number to the caller under "selected_card".
 * Choosing the add row runs a credit check and closes this screen.
 */
package com.dradera.gaiyou.ui.checkout;

import android.app.Activity;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.widget.SplitView;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayChooseCardActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener
{

    private ListView            listView;
    /**
     * Starts from UserManager's cache for the business type and is replaced by each successful
     * server load. The adapter reads it directly, so null shows as an empty list.
     */
    private List<BankCardBean> cards;
    private Adapter             adapter;
    /**
     * Card number passed in by the caller; the row with the same number shows the check mark.
     */
    private String selectedCardNo;
    private String businessType;

    @Override
    protected void initContentViews()
    {
        // Selects both the cached cards and the server list in getCardList.
        this.businessType = getIntent().getStringExtra(LoanActivity.Companion.getKeyBusinessType());
        selectedCardNo = getIntent().getStringExtra("selected_card");
        listView = (ListView) findViewById(R.id.listview);
        cards = UserManager.getInstance().getCards(businessType);

        SplitView split = new SplitView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        split.setLayoutParams(params);
        split.setTopLineVisible(false);
        split.setBottomLineVisible(false);
        // Added as not selectable, so tapping it gives no item click. It still takes position 0,
        // which onItemClick subtracts.
        listView.addHeaderView(split, null, false);

        split = new SplitView(this);
        split.setLayoutParams(params);
        split.setTopLineVisible(false);
        split.setBottomLineVisible(false);
        // Also not selectable, so the only clickable row past the cards is the add row below.
        listView.addFooterView(split, null, false);

        View view = LayoutInflater.from(this).inflate(R.layout.item_choose_card_add, listView, false);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setText("使用新卡支付");
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addcard,0,0,0);
        txtTitle.setCompoundDrawablePadding(DeviceUtil.dpToPx(10));
        // Added with the default selectable setting, so tapping it reaches onItemClick at a
        // position past every card row.
        listView.addFooterView(view);
        listView.setOnItemClickListener(this);

        adapter = new Adapter();
        listView.setAdapter(adapter);

        loadCards();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadCards()
    {
        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        // The blocking loading indicator appears only when nothing is cached; with cached cards,
        // the refresh runs behind the rows already shown.
        if(this.cards == null)
            builder.setLoadingProgress(new LoadingProgress(this));
        new ApiHelper(builder).execute(new BusinessHandler<CardListBean>()
        {
            @Override
            public void onSuccess(String requestID, CardListBean response)
            {
                // Replaces the list wholesale; if the response holds no list, the adapter shows
                // zero rows.
                cards = response.bankCardList;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HttpResult failResult)
            {
                showToast(failResult.getMessage());
            }

        }, ApiHelper.getBindCardApi().getCardList(businessType, "SDM"));
    }

    @Subscribe
    public void onEvent(CommonEvent event)
    {
        // Only type 9 reloads; null events and other types are ignored.
        if(event != null && event.getType() == 9)
        {
            loadCards();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // the list starts with a header view
        int index = position - 1;
        // With three cards, positions 1 to 3 map to indexes 0 to 2. The add row sits at position 5
        // and gives index 4, which is at least getCount(), so it takes this branch.
        if(index >= adapter.getCount())
        {
            CreditUtil.getInstance().checkCreditStatus(this, new CreditCallBack()
            {
                @Override
                public void onSuccess()
                {
                    // Opened without a cardType extra, so that screen accepts any supported card
                    // kind.
                    launchActivity(PayCapacityBankCardActivity.class);
                }
            });
            // Runs at once, without waiting for the credit check callback, so this picker closes
            // either way and sets no result for the caller.
            finishActivity();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        Intent intent = new Intent();
        // Returns the chosen number under the same key the caller used to pass in the selection.
        intent.putExtra("selected_card", cards.get(index).cardNo);
        setResult(Activity.RESULT_OK, intent);
        finish();

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.common_listview;
    }

    @Override
    protected String getTitleText()
    {
        return "选择银行卡";
    }

    /**
     * Reads cards directly, so it shows whatever loadCards last stored. getItem and getItemId
     * carry no data; rows are found by index into cards.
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
        public View getView(int position, View contentView, ViewGroup parent)
        {
            // A new row is inflated on every call and the recycled view is ignored.
            contentView = LayoutInflater.from(PayChooseCardActivity.this).inflate(R.layout.item_choose_card, parent, false);
            ImageView imgLogo = (ImageView) contentView.findViewById(R.id.img_logo);
            TextView txtCardType = (TextView) contentView.findViewById(R.id.txt_card_type);
            TextView txtBankName = (TextView) contentView.findViewById(R.id.txt_bank_name);
            TextView txtCardNum = (TextView) contentView.findViewById(R.id.txt_card_num);
            View defaultCard = contentView.findViewById(R.id.view_default_card);
            View Check = contentView.findViewById(R.id.img_check);

            BankCardBean item = cards.get(position);
            imgLogo.setImageBitmap(BankImgManager.getInstance().getIcon2(item.bankCode));
            txtBankName.setText(item.bankName);

            String cardNo = item.cardNo;
            // Numbers longer than 10 characters show only their last four; a 16-digit number
            // ending in 1234 shows "(1234)". Shorter or empty numbers leave the layout's text.
            if(!TextUtils.isEmpty(cardNo) && cardNo.length() > 10)
            {
                txtCardNum.setText("(" + cardNo.substring(cardNo.length() - 4) + ")");
            }

            // A bankCardType of "1" is labelled debit; any other value, including null, is
            // labelled credit.
            if("1".equals(item.bankCardType))
            {
                txtCardType.setText("借记卡");
            }
            else
            {
                txtCardType.setText("信用卡");
            }

            // The default-card marker is hidden on every row.
            defaultCard.setVisibility(View.GONE);
            // item.cardNo must be non-null here, since equals is called on it.
            if(item.cardNo.equals(selectedCardNo))
            {
                Check.setVisibility(View.VISIBLE);
            }
            else
            {
                Check.setVisibility(View.GONE);
            }

            // The background follows the row's place among the cards. A lone card gets the single
            // style; otherwise the first, last and middle rows get top, bottom and center. With
            // two cards, row 0 is top and row 1 is bottom.
            if(getCount() == 1)
            {
                contentView.setBackgroundResource(R.drawable.common_single_item_bg);
            }
            else if(position == 0)
            {
                contentView.setBackgroundResource(R.drawable.common_top_item_bg);
            }
            else if(position == getCount() - 1)
            {
                contentView.setBackgroundResource(R.drawable.common_bottom_item_bg);
            }
            else
            {
                contentView.setBackgroundResource(R.drawable.common_center_item_bg);
            }

            return contentView;
        }
    }
}
