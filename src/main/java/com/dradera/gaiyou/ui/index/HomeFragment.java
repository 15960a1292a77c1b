/*
 * Builds and drives the home screen. initViews wires up the pull-to-refresh layout and its
 * second-floor header, sizes the header bar, and creates the list adapter and the click and scroll
 * listeners. It also registers for EventBus, sets up the security banner, requests the top-right
 * recommendation and starts the first home-data load. loadData hands the payload to the adapter,
 * syncs user state, the quick-pay icons and the floating sphere, and may prompt for a login
 * password. The header bar's background, title alpha and icon variants follow the list's scroll
 * offset through a listener that the adapter's callback installs or removes. The EventBus
 * subscription lasts from initViews until onDestroyView.
 */
package com.dradera.gaiyou.ui.index;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.finance.lib.widget.BaseLoadingLayout;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentIndexLayoutBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.OnScrollListener;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.MainBean;
import com.dradera.gaiyou.model.MgmBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.index.adapter.IndexAdapter;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
import com.dradera.gaiyou.ui.shanfu.SFCodePayActivity;
import com.dradera.gaiyou.ui.user.SetUserPwdActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.WifiUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.SuspendView;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the scan, code-pay and top-right views. onClick routes only the
 * scan and code-pay ids, so a top-right click reaches just the tracking call until
 * loadRecommendEntry installs its own listener.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private IndexAdapter adapter;
    private FragmentIndexLayoutBinding binding;
    /**
     * Empty list handed to the IndexAdapter constructor; home data reaches the adapter later
     * through setItems.
     */
    private List<CommonBean> items = new ArrayList<>();
    /**
     * Resolves the same view id as binding.ivActivity. loadData shows or hides it, and the list
     * scroll listener animates it.
     */
    SuspendView suspendView;

    /**
     * Set true in initViews and false in onResume.
     */
    private boolean isInitializing = false;

    @Override
    protected void initViews() {
        // The security result is stored under "unsafe_wifi" before setupUnsafeBanner runs at the
        // end of this method, so the banner reads the current network state.
        boolean isSafe = WifiUtil.isConnectedWifiSecured(getContext());
        BasePreferenceUtil.putValue("unsafe_wifi", !isSafe);
        isInitializing = true;
        // Cached so the scroll listener can subtract it from the header height when working out
        // the fade distance.
        statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());

        // The binding must exist before any binding field is touched below.
        binding = DataBindingUtil.bind(rootView);
        suspendView = (SuspendView) rootView.findViewById(R.id.iv_activity);
        // Pulling the list down triggers a silent reload, and dragging the header fades the top
        // bar.
        binding.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                                              int offset, int headerHeight, int extendHeight) {
                // percent 0 gives alpha 1, percent 0.5 gives 0.5, and any percent of 1 or more
                // gives 0. The min keeps alpha from going negative when the header is over-pulled.
                binding.topHeaderBar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }

        });
        initToolBar();
        // On entering the second floor, FellingActivity opens after 500 ms, and the floor is
        // closed 700 ms after that, so 1200 ms after the trigger. Returning true lets the header
        // open its second-floor state.
        binding.twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull  RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(FellingActivity.class);//跳转页面
                        binding.refreshLayout.getLayout().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.twoLevelHeader.finishTwoLevel();//关闭二楼
                            }
                        }, 700);
                    }
                }, 500);
                return true;
            }
        });
        binding.twoLevelHeader.setFloorDuration(1000);


        // Kept so the scroll listener can read the header height at scroll time.
        topHeaderParams = binding.topHeaderBar.getLayoutParams();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        SmartRefreshLayout.LayoutParams lp =new SmartRefreshLayout.LayoutParams(-1, -2);

        // From API 19 the header also covers the status-bar area, so both its height and the
        // two-level header's top margin add the status-bar height. For example, 60dp at 3x density
        // is 180px; with a 72px status bar that gives 252px.
        if (Build.VERSION.SDK_INT>=19){
            binding.topHeaderBar.getLayoutParams().height= DeviceUtil.dpToPx(60)+DeviceUtil.getStatusBarHeight();
            lp.setMargins(0, DeviceUtil.dpToPx(60)+DeviceUtil.getStatusBarHeight(), 0, 0);
            binding.twoLevelHeader.setLayoutParams(lp);
        }else{

            binding.topHeaderBar.getLayoutParams().height= DeviceUtil.dpToPx(60);
            lp.setMargins(0, DeviceUtil.dpToPx(60), 0, 0);
            binding.twoLevelHeader.setLayoutParams(lp);
        }

        RVUtils.initRecyclerView(binding.rvList);
        adapter = new IndexAdapter(appCompatActivity, items);
        // The first load is not silent, so the loading layout shows its states, unlike
        // pull-to-refresh reloads.
        loadData(false);
        binding.rvList.setAdapter(adapter);
        setupClickListeners();
        // Nested scrolling is off, so the RecyclerView does not hand scroll deltas to a
        // nested-scrolling parent.
        binding.rvList.setNestedScrollingEnabled(false);
        // Paired with the unregister in onDestroyView, so each view creation holds exactly one
        // subscription.
        EventBus.getDefault().register(this);
        setupUnsafeBanner();
        loadRecommendEntry();
    }

    /**
     * Each click handler also reports the click to the analytics helper after acting.
     */
    private void setupUnsafeBanner() {
        binding.unsafeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Hides the banner for the current view only; the stored flags are left as they
                // are, so the banner can reappear the next time initViews runs.
                binding.unsafeError.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.unsafeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                BindCardInstructionsActivity.startWithTitleAndIntro((BaseActivity) appCompatActivity, "安全提示", getString(R.string.unsafe_message_tip));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Shown when either stored flag is true. Missing keys default to false, which keeps the
        // banner hidden.
        if ((boolean) BasePreferenceUtil.getValue("unsafe_root", false) || (boolean) BasePreferenceUtil.getValue("unsafe_wifi", false)) {
            binding.unsafeError.setVisibility(View.VISIBLE);
        } else {
            binding.unsafeError.setVisibility(View.GONE);
        }
    }

    /**
     * Filled once per initViews from the device clock.
     */
    private void initToolBar() {
        Date date = new Date();

        binding.tvWeek.setText(DateUtil.getWeek(date).getLabel());
        binding.tvMonth.setText(DateUtil.getMonth(date).getLabel());
        binding.tvDay.setText(String.valueOf(DateUtil.getDayOfMonth(date)));
    }


    /**
     * Recomputed on each scroll callback as the header height minus the status-bar height. It is
     * the scroll distance at which the header becomes fully opaque.
     */
    private int bannerHeight;
    private int statusBarHeight;
    ViewGroup.LayoutParams topHeaderParams;
    /**
     * At most one is attached at a time, because loadData's adapter callback removes the previous
     * one before adding another.
     */
    private RecyclerView.OnScrollListener headerScrollListener;

    /**
     * For types 0, 1 and 19, this pauses the banner, posts type 20 and re-requests user info; on
     * success it refreshes the quick-pay icons and posts type 20 again, and failures are ignored.
     * Type 4 only pauses and posts. Type 21 reloads silently. Posting type 20 re-enters this
     * subscriber, which has no branch for 20, so no loop follows.
     */
    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        if (commonEvent.getType() == 0 || commonEvent.getType() == 1 || commonEvent.getType() == 19) {
            adapter.pauseCreditBanner();
            EventBus.getDefault().post(new CommonEvent(20));
            UserManager.getInstance().requestUserInfo((BaseActivity) appCompatActivity, new UserManager.UserInfoListener() {
                        @Override
                        public void success(UserInfoBean userInfoBean) {
                            adapter.pauseCreditBanner();
                            updateQuickPayVisibility();

                            EventBus.getDefault().post(new CommonEvent(20));
                        }

                        @Override
                        public void failed(HttpResult result) {

                        }
                    }
            );
            return;
        }
        if (commonEvent.getType() == 4) {
            adapter.pauseCreditBanner();
            EventBus.getDefault().post(new CommonEvent(20));

            return;
        }
        if (commonEvent.getType() == 21){
            loadData(true);
        }
    }

    private void setupClickListeners() {
        binding.ivScan.setOnClickListener(this);
        binding.tvTopRight.setOnClickListener(this);
        binding.ivCodePay.setOnClickListener(this);

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.logDebug("newState======" + newState);
                // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE. The floating view
                // animates back while the user drags and is scheduled to show again once the list
                // stops. Settling (2) leaves it unchanged.
                if (newState == 1) {
                    binding.ivActivity.animateBack();
                } else if (newState == 0) {
                    binding.ivActivity.scheduleShow();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Registers the three header views with the tracker, each under its own label.
        SSTrackerUtil.trackViewSimple(binding.ivScan, "闪付扫一扫");
        SSTrackerUtil.trackViewClickWithFloor(binding.tvTopRight, "页头营销位","首页","首页头部","");
        SSTrackerUtil.trackViewSimple(binding.ivCodePay, "闪付二维码");
    }

    /**
     * 加载首页数据
     *
     * @param isRefreshData 是否静默刷新
     */
    public void loadData(boolean isRefreshData) {
        // The home request always sends an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        BaseApiHelper.Builder apiBuild = null;
        // The silent variant hides the loading indicator and is used for pull-to-refresh and
        // type-21 reloads. Both variants attach loadingLayout, so onFail's showError applies to
        // either.
        if (isRefreshData) {
            apiBuild = new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout}).setShowLoading(false).setSilent();
        } else {
            apiBuild = new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout});
        }
        // Built with this fragment, unlike the recommendation handler, which takes no argument.
        BusinessHandler<MainBean> handler = new BusinessHandler<MainBean>(this) {

            @Override
            public void onFail(HttpResult errBody) {
                // finishRefresh runs on both failure and success, so the pull header never stays
                // in its refreshing state.
                binding.refreshLayout.finishRefresh();
                binding.loadingLayout.showError();
            }

            @Override
            public void onSuccess(String msg, final MainBean bean) {
                binding.refreshLayout.finishRefresh();
                // The READ_PHONE_STATE grant is passed into MainBean.getData along with the
                // payload when it builds the item list.
                boolean hasPermission = PermissionsUtil.hasPermission(appCompatActivity, new String[]{"android.permission.READ_PHONE_STATE"});
                adapter.setItems(MainBean.getData(bean, hasPermission, new OnScrollListener() {

                    @Override
                    public void onScrollChanged(View view, boolean use) {
                        // Removing the old listener first stops repeated loads from stacking
                        // several listeners that would all restyle the header.
                        if (headerScrollListener != null) {
                            binding.rvList.removeOnScrollListener(headerScrollListener);
                        }
                        // With use true, the header starts transparent and fades to white with
                        // scrolling. Otherwise it is solid white at once, with a dark status-bar
                        // font and dark icons.
                        if (use) {
                            headerScrollListener = new RecyclerView.OnScrollListener() {
                                // Each listener keeps its own running scroll total, starting at
                                // the list's current offset when it is added.
                                private int totalDy = binding.rvList.computeVerticalScrollOffset();

                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        // Applied only when scrolling stops. Within bannerHeight
                                        // the status bar gets light text (0.2f is ImmersionBar's
                                        // fallback bar alpha); past it, dark text.
                                        bannerHeight = topHeaderParams.height - statusBarHeight;
                                        // 当不滚动时
                                        if (totalDy <= bannerHeight) { // 当滚动距离小于时，重新改变状态栏
                                            immersionBar.fitsSystemWindows(false).statusBarDarkFont(false, 0.2f).init();
                                        } else {
                                            immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Each step maps the running offset to a header style. For
                                    // example, with bannerHeight 180 and totalDy 90, progress is
                                    // 0.5: the background is halfway from transparent (0) to
                                    // white, the title alpha is 0.5 and the icons stay white. At
                                    // or beyond 180 the header is fully white with dark icons.
                                    bannerHeight = topHeaderParams.height - statusBarHeight;
                                    totalDy += dy;
                                    LogUtil.logDebug("dx=====" + dx + "totalDy===========" + totalDy + "bannerHeight===========" + bannerHeight);
                                        if (totalDy < bannerHeight) {
                                        binding.ivCodePay.setImageResource(R.drawable.ic_home_code_white);
                                        binding.ivScan.setImageResource(R.drawable.ic_home_scan_white);

                                        Float progress = Math.min((float) totalDy / bannerHeight, 1);
                                            LogUtil.logDebug("bannerHeight===========" + progress);
                                        int color2 = ColorUtils.blendARGB(0, ContextCompat.getColor(appCompatActivity, R.color.base_white), progress);
                                        binding.topHeaderBar.setBackgroundColor(color2);
                                        binding.tvTitle.setAlpha(progress);
                                    } else {
                                        // A blend ratio of 1 yields the white color itself.
                                        int color = ColorUtils.blendARGB(0, ContextCompat.getColor(appCompatActivity, R.color.base_white), 1);
                                        binding.topHeaderBar.setBackgroundColor(color);
                                        binding.ivCodePay.setImageResource(R.drawable.ic_home_code);
                                        binding.ivScan.setImageResource(R.drawable.ic_home_scan);
                                        binding.tvTitle.setAlpha(1);
                                    }
                                }
                            };
                            binding.rvList.addOnScrollListener(headerScrollListener);
                        } else {
                            //使用沉浸式状态栏
                            //使用黑色字体
                            immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
                            // Places the loading layout below the header bar so the opaque header
                            // does not cover its content.
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.loadingLayout.getLayoutParams();
                            lp.addRule(RelativeLayout.BELOW, R.id.top_header_bar);
                            binding.ivCodePay.setImageResource(R.drawable.ic_home_code);
                            binding.ivScan.setImageResource(R.drawable.ic_home_scan);
                            binding.topHeaderBar.setBackgroundResource(R.color.base_white);
                        }
                    }
                }));
                // A payload without user info is treated as logged out. Posting type 4 makes
                // onEvent pause the banner and post type 20.
                if (bean.userInfo == null) {
                    UserManager.getInstance().logout();
                    EventBus.getDefault().post(new CommonEvent(4));
                }else {
                    //首页更新用户数据
                    UserManager.getInstance().updateUserInfo(bean.userInfo);
                }

                // Uses GONE here, while updateQuickPayVisibility uses INVISIBLE. In both, the
                // title shows only when quick pay is hidden.
                if (bean.userInfo!=null){
                    binding.ivScan.setVisibility(bean.userInfo.isQuickPayShow()?View.VISIBLE:View.GONE);
                    binding.ivCodePay.setVisibility(bean.userInfo.isQuickPayShow()?View.VISIBLE:View.GONE);
                    binding.tvTitle.setVisibility(bean.userInfo.isQuickPayShow()?View.GONE:View.VISIBLE);
                }
                adapter.refreshBanner();

                // The floating sphere is shown and bound only when the payload carries sphere
                // info.
                MainBean.Sphere levitatedSphereInfo = bean.levitatedSphereInfo;
                if(levitatedSphereInfo == null) {
                    suspendView.setVisibility(View.GONE);
                } else {
                    suspendView.setVisibility(View.VISIBLE);
                    suspendView.bindData(levitatedSphereInfo.elementContent, levitatedSphereInfo.sphereImgUrl, levitatedSphereInfo.sphereLinkUrl);
                }

                // Runs after updateUserInfo above, so the password check reads the fresh user
                // data.
                showSetPwdDialogIfNeeded();
                EventBus.getDefault().post(new CommonEvent(20));
            }
        };
        ApiHelper.enqueueWithBuilder(handler, ApiHelper.getUserApi().getHomeData(params), apiBuild);
    }

    private void showSetPwdDialogIfNeeded() {
        // Requires a logged-in user with cached info. The prompt applies only while
        // getIsLoginPwdSet() returns 0.
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getUserInfoBean() == null) {
            return;
        }

        if (UserManager.getInstance().getUserInfoBean().getIsLoginPwdSet() == 0) {
            // The timestamp key includes the user id, so each account has its own 30-day window; 0
            // means the prompt has never been shown.
            long lastShowTimestamp = (long) BasePreferenceUtil.getValue("show_set_user_pwd_time" + UserManager.getInstance().getUserId(), 0L);
            boolean shouldShow = true;
            if (lastShowTimestamp != 0) {
                //不是首次提示
                if (System.currentTimeMillis() - lastShowTimestamp <= 1000L * 60 * 60 * 24 * 30) {
                    shouldShow = false;
                }
            }

            if (shouldShow) {
                ((BaseActivity) getActivity()).showConfirmDialog(null, "为了您的账户安全, 请设置登录密码", "去设置", "取消", false,
                        new BaseActivity.EnsureListener() {
                            @Override
                            public void onEnsure() {
                                // Both buttons record the time, so either choice postpones the
                                // prompt for another 30 days.
                                BasePreferenceUtil.putValue("show_set_user_pwd_time" + UserManager.getInstance().getUserId(), System.currentTimeMillis());
                                openActivity(SetUserPwdActivity.class);
                            }
                        },
                        new BaseActivity.CancelListener() {
                            @Override
                            public void onCancel() {
                                BasePreferenceUtil.putValue("show_set_user_pwd_time" + UserManager.getInstance().getUserId(), System.currentTimeMillis());
                            }
                        });
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_layout;
    }

    @Override
    protected boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the banner is paused and the icons are refreshed from the cached user
        // before type 20 is posted.
        adapter.pauseCreditBanner();
        updateQuickPayVisibility();
        isInitializing = false;
        EventBus.getDefault().post(new CommonEvent(20));

    }

    private void updateQuickPayVisibility() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // Needs both cached user info and LoginUtil.isLogin(). INVISIBLE keeps the icons' layout
        // space, unlike the GONE used in loadData.
        if (userInfoBean != null && LoginUtil.isLogin()) {
            binding.ivScan.setVisibility(userInfoBean.isQuickPayShow()?View.VISIBLE:View.INVISIBLE);
            binding.ivCodePay.setVisibility(userInfoBean.isQuickPayShow()?View.VISIBLE:View.INVISIBLE);
            binding.tvTitle.setVisibility(userInfoBean.isQuickPayShow()?View.GONE:View.VISIBLE);
        } else {
            binding.ivScan.setVisibility(View.INVISIBLE);
            binding.ivCodePay.setVisibility(View.INVISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the dark status-bar font as the starting state; the header scroll listener later
        // switches it.
        immersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both routes pass through CreditUtil.checkSFAccessAndGo with their target activity.
        // Tracking below runs for every click, whether or not the id matched.
        switch (v.getId()) {
            case R.id.iv_scan: {
                CreditUtil.getInstance().checkSFAccessAndGo(appCompatActivity, QrCodeActivity.class);
            }
            break;
            case R.id.iv_code_pay: {
                CreditUtil.getInstance().checkSFAccessAndGo(appCompatActivity, SFCodePayActivity.class);
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 首页加载右上角推荐位
     */
    private void loadRecommendEntry() {
        // Failures are ignored, leaving the top-right view as it was.
        BusinessHandler<MgmBean> handler = new BusinessHandler<MgmBean>() {
            @Override
            public void onFail(HttpResult errBody) {

            }

            @Override
            public void onSuccess(String msg, final MgmBean bean) {
                try {
                    // Only items with configType "17" and a non-empty sub list are used, and only
                    // their first sub item. If several items match, the last one processed wins.
                    if (bean.dataList != null) {
                        for (MgmBean.DataListItem item : bean.dataList) {
                            List<MgmBean.SubRecommenItem> subRecommenDTOs = item.subRecommenDTOs;
                            if (TextUtils.equals("17", item.configType)) {
                                if (subRecommenDTOs != null && subRecommenDTOs.size() > 0) {
                                    final MgmBean.SubRecommenItem recommendItem = subRecommenDTOs.get(0);
                                    ViewGroup.LayoutParams layoutParams = binding.tvTopRight.getLayoutParams();
                                    BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>() {
                                        @Override
                                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                                            // Without image info the view keeps its current size.
                                            if (imageInfo == null) {
                                                return;
                                            }
                                            // The height is fixed at 30dp and the width is 30
                                            // divided by the height times the width. For example,
                                            // height 60 and width 120 give a width of 60dp.
                                            float hd = 30f / (float) imageInfo.getHeight() * (float) imageInfo.getWidth();
                                            // The result is converted to pixels, so the view keeps
                                            // the image's aspect ratio at a fixed 30dp height.
                                            layoutParams.width = DeviceUtil.dpToPx(hd);
                                            layoutParams.height = DeviceUtil.dpToPx(30f);
                                            binding.tvTopRight.setLayoutParams(layoutParams);
                                        }
                                    };
                                    ImageLoader.loadImage(recommendItem.detailImgUrl, binding.tvTopRight, baseControllerListener);
                                    // Replaces the fragment-level listener set in
                                    // setupClickListeners, so top-right clicks now open the item's
                                    // link.
                                    binding.tvTopRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            openLink(recommendItem.detailLinkUrl);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        // The "17" argument matches the configType filter applied in onSuccess.
        ApiHelper.enqueue(handler, ApiHelper.getCmsApi().getRecommendConfig("17", "NYDDXJD", "1100"));
    }
}
