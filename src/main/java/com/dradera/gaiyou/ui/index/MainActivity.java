/*
 * Runs the app's main screen: a four-tab bar (home, mall, loan, me) that swaps fragments inside
 * one container, with index-aligned arrays that map each tab to its view ids and icons. initView
 * sets the shared static instance, picks the starting tab from the launch Uri, registers with
 * EventBus, checks permissions and attaches a version-check listener. onDestroy undoes the static
 * reference and the EventBus registration, so the two calls must stay paired. Tab clicks, the back
 * key, onNewIntent and state restore all go through selectTab (highlight) and showFragment
 * (fragment switch). Home and mall clicks may also show a campaign ad dialog, at most once a day
 * per window.
 */
package com.dradera.gaiyou.ui.index;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.finance.lib.util.LogUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.control.VersionControl;
import com.dradera.gaiyou.databinding.ActivityMainTabBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.event.DownLoadEvent;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.gesture.EditGestureActivity;
import com.dradera.gaiyou.ui.loan.LoanTabFragment;
import com.dradera.gaiyou.ui.mall.MallTabFragment;
import com.dradera.gaiyou.ui.user.UserFragment;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.LocationUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;

public class MainActivity extends BaseDataBindingActivity implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy, so it is null before the first screen is built and
     * after this activity is destroyed.
     */
    public static MainActivity instance;
    Badge badge;
    private DraweeController homeIconController;
    private DraweeController mallIconController;
    private DraweeController loanIconController;
    private DraweeController meIconController;

    private long lastBackPressTime;//在按一次退出

    private final String homeTag = "TAG_HOME";//首页
    private final String meTag = "TAG_ME";//我的
    private final String mallTag = "TAG_MALL";//商城
    private final String loanTag = "TAG_LOAN";//借点

    //默认选中的
    private String currentTag = mallTag;

    private Fragment homeFragment;
    private Fragment meFragment;
    private Fragment mallFragment;
    private Fragment loanFragment;

    private int fragmentContainerId;
    private Fragment currentFragment;

    /**
     * Filled in initView in the same home, mall, loan, me order as tabIds.
     */
    private DraweeController[] iconControllers = null;
    /**
     * tabIds and tabImageIds are index-aligned with the icon arrays below: index 0 home, 1 mall, 2
     * loan, 3 me.
     */
    private int[] tabIds = new int[]{R.id.tab_main_home, R.id.tab_main_mall, R.id.tab_main_loan, R.id.tab_main_me};
    private int[] tabImageIds = new int[]{R.id.iv_index_img, R.id.iv_mall_img,R.id.iv_loan_img, R.id.iv_me_img};

    private int[] normalIconIds = new int[]{
            R.drawable.tab_home_nor,
            R.drawable.tab_mall_nor,
            R.drawable.tab_loan_nor,
            R.drawable.tab_me_nor
    };

    private int[] defaultIconIds = new int[]{
            R.drawable.new_default_shop,
            R.drawable.new_default_shop,
            R.drawable.new_default_my,
            R.drawable.new_default_my
    };

    private int[] selectedIconIds = new int[]{
            R.drawable.new_select_shop,
            R.drawable.new_select_shop,
            R.drawable.new_select_my,
            R.drawable.new_select_my
    };

    /**
     * Ad window last picked by showCampaignAd; the dialog's click and dismiss listeners read it
     * later to build the shown-today key.
     */
    private JSONObject campaignWindow;
    /**
     * Most recently built ad dialog; onDestroy dismisses it if it is still showing.
     */
    private AlertDialog adDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initView() {
        MainActivity.instance = this;
        ActivityMainTabBinding binding = (ActivityMainTabBinding) dataBinding;
        fragmentContainerId = R.id.fragment_layout;
        //主页
        findViewById(R.id.tab_main_home).setOnClickListener(this);
        //我
        findViewById(R.id.tab_main_me_content).setOnClickListener(this);
        //商城
        findViewById(R.id.tab_main_mall).setOnClickListener(this);
        //借点
        findViewById(R.id.tab_main_loan).setOnClickListener(this);

        homeIconController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + this.getPackageName() + "/2131230900"))
                .build();

        mallIconController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + this.getPackageName() + "/2131231301"))
                .build();
        loanIconController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + this.getPackageName() + "/2131231134"))
                .build();
        meIconController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + this.getPackageName() + "/2131231147"))
                .build();
        iconControllers = new DraweeController[]{homeIconController,mallIconController, loanIconController, meIconController};

        // Runs before EventBus registration, so the starting tab and fragment are in place before
        // any event handler fires.
        handleIntentTab();

        // Registration is what makes the @Subscribe methods below receive events; a sticky
        // DownLoadEvent already posted is delivered as soon as this call runs.
        EventBus.getDefault().register(this);

        checkPermissions();
        // An empty version tip means no update is pending, so the badge is cleared.
        VersionTipListener versionTipListener = new VersionTipListener();
        versionTipListener.activity = this;
        VersionControl.getInstance().setOnCheckVersionListener(versionTipListener);
    }

    /**
     * Calls setBadgeNumber(-1) on the badge only for an empty version tip; a non-empty tip leaves the
     * badge unchanged.
     */
    static class VersionTipListener implements VersionControl.OnCheckVersionListener {
        MainActivity activity;
        @Override
        public void onCheckTip(String newVersionTip) {
            if (TextUtils.isEmpty(newVersionTip) && activity.badge != null){
                activity.badge.setBadgeNumber(-1);
            }
        }
    }

    /**
     * Used as the confirm action of the gesture dialog; the activity field must be set before the
     * dialog is shown.
     */
    static class SetGestureListener implements BaseActivity.EnsureListener {
        MainActivity activity;
        @Override
        public void onEnsure() {
            activity.openActivity(EditGestureActivity.class);
        }
    }

    /**
     * After a login (event 0 or 1) without a gesture lock, offers to set one; confirming opens
     * EditGestureActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        if ((event.getType() == 0 || event.getType() == 1) && !UserManager.getInstance().getGestureState()) {
            SetGestureListener setGestureListener = new SetGestureListener();
            setGestureListener.activity = this;
            showDialog(null, "为了您的账户安全，建议设置手势密码", "去设置", "暂不设置", true, setGestureListener);
        }
    }

    /**
     * A non-empty "tab" query parameter in the intent Uri overrides currentTag. A missing Uri or
     * an empty or unknown parameter keeps the current tag, which is mall by default.
     */
    private void handleIntentTab() {
        Uri intentUri = getIntent().getData();
        String targetTab = "";
        if (intentUri != null && TextUtils.isEmpty(targetTab)) {
            targetTab = intentUri.getQueryParameter("tab");
            // Only the four known tag strings are accepted, so for example "?tab=TAG_LOAN" opens
            // the loan tab directly, without the login step that the loan tab click goes through.
            if (homeTag.equals(targetTab) || mallTag.equals(targetTab)
                    || loanTag.equals(targetTab) || meTag.equals(targetTab)) {
                currentTag = targetTab;
            }
        }

        // If currentTag matches none of the four tags, no tab is highlighted, but showFragment
        // still runs with that tag.
        if (homeTag.equals(currentTag)) {
            selectTab(R.id.tab_main_home);
        } else if (mallTag.equals(currentTag)) {
            selectTab(R.id.tab_main_mall);
        }  else if (loanTag.equals(currentTag)) {
            selectTab(R.id.tab_main_loan);
        }  else if (meTag.equals(currentTag)) {
            selectTab(R.id.tab_main_me);
        }
        showFragment(currentTag);
    }

    /**
     * Saves the location string both to preferences under "gps_location" and as the analytics
     * super property "gps", so later tracked events carry it; coordinates are set on the analytics
     * SDK only when a GPS fix object is returned.
     */
    private void updateGpsLocation() {
        String lnt_lat = LocationUtil.getLocation(this);
        BasePreferenceUtil.putValue("gps_location", lnt_lat);
        JSONObject gpsObject = new JSONObject();
        try {
            gpsObject.put("gps", lnt_lat);
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(gpsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserManager.getInstance().getRecommendStore();
        // Any failure while reading the GPS fix is only printed, so the method finishes without
        // coordinates instead of stopping.
        try {
            LocationUtil.GPSLocation gpsLocation = LocationUtil.getGpsLocation(this);
            if (null != gpsLocation) {
                SensorsDataAPI.sharedInstance(getApplicationContext()).setGPSLocation(gpsLocation.latitude, gpsLocation.longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Only phone state, coarse location and read storage are checked here; write storage is
        // requested in the dialog path with the other three.
        boolean hasPermission = PermissionsUtil.hasPermission(this, new String[]{permissions[0]})
                && PermissionsUtil.hasPermission(this, new String[]{permissions[1]})
                && PermissionsUtil.hasPermission(this, new String[]{permissions[2]});
        if (hasPermission) {
            // Inside this branch location is already known to be granted, so the location update
            // runs.
            if (PermissionsUtil.hasPermission(this, new String[]{permissions[1]})) {
                updateGpsLocation();//定位
            } else if (PermissionsUtil.hasPermission(this, new String[]{permissions[2]})) {
                DeviceUtil.loadImei();
            }

        } else {
            // Without the permissions, a tip dialog comes first; the system request starts only
            // after the user confirms it.
            showTipDialog(null,
                    "“该有”需要获取部分手机权限，如果您不允许可能会造成某些功能无法使用",
                    "我知道了", "", false, new BaseActivity.EnsureListener() {
                        @Override
                        public void onEnsure() {
                            // Asks for all four permissions at once; on grant the IMEI is loaded
                            // and the location update runs, while on denial only the array length
                            // is logged.
                            PermissionsUtil.requestPermission(MainActivity.this,
                                    new PermissionListener() {

                                        @Override
                                        public void permissionGranted(@NonNull String[] permission) {
                                            DeviceUtil.loadImei();
                                            updateGpsLocation();//定位
                                            LogUtil.logDebug(String.valueOf(permissions.length));
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permission) {
                                            LogUtil.logDebug(String.valueOf(permissions.length));
                                        }
                                    }, permissions, false, null);
                        }
                    });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent calls below and in handleIntentTab read
        // the new Uri and extras instead of the ones the activity was first launched with.
        setIntent(intent);
        String url = getIntent().getStringExtra("url");
        // A non-empty "url" extra is routed through the jump helper first, then the tab from the
        // new intent's Uri is applied.
        if (url != null && !TextUtils.isEmpty(url)) {
            UriJumpUtls.jumpWithParams(this, url, null);
        }
        handleIntentTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    //显示fragment
    private void showFragment(String fragment) {
        try {
            // The tag is stored before the transaction, so currentTag changes even when the later
            // steps throw and handError runs.
            currentTag = fragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // Looking up by tag reuses a fragment the manager already holds, including ones it
            // restored after recreation, so each tab fragment is created once.
            Fragment nowFragment = fm.findFragmentByTag(fragment);
            if (nowFragment == null) {
                if (fragment.equals(homeTag)) {
                    nowFragment = new HomeFragment();
                    homeFragment = nowFragment;
                } else if (fragment.equals(meTag)) {
                    nowFragment = new UserFragment();
                    meFragment = nowFragment;
                } else if (fragment.equals(mallTag)) {
                    nowFragment = new MallTabFragment();
                    mallFragment = nowFragment;
                } else if (fragment.equals(loanTag)){
                    nowFragment = new LoanTabFragment();
                    loanFragment = nowFragment;
                }
                // An unknown tag leaves nowFragment null, so nothing is added or shown.
                if (nowFragment != null)
                    fragmentTransaction.add(fragmentContainerId, nowFragment, fragment);
            }

            // A fragment that is already visible is skipped, so tapping the current tab commits no
            // transaction; a newly added one is not yet visible and is always shown.
            if (nowFragment != null && !nowFragment.isVisible()) {
                hideFragments();
                if (currentFragment != null)
                    fragmentTransaction.hide(currentFragment);
                fragmentTransaction.show(nowFragment);

                fragmentTransaction.commit();
                currentFragment = nowFragment;
            }

        } catch (Exception e) {
            handError();
        }
    }

    /**
     * Checks the four stored references in home, mall, loan, me order and returns the first
     * visible one, or null when none is created or visible.
     */
    private Fragment getVisibleFragment() {
        Fragment[] fragments = new Fragment[]{homeFragment, mallFragment,loanFragment,meFragment};
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) return fragment;
        }
        return null;
    }

    private void selectTab(int tabId) {
        ZAImageView tabIcon = null;
        // For example, selectTab(R.id.tab_main_loan) matches index 2: that tab is set selected
        // with new_select_my, and the other three get their default icons.
        int size = tabImageIds.length;
        for (int i = 0; i < size; i++) {
            tabIcon = (ZAImageView) findViewById(tabImageIds[i]);
            if (tabIds[i] == tabId) {
                findViewById(tabIds[i]).setSelected(true);
                tabIcon.setImageResource(selectedIconIds[i]);
            } else {
                findViewById(tabIds[i]).setSelected(false);
                tabIcon.setImageResource(defaultIconIds[i]);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back handling only applies when the fragment back stack is empty; otherwise the
            // default handling pops it.
            if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
                Fragment visibleMall = getSupportFragmentManager().findFragmentByTag(mallTag);
                if (visibleMall != null && visibleMall.isVisible()) {
                    // Two presses within 2000 ms leave: presses at 0 ms and 1500 ms reach
                    // handError, while presses at 0 ms and 2500 ms just show the tip again and
                    // reset the timer.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        showToast(getString(R.string.exit_sys_tip));
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        handError();
                    }
                } else {
                    // Back from any tab other than the mall goes to the mall tab through the
                    // normal click path, which also runs its ad check and tracking.
                    onClick(findViewById(R.id.tab_main_mall));
                }
                // Returning true consumes the back key, so the activity is not finished by the
                // default handling here.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DownLoadEvent event) {
        VersionControl.getInstance().showForceProgress(event, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.instance = null;
        EventBus.getDefault().unregister(this);

        // Only a dialog that is still showing is dismissed and cleared; a dismissed one keeps its
        // reference.
        if (null == this.adDialog) return;
        if (adDialog.isShowing()) {
            adDialog.dismiss();
            adDialog = null;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //主页
            case R.id.tab_main_home:
                this.selectTab(R.id.tab_main_home);
                this.showFragment(homeTag);
                // Called after showFragment, so currentTag already holds the tab just opened.
                showCampaignAd(currentTag);
                SSTrackerUtil.trackViewClickWithFloor(view,"","首页","","");

                break;
            //借点
            case R.id.tab_main_loan:
                // The loan tab switches only inside the login success callback; without a
                // successful login the highlight and fragment stay as they were.
                LoginUtil.login(this, new LoginCallBack() {
                    @Override
                    public void onLoginSuccess() {

                        MainActivity.this.selectTab(R.id.tab_main_loan);
                        MainActivity.this.showFragment(loanTag);


                    }
                });
                // The click is tracked whether or not login succeeds.
                SSTrackerUtil.trackViewClickWithFloor(view,"","借点","","");
                break;
            //商城
            case R.id.tab_main_mall:
                this.selectTab(R.id.tab_main_mall);
                this.showFragment(mallTag);
                showCampaignAd(currentTag);
                SSTrackerUtil.trackViewClickWithFloor(view,"","商城","","");
                break;
            //我的
            case R.id.tab_main_me_content:
                // The click comes from the tab_main_me_content view, but the highlight uses
                // tab_main_me, the id stored in tabIds.
                this.selectTab(R.id.tab_main_me);
                this.showFragment(meTag);

                SSTrackerUtil.trackViewClickWithFloor(view,"","我的","","");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Reads the saved ad config, picks the window for the given tab, and shows it as a dialog only
     * if it has an image and was not already shown today. The parameter shadows the field, and the
     * listeners capture this parameter value.
     */
    private void showCampaignAd(String currentTag) {
        try {
            String campaignAdStr = (String) BasePreferenceUtil.getValue("campaignAds", "");
            // No saved config means no ad; a malformed JSON string throws and lands in the catch
            // below.
            if (TextUtils.isEmpty(campaignAdStr)) return;
            JSONObject campaignAds = new JSONObject(campaignAdStr);
            // Tags other than home and mall leave campaignWindow at its previous value; the click
            // handler only calls this for home and mall.
            if (homeTag.equals(currentTag)) {
                campaignWindow = campaignAds.optJSONObject("homeWindow");
            } else if (mallTag.equals(currentTag)) {
                campaignWindow = campaignAds.optJSONObject("shopWindow");
            }
            if (null == campaignWindow) {
                return;
            }
            String adUrl = "";
            // The first non-empty of the three picture URLs wins; if all are empty, adUrl stays
            // empty and the check further down ends the method.
            if (!TextUtils.isEmpty(campaignWindow.optString("advertisePictureFirstUrl"))) {
                adUrl = campaignWindow.optString("advertisePictureFirstUrl");
            } else if (!TextUtils.isEmpty(campaignWindow.optString("advertisePictureSecondUrl"))) {
                adUrl = campaignWindow.optString("advertisePictureSecondUrl");
            } else {
                adUrl = campaignWindow.optString("advertisePictureThirdUrl");
            }
            // Key is the tab tag plus the window id, for example "TAG_HOME" with id "12" gives
            // "TAG_HOME12"; its value is the day string of the last close.
            String lastShowTime = (String) BasePreferenceUtil.getValue(currentTag + campaignWindow.optString("id"), "");
            String todayStr = DateUtil.toDayString(new Date());

            if (TextUtils.isEmpty(todayStr)) return;
            // A stored value equal to today's string means this window was already shown today for
            // this tab.
            if (todayStr.equals(lastShowTime)) return;
            if (TextUtils.isEmpty(adUrl)) return;
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_advertise_layout, null);
            ZAImageView ivAd = (ZAImageView) contentView.findViewById(R.id.iv_ad);
            ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_pop);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (null != MainActivity.this.campaignWindow) {
                        // Recording today here and in the dismiss listener limits the window to
                        // once a day per tab.
                        BasePreferenceUtil.putValue(currentTag + MainActivity.this.campaignWindow.optString("id"), DateUtil.toDayString(new Date()));
                    }
                    if (!isFinishing()) {
                        MainActivity.this.adDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ivAd.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (null != campaignWindow){
                        // Opens the window's advertiseLink, then dismisses the dialog, which also
                        // records today through the dismiss listener.
                        openLink(null != campaignWindow ? campaignWindow.optString("advertiseLink") : "");
                    }
                    if (!isFinishing()) {
                        MainActivity.this.adDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ImageLoader.loadImage(this, adUrl, ivAd);
            // Logs an ad exposure with the window's content and link, labelled by which tab showed
            // it.
            if (homeTag.equals(currentTag)){
                SSTrackerUtil.trackViewEvent(ivAd,null != campaignWindow ? campaignWindow.optString("elementContent"): "","",null != campaignWindow ? campaignWindow.optString("advertiseLink") : "","","首页","弹窗管理","");
            }else if (mallTag.equals(currentTag)){
                SSTrackerUtil.trackViewEvent(ivAd,null != campaignWindow ? campaignWindow.optString("elementContent"): "","",null != campaignWindow ? campaignWindow.optString("advertiseLink") : "","","商城","弹窗管理","");
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
            builder.setCancelable(true);
            builder.setView(contentView);
            builder.setInverseBackgroundForced(true);
            adDialog = builder.create();
            // Any dismissal, including cancelling with back or an outside tap, stores today's
            // date, so the window will not show again that day.
            adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    BasePreferenceUtil.putValue(currentTag + (null != MainActivity.this.campaignWindow ? MainActivity.this.campaignWindow.optString("id") : ""), DateUtil.toDayString(new Date()));

                }
            });
            // Showing is skipped while the activity is finishing, which avoids attaching a dialog
            // to a dying window.
            if (!isFinishing()) {
                if (!adDialog.isShowing()){
                    adDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String fragmentTagKey = "fragment_tag";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the tab lets onRestoreInstanceState reselect it after the activity is recreated.
        outState.putString(fragmentTagKey, currentTag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // A missing key yields null, which matches no tag and makes showFragment throw, so
            // handError handles it.
            currentTag = savedInstanceState.getString(fragmentTagKey);
            if (homeTag.equals(currentTag)) {
                selectTab(R.id.tab_main_home);
            } else if (mallTag.equals(currentTag)) {
                selectTab(R.id.tab_main_mall);
            } else if (loanTag.equals(currentTag)) {
                selectTab(R.id.tab_main_loan);
            } else if (meTag.equals(currentTag)) {
                selectTab(R.id.tab_main_me);
            }
            showFragment(currentTag);
        } catch (Exception e) {
            handError();
        }
    }

}
