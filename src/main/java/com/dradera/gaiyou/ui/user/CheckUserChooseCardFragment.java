/*
 * Lists the user's debit cards and, when a row is tapped, asks the host CheckUserActivity to open
 * the detail form for that card. The cached UserInfoBean's list is shown at once while UserManager
 * fetches fresh user info; a successful fetch replaces the list and redraws the rows. The host
 * must be a CheckUserActivity and a BaseActivity, because both casts are made on it.
 */
package com.dradera.gaiyou.ui.user;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;

import java.util.List;

/**
 * @Description: 身份验证银行卡选择界面
 */
public class CheckUserChooseCardFragment extends BaseFragment {

    /**
     * Replaced as a whole, first from the cache and then by the refresh; a null list is treated as
     * empty by getCount.
     */
    private List<BankCardBean> bankCards;
    private ListView listView;
    private Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkuser_choosecard;
    }

    @Override
    protected void initViews() {

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // Without cached user info the host activity is closed and no list is built.
        if (userInfoBean == null) {
            finishActivity();
            return;
        }

        UserManager.getInstance().requestUserInfo((BaseActivity) getActivity(), new UserManager.UserInfoListener() {
            @Override
            public void success(UserInfoBean userInfo) {
                // On success the list is swapped and redrawn; on failure the cached list stays as
                // it is.
                bankCards = userInfo.getChannelDebitCardInfoList();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(HttpResult result) {

            }
        });

        bankCards = userInfoBean.getChannelDebitCardInfoList();

        listView = rootView.findViewById(R.id.listview);
        adapter = new Adapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FragmentActivity activity = getActivity();
                // The row position indexes bankCards directly, because the adapter's getItem
                // returns null.
                if (activity != null) {
                    ((CheckUserActivity) activity).showDetailFragment(bankCards.get(i));
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });

    }

    /**
     * Reads the outer bankCards on every call, so a new list only needs notifyDataSetChanged.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bankCards == null ? 0 : bankCards.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View children, ViewGroup viewGroup) {
            // A row is inflated on every call; the recycled view passed in is not reused.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_banklist, viewGroup, false);
            TextView item = view.findViewById(R.id.title);
            StringBuilder sb = new StringBuilder();
            sb.append(bankCards.get(i).bankName);
            BankCardBean card = bankCards.get(i);
            Bitmap bankSmal = BankImgManager.getInstance().getIcon2(card.bankCode);
            // When BankImgManager has no icon for the bank code, the image keeps its layout
            // default.
            if (bankSmal != null) {
                ImageView iv = view.findViewById(R.id.image);
                iv.setImageBitmap(bankSmal);
            }
            String bankNo = card.cardNo;
            // Numbers longer than five characters get their last four appended, e.g. "12345678"
            // gives "BankName(5678)"; empty or shorter numbers show the bank name alone.
            if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 5) {
                sb.append("(").append(bankNo.substring(bankNo.length() - 4)).append(")");
            }

            item.setText(sb.toString());

            // The background depends on position: one row gets the single-item shape; with three
            // rows the order is top, center, bottom.
            if (i == 0) {
                if (getCount() == 1) {
                    view.setBackgroundResource(R.drawable.common_single_item_bg);
                } else {
                    view.setBackgroundResource(R.drawable.common_top_item_bg);
                }
            } else if (i == getCount() - 1) {
                view.setBackgroundResource(R.drawable.common_bottom_item_bg);
            } else {
                view.setBackgroundResource(R.drawable.common_center_item_bg);
            }
            return view;
        }
    }

}
