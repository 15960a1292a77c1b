/*
 * Shows the user's investment summary above two tabbed lists of their investments, ongoing and
 * ended. initViews sets up the app-bar fade and builds one MyFinanceListFragment per status. It
 * binds them through MyFinanceTabAdapter to the ViewPager and TabLayout, then requests the
 * summary. The summary handler parses a JSON string and fills the principal and earnings views,
 * which stay unchanged when the request or the parsing fails. The header info block fades from
 * opaque to transparent as the app bar collapses.
 */
package com.dradera.gaiyou.ui.finance;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityMyFinanceLayoutBinding;
import com.dradera.gaiyou.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyFinanceActivity extends BaseDataBindingActivity {
    /**
     * Typed view of dataBinding; setupAppBar and both callbacks read it, so it is assigned first
     * in initViews.
     */
    ActivityMyFinanceLayoutBinding binding;

    private TabLayout tabLayout;
    /**
     * Index order must match the adapter's titles: 0 is ONGOING under "投资中", 1 is END under "已结束".
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyFinanceTabAdapter tabAdapter;

    /**
     * Starts at -1, outside the 0 to 1 range of computed values, so the first offset callback
     * always applies an alpha.
     */
    private double scrollAlpha = -1;//上次设置的透明度,用来实现头部渐变

    @Override
    protected void initViews() {
        binding = (ActivityMyFinanceLayoutBinding) dataBinding;
        tabLayout = binding.tabLayout;
        setupAppBar();

        // Each status string becomes the fragment's investStatus request parameter.
        fragments.add(MyFinanceListFragment.newInstance("ONGOING"));
        fragments.add(MyFinanceListFragment.newInstance("END"));

        tabAdapter = new MyFinanceTabAdapter(getSupportFragmentManager());
        binding.container.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(binding.container);

        loadSummary();
    }

    private void loadSummary() {
        Map<String, Object> params = new HashMap<>();
        params.put("partnerNo", "NYDDLC");
        ApiHelper apiHelper = new ApiHelper();
        apiHelper.execute(new BusinessHandler() {
            @Override
            public void onSuccess(String tag, Object object) {
                handleSummary(tag, (String) object);
            }

            @Override
            public void onFail(HttpResult result) {

            }

            public void handleSummary(String tag, String rspData) {
                JSONObject object = null;
                try {
                    // A reply that is not valid JSON throws here and is caught below, leaving the
                    // views as they were.
                    object = new JSONObject(rspData);

                    // 字段缺失时抛出异常,不更新显示
                    new BigDecimal(object.optDouble("investedPrin"));
                    // optDouble returns NaN for a missing key, and the BigDecimal constructor
                    // rejects NaN with NumberFormatException; the values at 295 and 298 are built
                    // only for that check and are not shown.
                    BigDecimal gainingPrin = new BigDecimal(object.optDouble("investingPrin"));
                    BigDecimal gainedInt = new BigDecimal(object.optDouble("gainedInt"));
                    new BigDecimal(object.optDouble("gainingInt"));

                    // investingPrin goes to the amount view and gainedInt to the yield view, each
                    // formatted to two decimal places.
                    binding.tvFinanceAmount.setText(BigDecimalUtil.formatDecimal(gainingPrin, 2));
                    binding.tvYield.setText(BigDecimalUtil.formatDecimal(gainedInt, 2));
                } catch (Exception e) {

                }
            }
        }, ApiHelper.getInvestApi().getInvestSummary(params));
    }

    private void setupAppBar() {
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i runs from 0 (expanded) down to minus the scroll range. With a range
                // of 200, an offset of -100 gives 1 - 100/200 = 0.5, and an offset of -200 gives
                // 0.
                double alpha1 = 1.0f - (float) -i / (float) appBarLayout.getTotalScrollRange();
                // Repeated callbacks with the same offset skip a redundant setAlpha.
                if (scrollAlpha == alpha1) {
                    return;
                }
                scrollAlpha = alpha1;
                binding.rlFinanceInfo.setAlpha((float) alpha1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_finance_layout;
    }

    class MyFinanceTabAdapter extends FragmentPagerAdapter {
        /**
         * getCount comes from this array, so adding a tab needs a matching title here and a
         * fragment in fragments.
         */
        private String[] titles = new String[]{"投资中", "已结束"};

        public MyFinanceTabAdapter(FragmentManager fm) {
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
