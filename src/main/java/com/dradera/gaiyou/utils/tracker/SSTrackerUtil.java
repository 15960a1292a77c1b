/*
 * Wires input fields and views to Sensors Data analytics and sends custom events. For fields the
 * core is attachEditTextListeners. When a Sensors edit-text listener is given, it forwards key
 * events and focus changes to it. It also installs one text watcher per field, kept in the view
 * tag when the tag is free, reports paste menu picks, and reports the text as committed when focus
 * leaves after a change. The other methods build a JSONObject and either attach it to a view with
 * setViewProperties or send it as an event through SensorsDataAPI; the methods at the end only
 * delegate to these.
 */
package com.dradera.gaiyou.utils.tracker;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsViewEventHelper;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.ShareDialog;

import org.json.JSONObject;

public class SSTrackerUtil {

    /**
     * Sensors tracking only: with no ssListener, no watcher or paste hook is added, and a watcher
     * recorded in the tag by an earlier bind is removed.
     */
    public static void trackEditTextClick(Activity activity, EditText editText,String text) {
        trackEditTextWithListener(activity, editText, null,text);
    }

    /**
     * Field callbacks only: with no Sensors listener no key listener is set, and the focus wrapper
     * just reports commits.
     */
    public static void bindEditTextListener(EditText editText, EditTextSSListener inputListener) {
        attachEditTextListeners(null, editText, inputListener);
    }

    public static void trackEditTextWithListener(Activity activity, EditText editText, EditTextSSListener inputListener,String text) {
        attachEditTextListeners(SensorsViewEventHelper.trackEditTextEvent(activity, editText,text), editText, inputListener);
    }


    /**
     * Either listener may be null, and a null editText does nothing. Each call replaces the key,
     * menu and focus listeners, but wraps the previous focus listener so it is still called.
     */
    public static void attachEditTextListeners(SensorsViewEventHelper.EditTextListener sensorsListener, EditText editText, EditTextSSListener ssListener) {
        if (editText == null) {
            return;
        }
        if (sensorsListener != null) {
            // Returning false leaves the key unconsumed, so typing and other key handling go on as
            // normal.
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    sensorsListener.onKey(view, i, keyEvent);
                    return false;
                }
            });
        }

        // The tag holds the watcher from an earlier call; removing it first keeps a second bind
        // from firing every input callback twice.
        Object tag = editText.getTag();
        if (tag != null && tag instanceof InnerTextWatcher) {
            editText.removeTextChangedListener((InnerTextWatcher) tag);
        }

        if (ssListener != null) {
            InnerTextWatcher ssWatcher = new InnerTextWatcher(editText, ssListener);
            editText.addTextChangedListener(ssWatcher);

            // A tag holding any other object is left alone; the new watcher then goes unrecorded,
            // and a later call does not remove it.
            if (tag == null || tag instanceof InnerTextWatcher) {
                editText.setTag(ssWatcher);
            }

            // Paste is reported only for fields that implement IMenuEditText; other fields never
            // get onPaste.
            if (editText instanceof IMenuEditText) {
                ((IMenuEditText) editText).setMenuListener(new IMenuListener() {
                    @Override
                    public void onMenuItemSelected(int itemId) {
                        if (itemId == android.R.id.paste) {
                            ssListener.onPaste(editText);
                        }
                    }
                });
            }
        }

        // The current focus listener is kept so the wrapper below can chain to it; if the field
        // already has focus, that listener is told so now, because the wrapper only sees later
        // changes.
        final View.OnFocusChangeListener oldFocusListener = editText.getOnFocusChangeListener();
        if (oldFocusListener != null && editText.isFocused()) {
            oldFocusListener.onFocusChange(editText, true);
        }

        // The text at bind time, not the text when focus is first gained, is the baseline for the
        // first commit check.
        final String originalText = editText.getText().toString();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            // Counts reported commits: the first reports 1, the next 2, and so on; focus losses
            // with unchanged text do not advance it.
            private int changeCount = 1;
            private String lastFocusText = originalText;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (sensorsListener != null) {
                    if (hasFocus) {
                        sensorsListener.onFocused();
                    } else {
                        sensorsListener.deFocused();
                    }
                }

                if (oldFocusListener != null) {
                    oldFocusListener.onFocusChange(view, hasFocus);
                }
                // Example: bound while holding "ab", the user types "abc" and leaves, giving
                // onTextCommitted(editText, "ab", "abc", 1); leaving again with "abc" reports
                // nothing. The baseline is updated even when ssListener is null.
                if (!hasFocus) {
                    if (view instanceof EditText) {
                        String newFocusText = ((EditText) view).getText().toString();
                        if (!lastFocusText.equals(newFocusText) && ssListener != null) {
                            ssListener.onTextCommitted(editText, lastFocusText, newFocusText, changeCount++);
                        }
                        lastFocusText = newFocusText;
                    }

                }
            }
        });
    }

    /**
     * Turns raw text changes into the two input callbacks of EditTextSSListener; a new instance is
     * made on each bind, so its state restarts.
     */
    private static class InnerTextWatcher implements TextWatcher {

        private EditText editText;
        /**
         * Set on the first change that inserts characters (count > 0), typed or set from code, so
         * onTextInput fires at most once per watcher; pure deletions never set it.
         */
        private boolean inputStarted = false;

        private EditTextSSListener listener;

        /**
         * Starts empty rather than at the field's text, so the first change is compared with "":
         * deleting from a prefilled "abc" gives "ab", which is not one shorter than "", so no
         * delete is reported.
         */
        private String lastText = "";

        public InnerTextWatcher(EditText editText, EditTextSSListener ssListener) {
            this.listener = ssListener;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!inputStarted && count > 0) {
                inputStarted = true;
                listener.onTextInput(editText);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String afterText = editable.toString();
            // A delete is reported only when exactly one trailing character goes: "abc" to "ab"
            // reports, while "abc" to "ac" (middle) and "abc" to "a" (two characters) do not.
            if ((lastText.length() - afterText.length()) == 1 && lastText.startsWith(afterText)) {
                listener.onTextDeleted(editText);
            }
            lastText = afterText;
        }
    }


    /**
     * Any exception from put is printed and swallowed, so callers need no try block.
     */
    public static void putJsonProperty(String key, Object value, JSONObject jsonObject) {
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the properties, then sends them as one event named eventName through the SensorsDataAPI
     * instance for the given context; properties must not be null.
     */
    public static void trackWithJson(Context context, String eventName, JSONObject properties) {
        LogUtil.d("ssObject: " + properties.toString());
        SensorsDataAPI.sharedInstance(context).track(eventName, properties);
    }

    /**
     * 普通控件埋点
     *
     * @param view             要设置属性的控件
     * @param elementContent   控件信息
     * @param usedChename      渠道，为空时为“点点”
     * @param elementTargetUrl 跳转URL
     * @param elementId        控件ID
     * @param eleemntPage      当前页
     * @param elementModule    模块
     * @param elementFloor     楼层，为空时为"null"
     */
    public static void trackViewEvent(View view, String elementContent, String usedChename, String elementTargetUrl, String elementId,
                                      String eleemntPage, String elementModule, String elementFloor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("$element_content", elementContent);
            jsonObject.put("UsedChannel", TextUtils.isEmpty(usedChename) ? "点点" : usedChename);
            jsonObject.put("$element_target_url", elementTargetUrl);
            jsonObject.put("$element_id", elementId);
            jsonObject.put("element_page", eleemntPage);
            jsonObject.put("element_module", elementModule);
            jsonObject.put("element_floor", TextUtils.isEmpty(elementFloor) ? "null" : elementFloor);
            // Only attaches the properties to the view; no event is sent here.
            SensorsDataAPI.sharedInstance().setViewProperties(view, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends SelectionBoxOperation with the activity title; a null activity throws inside the try,
     * so nothing is sent.
     */
    public static void trackSelectionBox(Activity activity, String selection_box_name) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", activity.getTitle());
            properties.put("selection_box_name", selection_box_name);
            SensorsDataAPI.sharedInstance(activity).track("SelectionBoxOperation", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default channel, no page or module, and a floor stored as "null" because "" counts as empty.
     */
    public static void trackViewClick(View view, String elementContent, String elementTargetUrl, String elementid) {
        trackViewEvent(view, elementContent, "点点", elementTargetUrl, elementid, "", "", "");
    }

    /**
     * Empty target url and id; the floor falls back to "null" when empty.
     */
    public static void trackViewClickWithFloor(View view, String elementContent, String elt_page,
                                               String elementModule, String elementFloor) {
        trackViewEvent(view, elementContent, "点点", "", "", elt_page, elementModule, elementFloor);
    }

    /**
     * Content only; every other property is empty or defaulted as in trackViewClick.
     */
    public static void trackViewSimple(View view, String elementContent) {
        trackViewEvent(view, elementContent, "点点", "", "", "", "", "");
    }

    /**
     * A null title makes JSONObject.put remove the key, so this event carries no $title, whereas
     * trackClick sends $title as "".
     */
    public static void trackObjectClick(Object elementContent, String producttype) {
        trackAppClick(null, elementContent, producttype);
    }

    public static void trackClick(Object elementContent) {
        trackAppClick("", elementContent, "");
    }

    public static void trackClickWithTitle(CharSequence title, Object elementContent) {
        trackAppClick(title, elementContent, "");
    }

    /**
     * A null activity gives an empty title instead of failing.
     */
    public static void trackActivityClick(Activity activity,Object elementContent){
        trackAppClick(activity != null?activity.getTitle():"",elementContent,"");
    }

    public static void trackActivityPrompt(Activity activity,Object elementContent,String promptContent){
        trackPrompt(activity != null?activity.getTitle():"",elementContent,promptContent);
    }

    /**
     * ProductType is added only for a non-empty producttype: "" when
     * FinanceUtils.isOtherProductType returns true, otherwise the default channel value. The event
     * is sent even if a put fails, with whatever properties were already set.
     */
    public static void trackAppClick(CharSequence title, Object elementContent, String producttype) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
            properties.put("$element_content", elementContent);
            if (!TextUtils.isEmpty(producttype)) {
                if (FinanceUtils.isOtherProductType(producttype)) {
                    properties.put("ProductType", "");
                } else {
                    properties.put("ProductType", "点点");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }


    /**
     * 页面提示
     */
    public static void trackPrompt(CharSequence title, Object elementContent, String promptContent) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
            properties.put("$element_content", elementContent);
            properties.put("PromptContent", promptContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the application instance as context, so no activity is needed.
        SensorsDataAPI.sharedInstance(DianDianApplication.getInstance()).track("Prompt", properties);
    }

    /**
     * Adds one key to the caller's object and sends $AppClick at once; each call sends one event
     * carrying every property the object holds so far.
     */
    public static void trackAppClickProperty(String key, Object value, JSONObject properties) {
        try {
            properties.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    /**
     * Sends $AppViewScreen with only $title.
     */
    public static void trackScreen(String title) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", properties);
    }

    /**
     * Takes the dialog's ShareData type, not ShareUtil.ShareData. An empty title or url becomes
     * "", and the properties are attached to the view, not sent; a null shareData is caught, and
     * nothing is attached.
     */
    public static void trackShareClick(View view, String sharewy, ShareDialog.ShareData shareData) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("ShareWay", sharewy);
            properties.put("SharePage", TextUtils.isEmpty(shareData.title) ? "" : shareData.title);
            properties.put("$element_target_url", TextUtils.isEmpty(shareData.url) ? "" : shareData.url);
            SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Names the screens call; each delegates to a method above.

    /** Names the view for the click tracking of Sensors; see trackViewSimple. */
    public static void setTrackName(View view, String name) {
        // Attaches properties only and sends no event itself.
        trackViewSimple(view, name);
    }

    /** Same as setTrackName(view, name). */
    public static void setViewTitle(View view, String name) {
        trackViewSimple(view, name);
    }

    /** Same as setTrackName(view, name). */
    public static void bindViewName(View view, String name) {
        trackViewSimple(view, name);
    }

    /** Same as bindEditTextListener(editText, listener). */
    public static void bindTracker(EditText editText, EditTextSSListener listener) {
        bindEditTextListener(editText, listener);
    }

    /** Same as bindEditTextListener(editText, listener). */
    public static void addTracker(EditText editText, EditTextSSListener listener) {
        bindEditTextListener(editText, listener);
    }

    /** Same as trackEditTextWithListener(activity, editText, listener, text). */
    public static void trackEditText(Activity activity, EditText editText, EditTextSSListener listener, String text) {
        trackEditTextWithListener(activity, editText, listener, text);
    }

    /** An $AppClick on the page titled title; see trackClickWithTitle. */
    public static void trackPageClick(String title, Object elementContent) {
        trackClickWithTitle(title, elementContent);
    }
    /** A Prompt event for a tip shown on the activity; see trackActivityPrompt. */
    public static void trackTip(Activity activity, Object elementContent, String promptContent) {
        trackActivityPrompt(activity, elementContent, promptContent);
    }
}
