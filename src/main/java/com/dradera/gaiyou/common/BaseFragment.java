/*
 * Gives fragments one set of page, title, toast, keyboard and tracking helpers. Most of them first
 * ask baseActivity() for a BaseActivity host and forward the call to it, falling back to plain
 * framework calls when the host is another activity or the fragment is detached. Many public
 * methods are aliases that forward to one shared helper, so a change in behaviour belongs in that
 * helper. The lifecycle order matters: onAttach fills the activity fields, onCreateView fills
 * rootView, and dataBinding is assigned only after initViews() returns.
 */
package com.dradera.gaiyou.common;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.finance.lib.util.LogUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

/**
 * Base for the app's fragments. The view is inflated from getLayoutId() into rootView, then
 * initViews() (which calls initView()) sets it up; useImmersionBar() screens get their status bar
 * from initImmersionBar(), again whenever they are shown. The host activity is appCompatActivity
 * (mParentActivity in Kotlin); navigation, toasts, titles and tracking go through it when it is a
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /**
     * Stays null when the host is not an AppCompatActivity. It is set together with
     * mParentActivity in onAttach, and nothing here clears either field on detach.
     */
    protected AppCompatActivity appCompatActivity;
    protected AppCompatActivity mParentActivity;
    /**
     * Null until initImmersionBar() first runs. It is replaced with a fresh ImmersionBar.with(...)
     * result each time a hidden fragment is shown again.
     */
    protected ImmersionBar immersionBar;
    /** The binding of rootView when the subclass has bound it in initViews(); otherwise null. */
    protected ViewDataBinding dataBinding;
    /**
     * Only held and returned for callers; it is 0 until setContainerId runs.
     */
    private int containerId;

    /**
     * Layout resource that onCreateView inflates into rootView without attaching it to the
     * container.
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves both fields null, so the helpers below rely on getActivity() and
        // baseActivity() instead.
        if (context instanceof AppCompatActivity) {
            appCompatActivity = mParentActivity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews() runs before the binding lookup, so a binding a subclass creates on rootView
        // there is picked up on the next line. Without one, DataBindingUtil.getBinding returns
        // null.
        initViews();
        dataBinding = DataBindingUtil.getBinding(rootView);
        if (useImmersionBar()) {
            initImmersionBar();
        }
    }

    /** Tab fragments share the activity's status bar, so it is set again when one is shown. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initImmersionBar passes getActivity() to ImmersionBar.with, so it is skipped while the
        // fragment has no activity.
        if (!hidden && useImmersionBar() && getActivity() != null) {
            initImmersionBar();
        }
    }

    /**
     * The default only forwards to initView(), so an override of initViews that does not call
     * super skips initView.
     */
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    /**
     * Default false, so the status bar is left alone both on creation and when the fragment is
     * shown.
     */
    protected boolean useImmersionBar() {
        return false;
    }

    /**
     * The base version only obtains the ImmersionBar for the host activity and applies no settings
     * to it.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(getActivity());
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /** The fragment's view (rootView); Kotlin subclasses ask for it by this name. */
    public View requireView() {
        // Falls back to rootView when getView() is null. rootView is never reset here, so it still
        // holds the last inflated view; the exception is thrown only if nothing was ever inflated.
        View view = getView() != null ? getView() : rootView;
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /**
     * Null when the fragment is detached or the host is not a BaseActivity; the delegating helpers
     * below check this first.
     */
    private BaseActivity baseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    //------ pages ------//

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishFlow() {
        finishActivity();
    }

    public void closePage() {
        finishActivity();
    }

    /** Back as the host handles it: the fragment back stack first, then the page. */
    public void goBack() {
        // A BaseActivity host decides for itself. Otherwise one back-stack entry is popped, and
        // the activity finishes only when the back stack is empty.
        if (baseActivity() != null) {
            baseActivity().goBack();
        } else if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            finishActivity();
        }
    }

    /**
     * Does nothing while detached, because the Intent needs the activity as its context.
     */
    public void startActivity(Class<?> cls) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(cls);
    }

    /**
     * The Intent overloads call Fragment.startActivity(Intent) directly, without the detached
     * check of the Class overload; the framework throws IllegalStateException when the fragment is
     * not attached.
     */
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivity(Class<?> cls) {
        startActivity(cls);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(cls);
    }

    public void navigateTo(Class<?> cls) {
        startActivity(cls);
    }

    public void openUrl(String url) {
        // A null or empty url, or a missing activity, is dropped before any delegation.
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        if (baseActivity() != null) {
            baseActivity().openUrl(url);
        } else {
            // Without a BaseActivity host, the url goes to UriJumpUtls with an empty parameter
            // map.
            UriJumpUtls.jumpWithParams(getActivity(), url, new HashMap<String, String>());
        }
    }

    public void openLink(String url) {
        openUrl(url);
    }

    public void openWebPage(String url) {
        openUrl(url);
    }

    //------ title ------//

    public void setTitle2(String title) {
        // A BaseActivity shows the title in its toolbar; any other host gets the window title
        // through Activity.setTitle.
        if (baseActivity() != null) {
            baseActivity().setToolBarTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void setTitleClickListener(ZATitleBarView.OnTitleClickListener listener) {
        // A fragment whose own layout holds the toolbar takes the clicks of that toolbar.
        View ownBar = rootView != null ? rootView.findViewById(R.id.toolBar) : null;
        // Otherwise (no inflated view, no such id, or a view of another type) the host's toolbar
        // gets the listener; with neither, the listener is dropped.
        if (ownBar instanceof ZAToolBar) {
            ((ZAToolBar) ownBar).getTitleBarView().setOnTitleClickListener(listener);
        } else if (baseActivity() != null) {
            baseActivity().setTitleClickListener(listener);
        }
    }

    //------ messages and keyboard ------//

    public void showToast(String text) {
        // A BaseActivity host applies its own toast rules. The fallback skips empty text and shows
        // LENGTH_LONG.
        if (baseActivity() != null) {
            baseActivity().showToast(text);
        } else if (getActivity() != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void showToastMessage(String text) {
        showToast(text);
    }

    public void showSoftInput(final EditText editText) {
        if (baseActivity() != null) {
            baseActivity().showKeyboard(editText);
        } else if (editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any attached view in the window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftInput() {
        // Prefers the focused view. When nothing has focus, rootView supplies the token, and a
        // null rootView makes hideKeyboard return early.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            hideKeyboard(getActivity().getCurrentFocus());
        } else {
            hideKeyboard(rootView);
        }
    }

    //------ tracking ------//

    /** A failed put is printed, and the key is left unwritten. */
    public void putJsonValue(String key, Object value, JSONObject jsonObject) {
        try {
            // JSONObject.put throws for a null key or a non-finite number, and a null jsonObject
            // throws NullPointerException; each of these ends in the catch.
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putTrackProperty(String key, Object value, JSONObject jsonObject) {
        putJsonValue(key, value, jsonObject);
    }

    /**
     * Reads oldKey as a YYYY_MM_DD_HH_MM_SS_SSS date and stores its difference to now under newKey
     * (as BaseActivity does).
     */
    public void putCurrentDate(String oldKey, String newKey, JSONObject jsonObject) {
        try {
            // A missing oldKey makes getString throw, so newKey is left unset.
            Date date = DateUtil.parseDate(jsonObject.getString(oldKey), DateStyle.YYYY_MM_DD_HH_MM_SS_SSS);
            jsonObject.put(newKey, DateUtil.getTimeDifference(date, new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackEvent(String event, JSONObject properties) {
        // A detached fragment (null context) sends nothing; otherwise the properties are logged
        // verbosely before the SDK call.
        if (getContext() == null) {
            return;
        }
        LogUtil.logVerbose("ssObject: " + properties);
        SensorsDataAPI.sharedInstance(getContext()).track(event, properties);
    }
}
