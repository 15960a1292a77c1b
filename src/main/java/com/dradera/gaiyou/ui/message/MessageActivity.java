package com.dradera.gaiyou.ui.message;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityMessageBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseDataBindingActivity {
    ActivityMessageBinding binding;
    private TabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    private MessageTabAdapter tabAdapter;
    String msgShowType = "1";
    int unreadCampaignCount = 0;
    int unreadNotificationCount = 0;

    int selectedTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        binding = (ActivityMessageBinding) dataBinding;
        tabLayout = binding.tabLayout;

        fragments.add(NoticeFragment.newInstance());
        fragments.add(ActivityFragment.newInstance());
        tabAdapter = new MessageTabAdapter(getSupportFragmentManager());
        binding.container.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(binding.container);
        binding.container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (selectedTab != i) {
                    LogUtil.logDebug("====" + i);
                    tabLayout.getTabAt(i).getCustomView().findViewById(R.id.badgeview_target).setVisibility(View.GONE);
                }
                selectedTab = i;
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    unreadCampaignCount = 0;
                } else {
                    unreadNotificationCount = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        unreadNotificationCount = getIntent().getIntExtra("un_read_msg_count_campaign", 0);
        unreadCampaignCount = getIntent().getIntExtra("un_read_msg_count_notification", 0);

        setupTabViews();

        Uri uri = getIntent().getData();


        if (uri != null) {
            msgShowType = uri.getQueryParameter("msgShowType");
            if (!TextUtils.isEmpty(msgShowType)) {
                if (msgShowType.equals("1")) {
                    tabLayout.getTabAt(0).select();
                } else {
                    tabLayout.getTabAt(1).select();

                }
            }

        }
    }

    private void setupTabViews() {
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null) {
                ViewParent p = customView.getParent();
                if (p != null) {
                    ViewGroup group = (ViewGroup) p;
                    group.removeView(customView);
                }
            }
            tab.setCustomView(tabAdapter.createTabView(i));
        }
        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    class MessageTabAdapter extends FragmentPagerAdapter {
        private String[] titles = new String[]{"我的消息", "福利推送"};

        public MessageTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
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

        public View createTabView(int position) {
            View tab = LayoutInflater.from(MessageActivity.this).inflate(R.layout.tab_message_layout_item, null);
            TextView title = tab.findViewById(R.id.tv_tab_title);
            title.setText(titles[position]);

            View badgeView = tab.findViewById(R.id.badgeview_target);

            if (position == 0 && unreadCampaignCount > 0) {
                badgeView.setVisibility(View.VISIBLE);
            }

            if (position == 1 && unreadNotificationCount > 0) {
                badgeView.setVisibility(View.VISIBLE);
            }

            return tab;
        }
    }
}
