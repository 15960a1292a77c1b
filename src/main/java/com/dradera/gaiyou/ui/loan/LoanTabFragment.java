/*
 * Drives a lazily loaded loan tab whose sections depend on UserManager's isXGD flag, login state
 * and the cached user info. initViews binds the layout, requests recommendations and registers
 * with EventBus. onLazyLoad then picks between the phone view and a marquee read from an asset
 * file. onResume and pull-to-refresh both go through loadUserInfo into loadFunctions, which asks
 * the CMS API for function entries only in one credit state. The network callbacks call
 * finishRefresh to stop the pull indicator, and the EventBus registration made in initViews is
 * undone in onDestroyView.
 */
package com.dradera.gaiyou.ui.loan;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.MainLoanTabLayoutBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.MgmBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.common.LazyLoadFragment;
import com.dradera.gaiyou.ui.loan.adapter.LoanFuncAdapter;
import com.dradera.gaiyou.ui.loan.adapter.LoanRecomAdapter;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FileUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoanTabFragment extends LazyLoadFragment implements OnRefreshListener {
    /**
     * Assigned only in initViews, and every other method dereferences it, so they all rely on
     * initViews having run first.
     */
    MainLoanTabLayoutBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.main_loan_tab_layout;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.loanTitle.getLayoutParams();
        // On KitKat and later the title gets a top margin equal to the status bar height, so it
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.setMargins(0, DeviceUtil.getStatusBarHeight(), 0, 0);
        }
        // Function entries use a two-column grid, while recommendations use a single vertical
        // list.
        RVUtils.setGridLayoutManager(binding.rvLoanFunc, 2);
        RVUtils.setLinearLayoutManager(binding.rvLoanRecommend);
        binding.loadingLayout.showContent();
        binding.refreshLayout.setOnRefreshListener(this);
        // Recommendations are requested as soon as the view is built rather than waiting for
        // onLazyLoad.
        loadRecommends();
        binding.loanTitle.setText(UserManager.getInstance().isXGD()?"小哥贷":"借点");
        // Each new view registers again here, which matches the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onLazyLoad() {
        LogUtil.logDebug("LoanTabFragment", "========lazyFetchData");
        // Only the non-XGD branch reads the local marquee data; the XGD branch just shows the
        // phone view.
        if(UserManager.getInstance().isXGD()){
            binding.xgdPhone.setVisibility(View.VISIBLE);
        } else {
            loadLocalData();
            binding.xgdPhone.setVisibility(View.GONE);
        }
    }

    private void loadLocalData() {
        // Reads the asset file on a background thread, then applies the lines on the main thread
        // in onPostExecute.
        new ReadLoanTask().execute();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtil.logDebug("LoanTabFragment", "========onEvent");
        // Only type 20 is handled here; the type 21 this fragment posts itself is ignored. Because
        // isXGD may have changed, the title and the phone view are worked out again.
        if (event.getType() == 20) {
            binding.loanCredit.refresh();
            binding.loanTitle.setText(UserManager.getInstance()
                    .isXGD() ? "小哥贷" : "借点");
                if(UserManager.getInstance().isXGD()){
                    binding.xgdPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.xgdPhone.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebug("LoanTabFragment", "========onResume");
        // User info and function entries are re-checked on every resume, not just on the first
        // load.
        loadUserInfo();
        binding.loanTitle.setText(UserManager.getInstance().isXGD() ? "小哥贷" : "借点");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        LogUtil.logDebug("LoanTabFragment", "========onRefresh");
        loadRecommends();
        loadUserInfo();
        // Tells other subscribers to refresh as well; this fragment's own onEvent does nothing for
        // type 21.
        EventBus.getDefault().post(new CommonEvent(21));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Non-XGD users get no request; the recommendation block is hidden and finishRefresh is not
     * called on this path. For XGD, the response stops the refresh first, then looks at items
     * whose configType is "18". A null or empty dataList hides the block, and any exception while
     * reading the response (such as a null result) is swallowed.
     */
    private void loadRecommends() {
        if (UserManager.getInstance().isXGD()) {
            ApiHelper.enqueue(new BusinessHandler() {
                @Override
                public void onSuccess(String code, Object params) {
                    handleRecommendResponse(code, (MgmBean) params);
                }

                @Override
                public void onFail(HttpResult result) {
                    binding.refreshLayout.finishRefresh();
                }

                public void handleRecommendResponse(String code, MgmBean result) {
                    binding.refreshLayout.finishRefresh();
                    try {
                        if (result.dataList != null && result.dataList.size() > 0) {
                            for (MgmBean.DataListItem item : result.dataList) {
                                List<MgmBean.SubRecommenItem> recommenItems = item.subRecommenDTOs;
                                // When no item has configType "18", the block's visibility stays
                                // as it was. When several match, the last one decides the adapter
                                // and visibility.
                                if (TextUtils.equals("18", item.configType)) {
                                    if (recommenItems != null && recommenItems.size() > 0) {
                                        binding.llRecommends.setVisibility(View.VISIBLE);
                                        binding.rvLoanRecommend.setAdapter(new LoanRecomAdapter(LoanTabFragment.this, recommenItems));
                                    } else {
                                        binding.llRecommends.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            binding.llRecommends.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            }, ApiHelper.getCmsApi().queryRecommendConfig("18", "NYDDXJD", "1100"));
        } else {
            binding.llRecommends.setVisibility(View.GONE);
        }
    }

    private void loadUserInfo() {
        // A network fetch happens only when no user info is cached and the user is logged in.
        // After a failed fetch only the refresh indicator is stopped.
        if (UserManager.getInstance().getUserInfoBean() == null) {
            if (LoginUtil.isLogin()) {
                // The cast requires the host activity to be a BaseActivity.
                UserManager.getInstance().requestUserInfo((BaseActivity) appCompatActivity, new UserManager.UserInfoListener() {
                    @Override
                    public void success(UserInfoBean info) {
                        // On success the info is cached in UserManager, so loadFunctions reads it
                        // straight from there.
                        loadFunctions();
                    }

                    @Override
                    public void failed(HttpResult result) {
                        binding.refreshLayout.finishRefresh();
                    }
                });
            } else {
                // Without a login no request is made: the function grid is hidden, llVoice shows
                // only for non-XGD users, and the refresh indicator is stopped here.
                binding.llVoice.setVisibility(UserManager.getInstance().isXGD() ? View.GONE : View.VISIBLE);
                binding.rvLoanFunc.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh();
            }

        } else {
            loadFunctions();
        }
    }

    private void loadFunctions() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // Missing user info counts as an empty status, so the request is sent only when both the
        // credit flow is unknown and the cached status is exactly "SUCCESS". A status of "FAIL",
        // for example, goes to the else branch and hides the grid.
        if (CreditUtil.getInstance().isFlowUnknown() && ("SUCCESS".equals(userInfoBean != null ? userInfoBean.getCreditStatus() : ""))) {
            // The grid is made visible before the response arrives, so until then it shows
            // whatever adapter it already had.
            binding.rvLoanFunc.setVisibility(View.VISIBLE);
            ApiHelper.enqueue(new BusinessHandler() {
                @Override
                public void onSuccess(String code, Object params) {
                    handleFunctionResponse(code, (MgmBean) params);
                }

                @Override
                public void onFail(HttpResult result) {
                    binding.refreshLayout.finishRefresh();
                }

                public void handleFunctionResponse(String code, MgmBean result) {
                    binding.refreshLayout.finishRefresh();
                    try {
                        if (result.dataList != null) {
                            for (MgmBean.DataListItem item : result.dataList) {
                                List<MgmBean.SubRecommenItem> recommenItems = item.menuDTOs;
                                // Only items with configType "19" feed the adapter, taken from
                                // menuDTOs. The last matching item wins, and a null dataList
                                // leaves the grid unchanged.
                                if (TextUtils.equals("19", item.configType)) {
                                    //功能入口数据
                                    binding.rvLoanFunc.setAdapter(new LoanFuncAdapter(LoanTabFragment.this, recommenItems));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, ApiHelper.getCmsApi().queryMenuConfig("1006", "NYDDXJD"));
        } else {
            binding.refreshLayout.finishRefresh();
            binding.llVoice.setVisibility(UserManager.getInstance().isXGD() ? View.GONE : View.VISIBLE);
            binding.rvLoanFunc.setVisibility(View.GONE);
        }
    }

    private class ReadLoanTask extends AsyncTask<Void, Void, List<String>> {
        @Override
        protected List<String> doInBackground(Void... voids) {
            return readLocalFile(voids);
        }

        @Override
        protected void onPostExecute(List<String> o) {
            showMarquee(o);
        }

        protected List<String> readLocalFile(Void... voids) {
            String loanDatas = FileUtil.readAssetText(appCompatActivity, "loan_local_data.txt");
            // Each line of the asset becomes one marquee item, and String.split drops trailing
            // empty strings, so "a\nb\n" gives two items. Arrays.asList returns a fixed-size list.
            return Arrays.asList(loanDatas.split("\n"));
        }

        protected void showMarquee(List<String> datas) {
            super.onPostExecute(datas);
            binding.marquee.setVisibility(View.VISIBLE);
            binding.marquee.setItems(datas, true);
            binding.refreshLayout.finishRefresh();
        }
    }

}
