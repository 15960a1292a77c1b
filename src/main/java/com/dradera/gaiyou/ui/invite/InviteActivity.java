/*
 * Shows a two-page tabbed screen: a ViewPager tied to a TabLayout, with the invited-friends list
 * as page 0 and the rewards list as page 1. Each tab carries a custom view showing a title and a
 * count. Both pages report their totals back through updateCount, which stores the formatted text
 * in counts and rebuilds every tab. initContentViews must fill fragments and attach the adapter
 * before refreshTabs runs, because refreshTabs reads tabs that setupWithViewPager creates.
 */
package com.dradera.gaiyou.ui.invite;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityInviteBinding;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseToolBarActivity
{
    ActivityInviteBinding binding;
    private TabLayout tabLayout;
    private InviteTabAdapter tabAdapter;
    private String[] titles = new String[]{
            "邀请好友人数", "累计获取奖励"
    };
    /**
     * Indexed like titles; entries stay null until a page reports, and createTabView shows "--"
     * for null or empty entries.
     */
    private String[] counts = new String[2];


    /**
     * Order is fixed: index 0 is the invite page and 1 the reward page, matching titles and the
     * index each page passes to updateCount.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected String getTitleText()
    {
        return "我的邀请";
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_invite;
    }

    @Override
    protected void initContentViews()
    {
        binding = (ActivityInviteBinding) dataBinding;
        tabLayout = binding.tabLayout;
        fragments.add(InviteFriendFragment.newInstance());
        fragments.add(RewardFragment.newInstance());

        tabAdapter = new InviteTabAdapter(getSupportFragmentManager());
        binding.container.setAdapter(tabAdapter);
        // Creates one tab per adapter page (getCount returns titles.length, so two), which
        // refreshTabs then fills through getTabAt.
        tabLayout.setupWithViewPager(binding.container);

        refreshTabs();
    }

    // Rebuilds every tab's custom view so titles and counts are current
    private void refreshTabs()
    {
        // The loop runs over fragments but getTabAt depends on the tab count from titles, so the
        // two lists must stay the same length.
        for (int i = 0; i < fragments.size(); i++)
        {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null)
            {
                // The old custom view is detached from whatever parent holds it before a freshly
                // inflated view takes its place.
                ViewParent parent = customView.getParent();
                if (parent != null)
                {
                    ((ViewGroup) parent).removeView(customView);
                }
            }

            tab.setCustomView(tabAdapter.createTabView(i));
        }
        // Newly inflated tab views start unselected, so the current tab's view is marked selected
        // again to keep its selected styling.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        tab.getCustomView()
                .setSelected(true);
    }

    /**
     * Example: updateCount(0, 3) stores "3人", updateCount(1, 5) stores "5次", and any count of 0 or
     * less stores "暂无". Only 0 and 1 are valid for i; each call rebuilds all tabs.
     */
    public void updateCount(int i, int count){
        if(count<=0){
            counts[i] = "暂无";
        }
        else{
            counts[i] = count+(i==0?"人":"次");
        }
        refreshTabs();
    }

    /**
     * Serves the pages from fragments and their count and titles from titles, and also builds the
     * custom tab views.
     */
    class InviteTabAdapter extends FragmentPagerAdapter
    {

        public InviteTabAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles[position];
        }

        public View createTabView(int position)
        {
            View view = LayoutInflater.from(InviteActivity.this)
                    .inflate(R.layout.tab_invite_layout_item, null);
            TextView tabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
            TextView tabCount = (TextView) view.findViewById(R.id.tv_tab_count);
            tabTitle.setText(titles[position]);
            tabCount.setText(TextUtils.isEmpty(counts[position])?"--":counts[position]);
            return view;
        }
    }
}
