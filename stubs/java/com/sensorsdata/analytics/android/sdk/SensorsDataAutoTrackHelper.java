// Stand-in for the Sensors Analytics SDK auto-track helper whose static calls the SDK's build
// plugin weaves into click handlers and fragment callbacks. Each call assembles the $AppClick or
// $AppViewScreen event the real SDK would send and hands it to SensorsDataAPI.track (which only
// logs it here), when that event type is switched on in SAConfigOptions.
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class SensorsDataAutoTrackHelper {
    private static final String APP_CLICK = "$AppClick";
    private static final String APP_VIEW_SCREEN = "$AppViewScreen";

    private SensorsDataAutoTrackHelper() {
    }

    /**
     * Every click on a non-null view is tracked while $AppClick is on, whereas the real SDK also
     * skips views and activities set to be ignored and drops clicks repeated in quick succession.
     */
    public static void trackViewOnClick(View view) {
        if (view == null || !clickTracked()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            addViewInfo(properties, view);
            if (view instanceof CompoundButton) {
                properties.put("$element_content", ((CompoundButton) view).isChecked() ? "checked" : "unchecked");
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        trackClick(view, properties);
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
        if (!clickTracked() || !(dialogInterface instanceof Dialog)) {
            return;
        }
        Dialog dialog = (Dialog) dialogInterface;
        JSONObject properties = new JSONObject();
        try {
            Activity activity = activityOf(dialog.getContext());
            if (activity != null) {
                SensorsDataUtils.getScreenNameAndTitleFromActivity(properties, activity);
            }
            if (dialog.getWindow() != null && dialog.getWindow().getDecorView().getTag() instanceof String) {
                properties.put("$element_id", dialog.getWindow().getDecorView().getTag());
            }
            properties.put("$element_type", "Dialog");
            Button button = null;
            if (dialog instanceof AlertDialog) {
                button = ((AlertDialog) dialog).getButton(whichButton);
            } else {
                button = supportAlertDialogButton(dialog, whichButton);
            }
            if (button != null && button.getText() != null) {
                properties.put("$element_content", button.getText().toString());
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        SensorsDataAPI.sharedInstance().track(APP_CLICK, properties);
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
        if (adapterView == null || !clickTracked()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            addViewInfo(properties, adapterView);
            properties.put("$element_type", adapterView.getClass().getSimpleName());
            properties.put("$element_position", String.valueOf(position));
            if (view != null) {
                String content = contentOf(view);
                if (content != null) {
                    properties.put("$element_content", content);
                }
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        trackClick(view, properties);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        if (group == null || !clickTracked()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            addViewInfo(properties, group);
            View checked = group.findViewById(checkedId);
            if (checked instanceof TextView && ((TextView) checked).getText() != null) {
                properties.put("$element_content", ((TextView) checked).getText().toString());
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        trackClick(group, properties);
    }

    /**
     * @param tab a design-library TabLayout.Tab; its text is read through getText().
     */
    public static void trackTabLayoutSelected(Object object, Object tab) {
        if (tab == null || !clickTracked()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            Activity activity = activityOfHost(object);
            if (activity != null) {
                SensorsDataUtils.getScreenNameAndTitleFromActivity(properties, activity);
            }
            properties.put("$element_type", "TabLayout");
            Method getText = tab.getClass().getMethod("getText");
            Object text = getText.invoke(tab);
            if (text != null) {
                properties.put("$element_content", text.toString());
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        SensorsDataAPI.sharedInstance().track(APP_CLICK, properties);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
        // The real SDK tags the fragment's views for click attribution; nothing to tag here.
    }

    /**
     * Only the fragment's own hidden flag and user-visible hint are checked, whereas the real SDK
     * also requires the parent fragment to be shown and the fragment class not to be ignored.
     */
    public static void trackFragmentResume(Object fragment) {
        if (isFragmentVisible(fragment)) {
            trackFragmentScreen(fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser && isFragmentResumed(fragment) && isFragmentVisible(fragment)) {
            trackFragmentScreen(fragment);
        }
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden && isFragmentResumed(fragment)) {
            trackFragmentScreen(fragment);
        }
    }

    private static boolean clickTracked() {
        return SensorsDataAPI.sharedInstance().isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_CLICK);
    }

    private static void trackFragmentScreen(Object fragment) {
        if (fragment == null
                || !SensorsDataAPI.sharedInstance().isAutoTrackEnabled(SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)) {
            return;
        }
        JSONObject properties = new JSONObject();
        // Only the hosting activity supplies the title here, while the real SDK also reads a
        // SensorsDataFragmentTitle annotation and adds properties from a fragment that implements
        // ScreenAutoTracker.
        try {
            Activity activity = activityOfHost(fragment);
            if (activity != null) {
                SensorsDataUtils.getScreenNameAndTitleFromActivity(properties, activity);
                properties.put("$screen_name", activity.getClass().getCanonicalName() + "|" + fragment.getClass().getCanonicalName());
            } else {
                properties.put("$screen_name", fragment.getClass().getCanonicalName());
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        SensorsDataAPI.sharedInstance().track(APP_VIEW_SCREEN, properties);
    }

    private static void trackClick(View view, JSONObject properties) {
        if (view != null) {
            JSONObject extra = SensorsDataAPI.sharedInstance().getViewProperties(view);
            if (extra != null) {
                try {
                    java.util.Iterator<String> keys = extra.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        properties.put(key, extra.get(key));
                    }
                } catch (JSONException e) {
                    SALog.printStackTrace(e);
                }
            }
        }
        SensorsDataAPI.sharedInstance().track(APP_CLICK, properties);
    }

    private static void addViewInfo(JSONObject properties, View view) throws JSONException {
        Activity activity = activityOf(view.getContext());
        if (activity != null) {
            SensorsDataUtils.getScreenNameAndTitleFromActivity(properties, activity);
        }
        String id = idNameOf(view);
        if (id != null) {
            properties.put("$element_id", id);
        }
        properties.put("$element_type", view.getClass().getSimpleName());
        String content = contentOf(view);
        if (content != null) {
            properties.put("$element_content", content);
        }
    }

    /**
     * Only the resource entry name is used, whereas the real SDK first looks for an id set through
     * setViewID.
     */
    private static String idNameOf(View view) {
        try {
            if (view.getId() != View.NO_ID) {
                return view.getContext().getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception ignored) {
            // ids made with View.generateViewId have no resource name
        }
        return null;
    }

    private static String contentOf(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? null : text.toString();
        }
        if (view.getContentDescription() != null) {
            return view.getContentDescription().toString();
        }
        // Only the direct, visible TextView children are read, joined by '-': two such children
        // showing "OK" and "Cancel" give "OK-Cancel". The real SDK walks the whole subtree
        // instead.
        if (view instanceof android.view.ViewGroup) {
            StringBuilder sb = new StringBuilder();
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                    CharSequence text = ((TextView) child).getText();
                    if (text != null && text.length() > 0) {
                        if (sb.length() > 0) {
                            sb.append('-');
                        }
                        sb.append(text);
                    }
                }
            }
            return sb.length() > 0 ? sb.toString() : null;
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A support/framework Fragment's activity, read through getActivity(). */
    private static Activity activityOfHost(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        Object result = invoke(host, "getActivity");
        return result instanceof Activity ? (Activity) result : null;
    }

    private static boolean isFragmentResumed(Object fragment) {
        return Boolean.TRUE.equals(invoke(fragment, "isResumed"));
    }

    private static boolean isFragmentVisible(Object fragment) {
        return !Boolean.TRUE.equals(invoke(fragment, "isHidden"))
                && !Boolean.FALSE.equals(invoke(fragment, "getUserVisibleHint"));
    }

    private static Button supportAlertDialogButton(Dialog dialog, int whichButton) {
        Object button = invoke(dialog, "getButton", whichButton);
        return button instanceof Button ? (Button) button : null;
    }

    private static Object invoke(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            Method m = target.getClass().getMethod(name);
            return m.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    private static Object invoke(Object target, String name, int arg) {
        try {
            Method m = target.getClass().getMethod(name, int.class);
            return m.invoke(target, arg);
        } catch (Exception e) {
            return null;
        }
    }
}
