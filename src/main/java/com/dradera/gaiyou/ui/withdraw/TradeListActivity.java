/*
 * Shows two tabs of account flow for one account, income first and expense second. start passes
 * the account number as an "accountNo" extra. initContentViews builds one TradeFragment per tab,
 * giving each the trade type and account number as arguments, and holds both in fragments. It then
 * hands them to a TabAdapter on the view pager, and the tab layout follows the pager for its
 * titles.
 */
package com.dradera.gaiyou.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.WithdrawActivityTradelistBinding;

import java.util.ArrayList;
import java.util.List;

/*
         零钱包明细
*/

public class TradeListActivity extends BaseToolBarActivity {

    private WithdrawActivityTradelistBinding tradeListBinding;

    /**
     * Order matters: index 0 is income and index 1 is expense, matching tabTitles in TabAdapter.
     */
    private List<TradeFragment> fragments = new ArrayList<>();

    public static void start(BaseActivity activity, String accountNo) {
        Intent intent = new Intent(activity, TradeListActivity.class);
        intent.putExtra("accountNo", accountNo);
        activity.launchActivity(intent);
    }

    @Override
    protected void initContentViews() {
        tradeListBinding = (WithdrawActivityTradelistBinding) this.binding;
        // May be null if the extra is absent; TradeFragment then shows its empty state without
        // making a request.
        String accountNo = getIntent().getStringExtra("accountNo");
        TradeFragment incomeFragment = new TradeFragment();
        Bundle incomeArgs = new Bundle();
        incomeArgs.putInt(TradeFragment.tradeTypeArg, TradeFragment.tradeTypeIncome);
        incomeArgs.putString(TradeFragment.accountNoArg, accountNo);
        incomeFragment.setArguments(incomeArgs);

        fragments.add(incomeFragment);
        TradeFragment expenseFragment = new TradeFragment();
        Bundle expenseArgs = new Bundle();
        expenseArgs.putInt(TradeFragment.tradeTypeArg, TradeFragment.tradeTypeExpense);
        expenseArgs.putString(TradeFragment.accountNoArg, accountNo);
        expenseFragment.setArguments(expenseArgs);
        fragments.add(expenseFragment);
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // viewpager加载adapter
        tradeListBinding.vpMain.setAdapter(adapter);
        // TabLayout加载viewpager
        tradeListBinding.tabLayout.setupWithViewPager(tradeListBinding.vpMain);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.withdraw_activity_tradelist;
    }

    @Override
    protected String getTitleText() {
        return "零钱包明细";
    }

    /**
     * getCount comes from tabTitles, so tabTitles and fragments must stay the same length. getItem
     * returns the prebuilt fragment at that index rather than creating a new one.
     */
    class TabAdapter extends FragmentPagerAdapter {

        private String[] tabTitles = new String[]{"收入", "支出"};

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
