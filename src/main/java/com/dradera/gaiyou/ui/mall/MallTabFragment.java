/*
 * Builds the mall tab: a search field, a cart button and a pager of category pages. On setup it
 * fetches the category list. When at least one category arrives, initToolBar creates or updates
 * ShopPagerAdapter, which makes one MallFragment per category in pageFragments. It then binds the
 * TabLayout to the pager and gives each tab a custom title view whose style updateTabStyle
 * switches on selection. Each page gets this fragment as its load-more listener, so pulling past
 * the end of a page moves the pager to the next category. A marquee filled by
 * MarqueeBusinessHandler from a JSON dataList is paused and resumed on visibility and lifecycle
 * changes.
 */
package com.dradera.gaiyou.ui.mall;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.databinding.MainMallTabLayoutBinding;
import com.dradera.gaiyou.model.MallCategoryBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.marquee.MallMarquee;
import com.dradera.gaiyou.widget.marquee.Marquee;
import com.dradera.gaiyou.widget.marquee.MarqueeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallTabFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, MallFragment.IOnLoadToNextPager {
    /**
     * Null until a marquee response with items is parsed; every lifecycle method checks it before
     * use.
     */
    MallMarquee marqueeView;

    private TabLayout tabLayout;
    private List<MallCategoryBean.MallCategory> categoryList;
    private ViewPager viewPager;
    MainMallTabLayoutBinding binding;
    private ShopPagerAdapter pagerAdapter;
    /**
     * The parsed, shuffled marquee entries; onResume restarts scrolling only when this list holds
     * at least one entry.
     */
    List<Marquee> marquees;

    /**
     * Filled by the ShopPagerAdapter constructor with one page per category in list order, so
     * index i is category i; getItem and loadNextPage index into it.
     */
    private List<MallFragment> pageFragments = new ArrayList<>();

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvSearch.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.ivShopCar.getLayoutParams();

        // From KitKat on, the status bar height is added to the top margins so the search field
        // and cart icon sit below the bar, because the immersion setup uses
        // fitsSystemWindows(false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.setMargins(DeviceUtil.dpToPx(15.0F), DeviceUtil.getStatusBarHeight() + DeviceUtil.dpToPx(10.0F), 0, 0);
            layoutParams1.setMargins(DeviceUtil.dpToPx(15.0F), DeviceUtil.getStatusBarHeight() + DeviceUtil.dpToPx(15.0F), DeviceUtil.dpToPx(15.0F), 0);
        }

        SSTrackerUtil.trackAppClickProperty("hasViewscPage", true, new JSONObject());
        binding.ivShopCar.setOnClickListener(this);

        // Only the keyboard's search action is handled: it hides the keyboard and opens the search
        // page with the URI-encoded text appended. Other actions return false and get default
        // handling.
        binding.tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(binding.tvSearch);
                    String content = binding.tvSearch.getText().toString();
                    openWebPage(URLManager.getMallSearch() + Uri.encode(content));
                    return true;
                }
                return false;
            }
        });

        loadCategories();
    }


    private void loadCategories() {
        // The handler is built on the host activity cast to IBaseActivity, so that activity must
        // implement it or the cast throws.
        ApiHelper.enqueueWithBuilder(new BusinessHandler((IBaseActivity) appCompatActivity) {
            @Override
            public void onSuccess(String what, Object result) {
                onCategoriesLoaded(what, (MallCategoryBean) result);
            }

            public void onCategoriesLoaded(String what, MallCategoryBean result) {
                categoryList = result.columnConfigList;
                // With a null or empty category list, the pager and tabs are left untouched.
                if (categoryList == null || categoryList.size() <= 0) {
                    return;
                }

                initToolBar();
            }

            @Override
            public void onFail(HttpResult result) {
            }
        }, ApiHelper.getMallManagerApi().getMallCategories(""), new BaseApiHelper.Builder().addLoadingLayouts(binding.loadingLayout));
    }


    /**
     * Can run again after a later load: the first call creates the adapter, and later calls swap
     * its category list.
     */
    private void initToolBar() {
        tabLayout = binding.showTabs;
        viewPager = binding.containerPage;

        if (pagerAdapter == null) {
            pagerAdapter = new ShopPagerAdapter(getChildFragmentManager(), categoryList);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setCategories(categoryList);
            pagerAdapter.notifyDataSetChanged();
        }

        // Keeps up to four pages on each side of the current one alive, so nearby category lists
        // are not rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < categoryList.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);

            // Any existing custom view is removed from its parent first, then replaced by a fresh
            // title view.
            View tabView = tabAt.getCustomView();
            if (tabView != null) {
                ViewParent parent = tabView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(tabView);
                }
            }
            tabAt.setCustomView(pagerAdapter.createTabView(i));
        }

        // The listener is added only after this line, so the initially selected tab is styled by
        // hand here; the listener handles every later change.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabStyle(tab, true);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_car:
                openWebPage(URLManager.getMallShopCarUrl());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void loadNextPage(int index) {
        // For example, with 5 pages index 2 moves to 3, while index 4, the last page, stays on 4.
        if (index != pageFragments.size() - 1) {
            ++index;
        }
        viewPager.setCurrentItem(index);
    }

    class ShopPagerAdapter extends FragmentPagerAdapter {

        private List<MallCategoryBean.MallCategory> categories;

        public ShopPagerAdapter(FragmentManager fm, List<MallCategoryBean.MallCategory> categories) {
            super(fm);

            this.categories = categories;
            // With a null or empty list, no pages are created.
            if (categories == null || categories.isEmpty())
                return;

            for (int i = 0; i < categories.size(); i++) {
                MallFragment mallFragment = MallFragment.newInstance(categories.get(i).labelId, i);
                pageFragments.add(mallFragment);
            }
        }

        /**
         * Inflated without a parent view, and the label is read from the outer categoryList rather
         * than this adapter's own field.
         */
        public View createTabView(int i) {
            View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.tab_message_layout_item, null);
            TextView textView = view.findViewById(R.id.tv_tab_title);
            textView.setTextSize(14);
            textView.setText(categoryList.get(i).label);
            return view;
        }

        public void setCategories(List<MallCategoryBean.MallCategory> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // The position is clamped into 0..size-1, so with 3 pages a request for 5 returns page
            // 2. Each page returned is given this tab fragment as its next-page listener.
            if (position < 0) {
                position = 0;
            }
            if (position >= pageFragments.size()) {
                position = pageFragments.size() - 1;
            }
            MallFragment mallFragment = pageFragments.get(position);
            mallFragment.setOnLoadToNextPager(MallTabFragment.this);
            return mallFragment;
        }

        @Override
        public int getCount() {
            // The tab and page count follow the adapter's category list, while getItem serves
            // pages from pageFragments.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).label;
        }
    }

    //更新tablayout主题
    public void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {
        // A selected tab gets a bold 16sp title and an unselected tab a normal 14sp title. In both
        // cases the text is reset from tab.getText(), which setupWithViewPager fills from
        // getPageTitle.
        if (isSelect) {
            TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
            tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab_title.setTextSize(16);
            tv_tab_title.setText(tab.getText());
        } else {
            TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
            tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_tab_title.setTextSize(14);
            tv_tab_title.setText(tab.getText());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_mall_tab_layout;
    }

    @Override
    protected boolean useImmersionBar() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    /**
     * Static, so it holds the last hidden state reported by any instance and can be read without a
     * reference to the fragment.
     */
    public static boolean hidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The marquee is paused when the fragment is hidden and restarted when it is shown, and
        // the state is recorded in the static field.
        super.onHiddenChanged(hidden);
        MallTabFragment.hidden = hidden;
        if (marqueeView != null) {
            if (hidden) {
                marqueeView.pauseScrolling();
            } else
                marqueeView.startScrolling();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Scrolling stops when the fragment stops, and onResume starts it again.
        if (marqueeView != null) {
            marqueeView.pauseScrolling();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (marquees != null && marquees.size() > 0) {
            if (marqueeView != null) {
                marqueeView.startScrolling();
            }

        }
    }
    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * Parses a response whose "dataList" array holds items, each with a nested JSON string
     * "detailContext". Each item becomes a Marquee: imgUrl is the image, userMsg joined to msg is
     * the title, and linkUrl is stored as the subtitle. The list is shuffled before it is given to
     * the view, and tapping an entry opens its subtitle as a web page.
     */
    class MarqueeBusinessHandler extends BusinessHandler {
        MallTabFragment tabFragment;

        public MarqueeBusinessHandler(IBaseActivity baseActivity, MallTabFragment fragment) {
            super(baseActivity);
            this.tabFragment = fragment;
        }

        @Override
        public void onSuccess(String what, Object result) {
            parseMarquees(what, (String) result);
        }

        public void parseMarquees(String what, String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("dataList")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("dataList");
                    // An absent or empty array returns before anything is replaced, so the
                    // existing marquee list stays.
                    if (jsonArray == null || jsonArray.length() <= 0)
                        return;

                    tabFragment.marquees = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject item = jsonArray.optJSONObject(j);
                        if (item == null)
                            continue;
                        // detailContext is itself JSON text; if it does not parse, the catch below
                        // ends parsing, so later items and the view setup are skipped.
                        JSONObject detailContext = new JSONObject(item.optString("detailContext"));
                        Marquee marquee = new Marquee();
                        marquee.setImageUrl(detailContext.optString("imgUrl"));
                        marquee.setTitle(detailContext.optString("userMsg").concat(detailContext.optString("msg")));
                        marquee.setSubtitle(detailContext.optString("linkUrl"));
                        tabFragment.marquees.add(marquee);
                    }
                    // The view is taken from the fragment's binding only here, so marqueeView
                    // stays null until a response with items arrives.
                    tabFragment.marqueeView = tabFragment.binding.marqueeView;
                    Collections.shuffle(tabFragment.marquees);
                    tabFragment.marqueeView.setMarqueeList(tabFragment.marquees);
                    tabFragment.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Marquee marquee) {
                            tabFragment.openWebPage(marquee.getSubtitle());
                        }
                    });
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onFail(HttpResult result) {
        }
    }
}
