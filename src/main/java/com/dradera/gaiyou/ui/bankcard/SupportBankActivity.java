/*
 * Hosts two SupportBankFragment pages in a tabbed ViewPager, titled debit card and credit card and
 * built for card types "1" and "2". Both pages get the same key_business_type extra.
 */
package com.dradera.gaiyou.ui.bankcard;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityLoanSupportBankBinding;

import java.util.ArrayList;
import java.util.List;

public class SupportBankActivity extends BaseDataBindingActivity {
    ActivityLoanSupportBankBinding binding;
    private TabLayout tabLayout;
    private TabAdapter tabAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_support_bank;
    }

    @Override
    protected void initView() {
        binding = (ActivityLoanSupportBankBinding) dataBinding;
        tabLayout = binding.tabLayout;
        String businessType = getIntent().getStringExtra("key_business_type");
        fragments.add(SupportBankFragment.newInstance("1",businessType));
        fragments.add(SupportBankFragment.newInstance("2",businessType));
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        binding.container.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(binding.container);

        // Any non-empty key_card_type other than "1" opens the credit tab, so "2" selects tab 1. A
        // missing extra or "1" stays on the debit tab.
        String type = getIntent().getStringExtra("key_card_type");
        if(!TextUtils.isEmpty(type) && !type.equals("1") ){
            tabLayout.getTabAt(1).select();
        }
    }

    /**
     * The page count comes from titles, so titles and fragments must have the same length. getItem
     * returns the prebuilt fragments by index.
     */
    class TabAdapter extends FragmentPagerAdapter {
        private String[] titles = {"借记卡","信用卡"};

        public TabAdapter(FragmentManager fm) {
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
