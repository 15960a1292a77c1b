/*
 * Lists one side of an account's money flow, either income or expense, in pages of 20. initAdapter
 * reads the trade type and account number from the arguments and attaches an Adapter over the
 * shared records list, and initStickyHeader triggers the first lazyLoad. Each lazyLoad requests
 * page pageNo from getAccountFlow; the handler replaces records on page 1, appends to them on
 * later pages, and tells the list whether more pages remain. onRefresh resets to page 1 and
 * onLoadNextPage advances pageNo. A failed request steps pageNo back so the same page is asked for
 * again.
 */
package com.dradera.gaiyou.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.MarketAcctFlow;
import com.dradera.gaiyou.ui.common.LazyLoadListFragment;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TradeFragment extends LazyLoadListFragment {


    /**
     * Values stored under tradeTypeArg: TradeListActivity uses 1 for the income tab and 2 for the
     * expense tab.
     */
    public static int tradeTypeIncome=1;
    public static int tradeTypeExpense=2;
    public static String tradeTypeArg="trade_type";
    public static String accountNoArg="account_no";
    /**
     * detailRecordArg is also the intent extra key that TradeOutDetailActivity reads.
     */
    public static String detailRecordArg="detail_record_bean";

    /**
     * Sent to the server as the trade mode and read by the item views. "0" hides the status
     * column; "1" shows it and makes rows clickable.
     */
    private String tradeMode;//0收入1支出
    private String accountNo;
    private String bizType;
    private Adapter adapter;
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Backs the adapter directly, so changes here appear after notifyDataSetChanged.
     */
    private ArrayList<MarketAcctFlow.Record> records = new ArrayList<>();

    @Override
    protected void initAdapter() {
        Bundle args = getArguments();
        if (null != args) {
            // Only tradeTypeIncome maps to "0". Any other value, a missing key (getInt returns 0)
            // or missing arguments map to "1".
            if (args.getInt(tradeTypeArg) == tradeTypeIncome) {
                tradeMode = "0";
            } else {
                tradeMode = "1";
            }
        } else {
            tradeMode = "1";
        }
        accountNo=args.getString(accountNoArg);
        adapter = new TradeFragment.Adapter(this, records);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initStickyHeader() {
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested again. hasMore is passed to setShowLoading, so setting it to false
        // also turns off the full loading view for this request.
        loadingMore = true;
        hasMore = false;
        pageNo = 1;
        lazyLoad();
    }

    @Override
    public void onLoadNextPage() {
        super.onLoadNextPage();
        // Here too, hasMore false hides the full loading view. pageNo is advanced before the
        // request, so the handler appends the new rows.
        hasMore = false;
        loadingMore = false;
        pageNo++;
        recyclerView.loadMoreComplete();
        lazyLoad();
    }

    private void lazyLoad() {
        // Without an account number no request is made and the empty view is shown.
        if (TextUtils.isEmpty(accountNo)) {
            loadingLayout.showEmpty("暂无记录", R.drawable.ic_no_data);
            return;
        }
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{loadingLayout}).setShowLoading(hasMore));
        apiHelper.execute(new BusinessHandler() {
            @Override
            public void onSuccess(String tag, Object data) {
                handleFlow(tag, (MarketAcctFlow) data);
            }

            public void handleFlow(String tag, MarketAcctFlow response) {
                refreshLayout.setRefreshing(false);
                // The empty view appears only for a first page with nothing on screen and nothing
                // returned. An empty first page during a refresh with rows present clears them in
                // the else branch below instead.
                if (pageNo == 1 && adapter.getItems().size() == 0 && (response.flowList == null || response.flowList.isEmpty())) {
                    loadingLayout.showEmpty("暂无记录", R.drawable.ic_no_data);
                    return;
                }
                if (null != response.flowList && response.flowList.size() > 0) {
                    if (pageNo == 1) {
                        records.clear();
                    }
                    records.addAll(response.flowList);
                    // A page shorter than pageSize is the last one: 20 rows means more may follow,
                    // while 13 rows shows the no-more footer.
                    if (response.flowList.size() < pageSize) {
                        recyclerView.showNoMore();
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    // An empty later page keeps the rows already shown and only marks the end.
                    if (pageNo == 1) {
                        records.clear();
                    }
                    recyclerView.showNoMore();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HttpResult result) {
                refreshLayout.setRefreshing(false);
                // Stepping back keeps pageNo on the last page that loaded, so the next load-more
                // asks for the failed page again.
                if (pageNo > 1) {
                    pageNo--;
                }
                showToast(result.getMessage());
            }
        }, ApiHelper.getMarketingApi().getAccountFlow(accountNo, tradeMode, bizType, "1", pageNo, pageSize));
    }

    class Adapter extends BaseRvAdapter<MarketAcctFlow.Record> {

        /**
         * Takes the hosting fragment, even though the parameter is named activity.
         */
        public Adapter(Fragment activity, List<MarketAcctFlow.Record> list) {
            super(activity, list);
        }

        @NonNull
        @Override
        public AdapterItem<MarketAcctFlow.Record> createItem(Object type) {
            return new Item();
        }


        class Item extends BaseItemHandler<MarketAcctFlow.Record> {
            private TextView nameView;
            private TextView moneyView;
            private TextView dateView;
            private TextView stateView;

            @Override
            public void setupViews() {
                nameView = (TextView) findView(R.id.tv_name);
                moneyView = (TextView) findView(R.id.tv_money);
                dateView = (TextView) findView(R.id.tv_trade_date);
                stateView = (TextView) findView(R.id.tv_state);
            }

            @Override
            public int getLayoutId() {
                return R.layout.withdraw_list_item_trade;
            }

            @Override
            protected void initViews(){
                // Only expense rows ("1") open TradeOutDetailActivity. The record is passed as a
                // Parcelable, so MarketAcctFlow.Record must implement Parcelable or the cast
                // fails.
                if ("1".equals(tradeMode)){
                    getItemView().setOnClickListener(new View.OnClickListener(){
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent=new Intent(activity, TradeOutDetailActivity.class);
                            intent.putExtra(detailRecordArg,(Parcelable) data);
                            startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            @Override
            protected void bindData(MarketAcctFlow.Record item, int position) {
                // The last row gets a plain white background and every other row gets the center
                // item drawable.
                if (position == records.size() - 1)
                    itemView.setBackgroundColor(getResources().getColor(R.color.white));
                else
                    itemView.setBackgroundResource(R.drawable.common_center_item_bg);

                nameView.setText(item.flowBizType);
                // Amounts with more than two decimals are rounded half up to two places.
                if (null != item.flowAmt)
                    moneyView.setText(item.flowAmt.setScale(2, RoundingMode.HALF_UP).toString() + "元");
                else
                    moneyView.setText("");
                dateView.setText(item.tradeDate);
                // Income rows hide the status. Expense rows show status "110" as 成功 (success) in
                // black and "130" as 失败 (failure) in gray; any other value, including null, shows
                // as 处理中 (processing) in yellow.
                if ("0".equals(tradeMode)) {
                    stateView.setVisibility(View.GONE);
                } else {
                    stateView.setVisibility(View.VISIBLE);
                    if ("110".equals(item.tradeStatus)) {
                        stateView.setText("成功");
                        stateView.setTextColor(getResources().getColor(R.color.base_text_black));
                    } else if ("130".equals(item.tradeStatus)) {
                        stateView.setText("失败");
                        stateView.setTextColor(getResources().getColor(R.color.base_text_gray));
                    } else {
                        stateView.setText("处理中");
                        stateView.setTextColor(getResources().getColor(R.color.base_text_yellow));
                    }
                }
            }
        }
    }
}
