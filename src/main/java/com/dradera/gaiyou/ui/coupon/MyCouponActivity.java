/*
 * Shows the user's coupons in two swipeable tabs, unused and used, and fills both from a single
 * ticket request started when the content view is set up. initContentViews builds the two
 * fragments and registers them in page order with a pager adapter. It then links the tab strip to
 * the pager before loading. The request uses the activity's own loading view, and a failure only
 * shows the server's message as a toast.
 */
package com.dradera.gaiyou.ui.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityMycouponBinding;
import com.dradera.gaiyou.model.UserTicketBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseToolBarActivity {
    private UnUseCouponFragment unUseFragment;
    private UsedCouponFragment usedFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private ActivityMycouponBinding couponBinding;

    @Override
    protected void initContentViews() {
        // The base class inflates getContentLayoutId's layout into binding, so this cast holds
        // only while that id is activity_mycoupon.
        couponBinding = (ActivityMycouponBinding) binding;
        unUseFragment = new UnUseCouponFragment();
        usedFragment=new UsedCouponFragment();
        // Insertion order sets the page order and must match the titles array in TabAdapter.
        fragments.add(unUseFragment);
        fragments.add(usedFragment);
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        couponBinding.container.setAdapter(tabAdapter);
        couponBinding.tabLayout.setupWithViewPager(couponBinding.container);

        loadCoupons();
    }

    private void loadCoupons() {
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder()
                .addLoadingLayouts(new BaseLoadingLayout[]{couponBinding.loading}));
        // One request fills both tabs, and each fragment picks its own list from the same
        // UserTicketBean. A fragment whose list is not built yet keeps it for its initViews.
        apiHelper.execute(new BusinessHandler<UserTicketBean>() {
            @Override
            public void onSuccess(String msg, UserTicketBean data) {
                MyCouponActivity.this.unUseFragment.bindTickets(data);
                MyCouponActivity.this.usedFragment.bindTickets(data);
            }

            @Override
            public void onFail(HttpResult result) {
                MyCouponActivity.this.showToast(result.getMessage());
            }


        }, ApiHelper.getMarketingApi().getUserTickets("0000"));
    }

    @Override
    protected String getTitleText() {
        return "我的优惠券";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mycoupon;
    }


    class TabAdapter extends FragmentPagerAdapter {
        /**
         * The length of titles sets the page count, so it must equal the number of fragments
         * added.
         */
        private String titles[] = {"未使用", "已使用"};

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances held in fragments rather than creating new ones.
            return fragments.get(i);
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
