/*
 * Base screen that every activity extends. onCreate sets the layout from getLayoutId(), either
 * directly or through data binding, then wires the toolbar and status bar, optionally registers
 * with EventBus, and finally runs the initViews() hook chain. onStart starts screenshot watching
 * one second later on the shared handler, and onStop cancels it. onStop also records whether the
 * app went to the background, so that the next onResume re-queries version info and pushes GPS to
 * the analytics super properties once. onDestroy cancels every registered SenderTask and the
 * loading dialog before setting the destroyed flag. Most of the later public methods are alternate
 * names that forward to a few core ones.
 */
package com.dradera.gaiyou.common;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.lib.IBaseActivity;
import com.finance.lib.http.SenderTask;
import com.finance.lib.listener.ClickCallback;
import com.finance.lib.util.LogUtil;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.VersionControl;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.LocationUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.screenshot.ScreenshotDetector;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply getLayoutId(). The screenshot observer callback onScreenshotTaken() is
 * empty here, and screens override it.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, ScreenshotDetector.IScreenShopObserver {
    /**
     * Set by initToolBar(). It stays null when the layout has no R.id.toolBar view, and
     * setToolBarTitle and setTitleClickListener then do nothing.
     */
    protected ZAToolBar toolBar;
    /**
     * Only assigned when useDataBinding is true; otherwise it stays null.
     */
    protected ViewDataBinding binding;
    protected ImmersionBar immersionBar;
    /**
     * The message of the dialog that showLoading() currently shows. Both cancelling the dialog and
     * dismissLoading() reset it to null.
     */
    protected String loadingMessage;
    protected Dialog loadingDialog;
    /**
     * When non-null, it replaces both the toolbar navigation action and the hardware back handling
     * (handleBack).
     */
    protected OnBackListener backListener;
    // Made here, not in onCreate: fragments declared in a layout start their requests while it is inflated.
    private ArrayList<SenderTask> senderTasks = new ArrayList<>();
    /**
     * Created in onCreate, started from onStart after a delay, and unregistered in every onStop.
     */
    private ScreenshotDetector screenshotDetector;
    /**
     * Chosen by the constructor; BaseDataBindingActivity passes true.
     */
    private boolean useDataBinding = false;
    /**
     * Both flags are set in onStop when the app has left the foreground, and each is consumed once
     * by the next onResume.
     */
    private boolean needVersionCheck = false;
    private boolean needLocationUpdate = false;

    /**
     * The alias fields properties and trackData below are initialised after this one in
     * declaration order, so all three refer to this same JSONObject.
     */
    protected JSONObject trackProperties = new JSONObject();
    /** Other names screens use for the binding, the status bar, the title bar and the tracking properties. */
    protected ViewDataBinding dataBinding, viewDataBinding, baseBinding;
    protected ImmersionBar statusBar, statusBarHelper;
    protected ZATitleBarView titleBarView;
    protected ZAToolBar toolbar, titleLayout;
    protected JSONObject properties = trackProperties, trackData = trackProperties;
    /**
     * Written by setPageName(), which also copies it into trackProperties.
     */
    protected String pageName;

    /**
     * Inflates the layout with plain setContentView, so binding stays null.
     */
    public BaseActivity() {
        this.useDataBinding = false;
    }

    public BaseActivity(boolean useDataBinding) {
        this.useDataBinding = useDataBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both inflates the layout and returns its binding. The
        // plain path returns nothing, so the aliases on the next line get null there.
        if (!useDataBinding) {
            setContentView(getLayoutId());
        } else {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }
        // Copies the reference as it is now; a later reassignment of binding does not reach these
        // aliases.
        dataBinding = viewDataBinding = baseBinding = binding;
        screenshotDetector = new ScreenshotDetector();
        // Must follow setContentView, because initToolBar() looks up the toolbar with
        // findViewById.
        initToolBar();
        if (needImmersionBar()) {
            initStatusBar();
        }
        registerEventBus();
        // Runs last, so subclass hooks already see the toolbar, the status bar and the binding.
        initViews();

    }

    /**
     * Any exception from put, such as a JSONException for a NaN double, is printed and dropped, so
     * the caller gets no failure signal.
     */
    public void putParam(String key, Object value, JSONObject jsonObject) {

        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the payload, then sends it to the Sensors Data SDK under ssKey. The ssObject must be
     * non-null, since toString() is called on it.
     */
    public void trackEvent(String ssKey, JSONObject ssObject) {
        LogUtil.logVerbose("ssObject: " + ssObject.toString());
        SensorsDataAPI.sharedInstance(this).track(ssKey, ssObject);
    }

    public ZAToolBar getToolBar() {
        return toolBar;
    }

    /**
     * Reads the date string stored under oldKey, parses it with the YYYY_MM_DD_HH_MM_SS_SSS style,
     * and writes its difference from the current time under newKey. If oldKey is missing,
     * getString throws, the exception is caught, and newKey is not written.
     */
    protected void putDateProperty(String oldKey, String newKey, JSONObject jsonObject) {
        try {
            Date date = DateUtil.parseDate(jsonObject.getString(oldKey), DateStyle.YYYY_MM_DD_HH_MM_SS_SSS);
            jsonObject.put(newKey, DateUtil.getTimeDifference(date, new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without braces, the if guards the whole chained statement. When useDefaultStatusBar() is
     * false, the bar object is created but not initialised here, and setupStatusBar() is left to
     * configure it.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        statusBar = statusBarHelper = immersionBar;
        if (useDefaultStatusBar())
        immersionBar.statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Created as a field during construction on the main thread, so it posts to the main looper.
     * onDestroy clears its queue and sets it to null.
     */
    Handler handler = new Handler();

    /**
     * A single instance, so onStop can remove exactly this pending callback with removeCallbacks.
     */
    private final Runnable screenshotStarter = new Runnable() {
        @Override
        public void run() {
            startScreenshotDetector();
        }
    };

    /**
     * 0 means no loading dialog is tracked. showLoading() sets 64005, and dismissLoading() acts
     * only while the value is non-zero.
     */
    protected int loadingCode = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts, such as the screenshot starter and delayed showKeyboard runnables,
        // so none of them run on a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        for (SenderTask service : senderTasks) {
            if (service != null) {
                service.cancel();
            }
        }
        // Has to come before destroyed is set, because dismissLoading() returns at once once
        // destroyed is true.
        dismissLoading();
        System.gc();
        destroyed = true;

        if (immersionBar != null)
            immersionBar.destroy();
        // The check mirrors registerEventBus(), which registers only when isRegisterEventBus()
        // returns true.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        LogUtil.logVerbose("Activity=========", getClass().getName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 延迟 1 秒后开始截屏监听
        handler.postDelayed(screenshotStarter, 1000);

    }

    /**
     * The class name must match exactly, so only SplashActivity and FirstStartActivity themselves
     * are skipped. Watching also needs READ_EXTERNAL_STORAGE to be already granted; this method
     * never asks for it.
     */
    private void startScreenshotDetector() {
        if (!getClass().getName().equals(SplashActivity.class.getName())
                && !getClass().getName().equals(FirstStartActivity.class.getName())) {
            if (PermissionsUtil.hasPermission(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                screenshotDetector.startObserving(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending start is removed first, so a detector cannot start after the observers are
        // unregistered.
        handler.removeCallbacks(screenshotStarter);
        screenshotDetector.unregisterObservers();

        // Example: pressing Home stops the top screen while the app is no longer in the
        // foreground, so both flags become true, and returning runs onResume's version check and
        // GPS update once. Opening another screen of the app leaves it in the foreground and
        // clears both flags.
        if (!DeviceUtil.isAppInForeground()) {
            needVersionCheck = true;
            needLocationUpdate = true;
            LogUtil.logDebug("进入后台====");
        } else {
            needVersionCheck = false;
            needLocationUpdate = false;
            LogUtil.logDebug("进入前台====");
        }
    }

    /**
     * Set at the very end of onDestroy. After that, showLoading() and dismissLoading() are no-ops.
     */
    boolean destroyed = false;

    /**
     * Called when the positive button of showDialog() is clicked.
     */
    public interface EnsureListener {
        void onEnsure();
    }

    /**
     * Called only when the negative button is clicked, not when the dialog is cancelled with back
     * or by touching outside.
     */
    public interface CancelListener {
        void onCancel();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showKeyboard(final EditText editText) {
        if (editText == null) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }
        }, 300);

    }

    @Override
    public void hideSoftInput(Object... views) {
        // With no arguments, it falls back to hiding through the content view's window.
        if (views.length == 0) {
            hideKeyboard();
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        for (Object view : views) {
            // Each non-null argument is cast to View, so passing any other type throws
            // ClassCastException.
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(((View) view).getWindowToken(), 0);
            }
        }
    }

    public void popAllFragments() {
        // popBackStack is asynchronous, so the count read once here does not shrink during the
        // loop. With 3 entries, exactly 3 pops are queued.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    //------以下是通用逻辑----//

    @Override
    public void addSenderTask(SenderTask senderTask) {
        // Null tasks are skipped. Each added task stays in the list and is cancelled in onDestroy.
        if (senderTask != null) {
            senderTasks.add(senderTask);
        }
    }

    private void initToolBar() {
        // The view with id toolBar must be a ZAToolBar, or this cast throws.
        toolBar = (ZAToolBar) findViewById(R.id.toolBar);
        if (toolBar != null) {
            // Zero insets keep the toolbar's default start inset from offsetting its content.
            toolBar.setContentInsetsAbsolute(0, 0);
            titleBarView = toolBar.getTitleBarView();
            toolbar = titleLayout = toolBar;
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Unlike the hardware back key, this path never pops fragments: without a
                    // backListener it finishes the activity directly.
                    hideKeyboard();
                    if (backListener != null) {
                        backListener.onBack();
                    } else {
                        finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    public void setToolBarTitle(String title) {
        if (toolBar != null) {
            toolBar.getTitleBarView().setTitle(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Unlike the other title setters, this one dereferences toolBar without a null check.
     */
    public void setTitleView(View customView) {
        toolBar.getTitleBarView().setCenterWrapCustomView(customView);
    }

    public void setTitleClickListener(ZATitleBarView.OnTitleClickListener onTitleBarClickListener) {
        if (toolBar != null) {
            toolBar.getTitleBarView().setOnTitleClickListener(onTitleBarClickListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, so the framework's default back handling does
        // not run. The backListener, if set, replaces handleBack(). Other keys go to the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            hideKeyboard();
            if (backListener != null) {
                backListener.onBack();
            } else {
                handleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used once in onCreate for both the plain and the data-binding inflation.
     */
    protected abstract int getLayoutId();

    /**
     * Screens finish their setup here, or in the initView/initData (setupViews, initActivityViews)
     * hooks this calls in that order.
     */
    protected void initViews() {
        initView();
        initData();
    }

    protected void initView() {
        setupViews();
    }

    protected void setupViews() {
        initActivityViews();
    }

    protected void initActivityViews() {
    }

    protected void initData() {
    }

    @Override
    public void onScreenshotTaken() {

    }

    /**
     * 处理返回键事件，Fragment 回退栈为空时关闭页面，否则出栈
     */
    protected void handleBack() {

        hideKeyboard();

        // Clears any animation left on the window's root view before the screen is closed or a
        // fragment is popped.
        getWindow().getDecorView().clearAnimation();

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Goes through the finishWithDuration() hook, so subclasses can record timings before
            // the screen finishes.
            finishWithDuration();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void launch(Intent intent) {
        // A negative request code makes startActivityForResult behave like startActivity, so no
        // result comes back.
        launchForResult(intent, -1);
    }

    @Override
    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void launch(Class<?> cls) {
        launchForResult(cls, -1);
    }

    @Override
    public void launchForResult(Class<?> cls, int requestCode) {
        // The component is built against the application context; this activity still starts it.
        Intent intent = new Intent(getApplicationContext(), cls);
        launchForResult(intent, requestCode);
    }

    @Override
    public void showToast(String toast) {
        // Default duration of 3000 ms.
        showToast(toast, 3000);
    }

    public void showToast(String text, int duration) {
        showToastWithGravity(text, Gravity.CENTER, duration);
    }

    public void showToastWithGravity(final String text, final int gravity, final int duration) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            // The duration given to makeText hardly matters here: the custom view is shown
            // repeatedly by timers and cancelled after the requested duration.
            final Toast toast = Toast.makeText(BaseActivity.this, text, Toast.LENGTH_LONG);
            TextView toastTv = new TextView(this);
            int verticalPadding = DeviceUtil.dpToPx(16.0f);
            int horizontalPadding = DeviceUtil.dpToPx(30.0f);
            toastTv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            toastTv.setText(text);
            toastTv.setTextColor(Color.parseColor("#ffffff"));
            // setBackground exists from API 16 (JELLY_BEAN); older versions use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                toastTv.setBackground(getResources().getDrawable(R.drawable.shape_toast_bg));
            } else {
                toastTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_toast_bg));
            }
            toastTv.setGravity(gravity);
            toast.setView(toastTv);
            toast.setGravity(gravity, 0, 0);

            // The toast is shown at 0 ms and then every 3000 ms. The stop timer cancels the toast
            // and both timers after the duration, so 7000 ms gives shows at 0, 3000 and 6000, then
            // a cancel at 7000.
            final Timer repeatTimer = new Timer();
            repeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 每隔3s显示一次
                    toast.show();
                }
            }, 0, 3000);

            final Timer stopTimer = new Timer();
            stopTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toast.cancel();
                    repeatTimer.cancel();
                    stopTimer.cancel();
                }
            }, duration);
        }
    }


    /**
     * Kills every running process whose name starts with the package name, including the calling
     * process and ones such as a ":remote" process. Any exception is ignored.
     */
    public void killAppProcesses() {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            String pname = getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.processName.startsWith(pname)) {
                    android.os.Process.killProcess(info.pid);
                }
            }
        } catch (Exception e) {

        }
    }

    public void hideKeyboard() {
        // The first child of the content frame supplies the window token. Before setContentView
        // there is no child, and the method returns.
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (view == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showLoading(String msg) {
        if (destroyed) return;
        // Dismisses any dialog already shown, so only one loading dialog is tracked at a time.
        dismissLoading();
        loadingMessage = msg;
        ProgressDialog loading = new ProgressDialog(BaseActivity.this);
        loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling with back clears loadingCode, so a later dismissLoading() does
                // nothing, and loadingDialog keeps pointing at the cancelled dialog until the next
                // showLoading().
                if (loadingCode == 64005) {
                    loadingCode = 0;
                }
                loadingMessage = null;
            }
        });
        loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key so it does not reach the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        // A null message falls back to the default text.
        loading.setMessage(loadingMessage != null ? loadingMessage : "载入中...");
        loadingCode = 64005;
        loadingDialog = loading;
        loading.show();
    }

    public void dismissLoading() {
        if (destroyed) return;
        // Resets the message, the code and the dialog reference together, so a second call is a
        // no-op.
        if (loadingCode != 0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingMessage = null;
            loadingCode = 0;
            loadingDialog = null;
        }
    }

    public void showDialog(String title, String msg, String pBtn, String nBtn, boolean cancelable, EnsureListener ensureListener) {
        showDialog(title, msg, pBtn, nBtn, cancelable, ensureListener, null);
    }

    /**
     * An empty title or message is left out of the dialog. An empty positive label falls back to
     * the default text, and the negative button is added only when nBtn is non-empty. Both buttons
     * close the dialog after their listener runs, and cancelable controls whether back can dismiss
     * it.
     */
    public void showDialog(String title, String msg, String pBtn, String nBtn,
                           boolean cancelable, final EnsureListener ensureListener,
                           final CancelListener cancelListener) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            b.setMessage(msg);
        }
        b.setPositiveButton(TextUtils.isEmpty(pBtn) ? "确认" : pBtn, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (ensureListener != null) {
                    ensureListener.onEnsure();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        if (!TextUtils.isEmpty(nBtn)) {
            b.setNegativeButton(TextUtils.isEmpty(nBtn) ? "取消" : nBtn, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }
        AlertDialog ad = b.create();
        ad.setCancelable(cancelable);
        ad.show();
    }

    public void showConfirmDialog(int iconResId, String title, String subTitle,
                                  String confirmButtonText,
                                  final ClickCallback listener, boolean cancelable) {

        // The single-button form passes an empty cancel text and showCancelBtn=false, so only the
        // single confirm button is visible.
        showCommonDialog(iconResId, title, subTitle, "", confirmButtonText,
                listener, false, cancelable);
    }

    private void showCommonDialog(int iconResId, String title, String subTitle,
                                  String cancelBtnText, String confirmBtnText,
                                  final ClickCallback callback,
                                  boolean showCancelBtn, boolean cancelable) {
        // Show and dismiss both go through the AlertDialogUtil singleton, so the buttons close
        // whatever dialog that instance currently holds.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_commone_conform_layout, null);

        final TextView cancelBtn = (TextView) view.findViewById(R.id.tv_no);
        final TextView okDoubleBtn = (TextView) view.findViewById(R.id.tv_yes);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        final TextView tvSingleOk = (TextView) view.findViewById(R.id.tv_todo);
        final ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

        final View llSingleBtnLayout = view.findViewById(R.id.ll_single_btn);

        llSingleBtnLayout.setVisibility(View.GONE);
        ivIcon.setImageResource(iconResId);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        cancelBtn.setText(cancelBtnText);
        // Both confirm views get the same text and the same callback, so either button layout
        // behaves the same.
        okDoubleBtn.setText(confirmBtnText);
        tvSingleOk.setText(confirmBtnText);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AlertDialogUtil.getInstance().dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 根据是否显示取消按钮切换单按钮或双按钮布局
        if (showCancelBtn) {
            view.findViewById(R.id.ll_double_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_single_btn).setVisibility(View.GONE);
            view.findViewById(R.id.split_line).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_single_btn).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_double_btn).setVisibility(View.GONE);
            view.findViewById(R.id.split_line).setVisibility(View.GONE);
        }
        okDoubleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed.
                if (callback != null) {
                    callback.onClick();
                }
                AlertDialogUtil.getInstance().dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSingleOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
                AlertDialogUtil.getInstance().dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        AlertDialogUtil.getInstance().showViewDialog(this, view, cancelable);
    }

    @Override
    public void openUrl(String url) {
        // Opens the URL without a title parameter.
        openUrl(url, null);
    }

    @Override
    public void openUrl(String url, String title) {
        // An empty URL does nothing. Routing is done by UriJumpUtls, with the title passed as a
        // parameter only when present.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        UriJumpUtls.jumpWithParams(this, url, params);
    }

    /**
     * 打开H5页面
     */
    public void openWebPage(String url, String title, String pageLabel) {
        // Unlike openUrl(), this version also puts the URL itself and an optional pageLabel into
        // the jump parameters.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }

        if (!TextUtils.isEmpty(pageLabel)) {
            params.put("pageLabel", pageLabel);
        }
        UriJumpUtls.jumpWithParams(this, url, params);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (needVersionCheck) {
            // Runs once per return from the background; the flag is cleared right after.
            VersionControl.getInstance().queryVersionInfo(this, false,true);
            needVersionCheck = false;
        }

        if (needLocationUpdate) {
            // registerSuperProperties attaches the gps value to every event the Sensors SDK tracks
            // from now on.
            String gps = LocationUtil.getLocation(this);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gps", gps);
                SensorsDataAPI.sharedInstance(this).registerSuperProperties(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            needLocationUpdate = false;
        }

    }


    public void setBackListener(OnBackListener backListener) {
        // Passing null restores the default back behaviour.
        this.backListener = backListener;
    }

    protected boolean needImmersionBar() {
        // Return false to skip initStatusBar(). immersionBar then stays null, which onDestroy
        // allows for.
        return true;
    }


    /** Status bar set-up in onCreate: the immersion bar, then the screen's own setupStatusBar(). */
    protected void initStatusBar() {
        initImmersionBar();
        setupStatusBar();
    }

    /**
     * Runs after immersionBar exists, so overrides can configure it, especially when
     * useDefaultStatusBar() is false and init() has not been called.
     */
    protected void setupStatusBar() {
    }

    /** Return false to keep the status bar as the screen sets it, without the default dark font. */
    public boolean useDefaultStatusBar() {
        return true;
    }

    /** Registers this screen on EventBus in onCreate when isRegisterEventBus() is true; onDestroy unregisters. */
    protected void registerEventBus() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean isRegisterEventBus() {
        // Screens that have @Subscribe methods return true. EventBus rejects a register call from
        // a class with no such methods.
        return false;
    }

    // Hooks some screens override; the base has nothing to do for them.
    protected void skipToMain() {
    }

    public void relaunchSelf() {
    }

    public void onScanRequested() {
    }

    //------ Other names screens use for the members above ------//

    public void closeActivity() {
        finishPage();
    }

    public void closeCurrentPage() {
        finishPage();
    }

    public void finishActivity() {
        finishPage();
    }

    /** Finishes the screen after its durations are recorded (see LoanContractActivity). */
    protected void finishWithDuration() {
        // The base version just finishes the screen; handleBack() calls it when the fragment back
        // stack is empty.
        finishPage();
    }

    public void goBack() {
        handleBack();
    }

    public void performBack() {
        handleBack();
    }

    public void performDefaultBack() {
        handleBack();
    }

    /** Exit path of the main screen (second back press, or a tab that cannot be shown). */
    public void handError() {
        // Calls finish() directly, without going through handleBack() or the fragment stack.
        finish();
    }

    public void gotoLogin() {
        // Login is started first and then this screen finishes, so back from login does not return
        // here.
        launch(LoginActivity.class);
        finish();
    }

    /** Tells the calling screen that this one succeeded. */
    public void notifySuccess() {
        // The caller receives RESULT_OK when this screen finishes, but only if it was started with
        // a non-negative request code.
        setResult(RESULT_OK);
    }

    /** Before a flow moves on to its next step: the keyboard goes away. */
    public void prepareNextStep() {
        hideKeyboard();
    }

    /** Hides every fragment currently shown by this activity. */
    public void hideFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Null entries are skipped, because the support fragment list can contain them.
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets this run even after state is saved, at the cost that the
        // hiding may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    public void goActivity(Class<?> cls) {
        launch(cls);
    }

    public void jumpTo(Class<?> cls) {
        launch(cls);
    }

    public void navigateTo(Class<?> cls) {
        launch(cls);
    }

    public void launchPage(Class<?> cls) {
        launch(cls);
    }

    public void goActivityForResult(Class<?> cls, int requestCode) {
        launchForResult(cls, requestCode);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        launchForResult(cls, requestCode);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        launchForResult(intent, requestCode);
    }

    public void goIntent(Intent intent) {
        launch(intent);
    }

    public void launchIntent(Intent intent) {
        launch(intent);
    }

    public void openIntent(Intent intent) {
        launch(intent);
    }

    public void startIntent(Intent intent) {
        launch(intent);
    }

    public void launchIntentForResult(Intent intent, int requestCode) {
        launchForResult(intent, requestCode);
    }

    public void openWebView(String url) {
        openUrl(url);
    }

    public void openWebPage(String url, String title) {
        // The two-argument form goes through openUrl(), so unlike the three-argument form it does
        // not add the URL to the parameters.
        openUrl(url, title);
    }

    public void showLoading() {
        // A null message makes showLoading() fall back to its default text.
        showLoading(null);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showSoftInput(EditText editText) {
        showKeyboard(editText);
    }

    /** An input the screen opens with: it gets the focus and the keyboard. */
    public void setupEditText(EditText editText) {
        showKeyboard(editText);
    }

    public void setupInput(EditText editText) {
        showKeyboard(editText);
    }

    public void setOnBackListener(OnBackListener backListener) {
        setBackListener(backListener);
    }

    public void setOnTitleClickListener(ZATitleBarView.OnTitleClickListener listener) {
        setTitleClickListener(listener);
    }

    public ZAToolBar getTitleBarHolder() {
        return toolBar;
    }

    public ZAToolBar getToolBarHolder() {
        return toolBar;
    }

    public void setPageTitle(String title) {
        setToolBarTitle(title);
    }

    /** The page name goes with this screen's tracked events. */
    public void setPageName(String name) {
        pageName = name;
        // Because properties and trackData refer to trackProperties, they also see the PageName
        // value.
        putParam("PageName", name, trackProperties);
    }

    public JSONObject getTrackProperties() {
        return trackProperties;
    }

    public void putJsonValue(String key, Object value, JSONObject jsonObject) {
        putParam(key, value, jsonObject);
    }

    public void putTrackProperty(String key, Object value, JSONObject jsonObject) {
        putParam(key, value, jsonObject);
    }

    public void addTrackProperty(String key, Object value, JSONObject jsonObject) {
        putParam(key, value, jsonObject);
    }

    public void putTrackValue(String key, Object value, JSONObject jsonObject) {
        putParam(key, value, jsonObject);
    }

    public void putCurrentDate(String oldKey, String newKey, JSONObject jsonObject) {
        // These three names all do the same work: the elapsed time since the date under oldKey is
        // stored under newKey.
        putDateProperty(oldKey, newKey, jsonObject);
    }

    public void putConsumeTime(String oldKey, String newKey, JSONObject jsonObject) {
        putDateProperty(oldKey, newKey, jsonObject);
    }

    public void putElapsedTime(String oldKey, String newKey, JSONObject jsonObject) {
        putDateProperty(oldKey, newKey, jsonObject);
    }

    public void sendTrackEvent(String ssKey, JSONObject ssObject) {
        trackEvent(ssKey, ssObject);
    }

    /** Records a click on the view (for inputs that submit without a click of their own). */
    public void trackViews(View view) {
        // Sends the same click event that the Sensors auto-track helper records for a real click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showEnsureDialog(String title, String msg, String pBtn, String nBtn, boolean cancelable, EnsureListener ensureListener) {
        showDialog(title, msg, pBtn, nBtn, cancelable, ensureListener);
    }

    public void showTipDialog(String title, String msg, String pBtn, String nBtn, boolean cancelable, EnsureListener ensureListener) {
        showDialog(title, msg, pBtn, nBtn, cancelable, ensureListener);
    }

    public void showTipDialog(int iconResId, String title, String subTitle, String confirmButtonText,
                              ClickCallback listener, boolean cancelable) {
        showConfirmDialog(iconResId, title, subTitle, confirmButtonText, listener, cancelable);
    }

    public void showAlertDialog(String title, String msg, String pBtn, String nBtn, boolean cancelable, EnsureListener ensureListener) {
        showDialog(title, msg, pBtn, nBtn, cancelable, ensureListener);
    }

    public void showConfirmDialog(String title, String msg, String pBtn, String nBtn, boolean cancelable, EnsureListener ensureListener) {
        showDialog(title, msg, pBtn, nBtn, cancelable, ensureListener);
    }

    public void showConfirmDialog(String title, String msg, String pBtn, String nBtn, boolean cancelable,
                                  EnsureListener ensureListener, CancelListener cancelListener) {
        showDialog(title, msg, pBtn, nBtn, cancelable, ensureListener, cancelListener);
    }
}
