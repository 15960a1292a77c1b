/*
 * Hosts a two-tab pager of loan records and repayment records. The tabs are wired to the ViewPager
 * through MessageTabAdapter. Both the title bar's left button and the back listener open
 * MainActivity and finish this screen.
 */
package com.dradera.gaiyou.ui.trading;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityTradingRecordLayoutBinding;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.ArrayList;
import java.util.List;

//借还记录
public class TradingRecordActivity extends BaseToolBarActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {

    ActivityTradingRecordLayoutBinding tradingRecordBinding;
    private TabLayout tabLayout;
    private MessageTabAdapter tabAdapter;
    /**
     * Fragment order must match the adapter's titles: index 0 is loan records and index 1 is
     * repayment records.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initContentViews() {
        tradingRecordBinding = (ActivityTradingRecordLayoutBinding) binding;
        tabLayout = tradingRecordBinding.tabLayout;
        // The fragments are added before the adapter is attached, so getItem can index them as
        // soon as the pager asks.
        fragments.add(LoanRecordFragment.newInstance());
        fragments.add(RepayRecordFragment.newInstance());
        tabAdapter = new MessageTabAdapter(getSupportFragmentManager());
        tradingRecordBinding.container.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(tradingRecordBinding.container);
        setTitleClickListener(this);
        // Back behaves like the left title button: it returns to MainActivity and closes this
        // screen.
        setBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                navigateTo(MainActivity.class);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLeftClick() {
        navigateTo(MainActivity.class);
        finish();
        return true;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition view) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_trading_record_layout;
    }

    @Override
    protected String getTitleText() {
        return "借还记录";
    }

    /**
     * getCount uses the titles length, which is 2 and matches the two fragments added in
     * initContentViews. Each position indexes both arrays.
     */
    class MessageTabAdapter extends FragmentPagerAdapter {
        private String[] titles = {"借款记录", "还款记录"};


        public MessageTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
