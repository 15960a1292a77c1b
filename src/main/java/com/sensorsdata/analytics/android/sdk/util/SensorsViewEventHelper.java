/*
 * Turns focus and selection interactions on text inputs and spinners into tracked events. Each
 * track method first builds one JSON property object holding the screen name, title and widget
 * name. It then returns a listener that the caller wires to the widget; the listener keeps adding
 * to and re-sending that same object. For text inputs, a text watcher and key callbacks set
 * process-wide paste and delete flags between focus gain and loss; for spinners, a touch marks the
 * next item selection for tracking. Any failure during setup returns null instead of a listener.
 */
package com.sensorsdata.analytics.android.sdk.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsViewEventHelper {
    /**
     * Pattern with milliseconds used for the begin and end time properties.
     */
    private final static String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * These flags are static and shared by every tracked widget, so onFocused on any input resets
     * the paste and delete flags for all of them.
     */
    private static boolean isUsePaste = false;//是否使用粘贴
    private static boolean isUseDelete = false;//是否使用删除
    private static boolean isSpinnerTouch = false;//是否点击了Spinner

    /**
     * 转化EditText Focus事件
     * @param activity context
     * @param editText EditText
     * @param viewIdName viewId To String
     * @return EditTextListener
     */
    public static EditTextListener trackEditTextEvent(
            final Activity activity, final EditText editText,
            final String viewIdName) {
        try {
            final JSONObject jsonObject = new JSONObject();
            SensorsDataUtils.getScreenNameAndTitleFromActivity(jsonObject, activity);
            // An explicit name wins. Otherwise the view's resource entry name is used; that lookup
            // throws for a view without a named id, and this method then returns null.
            if(!TextUtils.isEmpty(viewIdName)){
                jsonObject.put("input_box_name", viewIdName);
            }else{
                jsonObject.put("input_box_name", activity.getResources().getResourceEntryName(editText.getId()));//组件的视觉顺序或 ID
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Once a paste is detected in this focus session, later changes are not
                    // checked.
                    if (isUsePaste) {
                        return;
                    }
                    String curText = s.toString();
                    String pasteText = getClipboardText(activity);
                    // Marks a paste when the newly inserted range equals the primary clip text.
                    // E.g. with "abc" on the clipboard, an insertion of 3 characters at start 4
                    // reading "abc" sets the flag; typing a single "a" while the clipboard holds
                    // "a" also counts.
                    if (curText.substring(start, (start + count)).equals(pasteText)) {
                        isUsePaste = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
            // The caller must call onFocused on focus gain and deFocused on focus loss, and
            // forward key events to onKey. begin_time is set only in onFocused, so deFocused
            // assumes onFocused ran first.
            return new EditTextListener() {

                long begin_time;

                @Override
                public void onFocused() {
                    try {
                        // Starts a new session: clears both flags and saves the text as it was
                        // before editing.
                        isUseDelete = false;
                        isUsePaste = false;
                        jsonObject.put("previous_value", editText.getText().toString());//预输入值
                        begin_time = System.currentTimeMillis();//进入输入框以后，开始计时
                        jsonObject.put("begin_time", DateFormatUtils.formatTime(begin_time, FORMAT));
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                    }
                }

                @Override
                public void deFocused() {
                    try {
                        long end_time = System.currentTimeMillis();//光标离开关闭计时
                        jsonObject.put("end_time", DateFormatUtils.formatTime(end_time, FORMAT));
                        // Duration in seconds from the millisecond difference, e.g. 2500 ms gives
                        // 2.5.
                        jsonObject.put("$event_duration", (end_time - begin_time) / 1000.0);//交互时长
                        jsonObject.put("after_value", editText.getText().toString());//离开框之后的上报的值
                        jsonObject.put("delete_or_not", isUseDelete);//是否使用删除
                        jsonObject.put("whether_to_paste", isUsePaste);//是否使用粘贴
                        // The same object is sent on every focus loss; each session-specific key
                        // is overwritten before sending.
                        SensorsDataAPI.sharedInstance().track("InputBoxOperation", jsonObject);
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                    }
                }

                @Override
                public void onKey(View v, int keyCode, KeyEvent event) {
                    // Only the delete key sets the flag, and it stays set until the next
                    // onFocused.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        isUseDelete = true;
                    }
                }
            };
        } catch (Exception e) {
            SALog.printStackTrace(e);
            return null;
        }
    }

    /**
     * 转化Spinner事件
     * @param activity context
     * @param spinner Spinner
     * @return SpinnerItemListener
     */
    public static SpinnerItemListener trackSpinnerEvent(final Activity activity, final Spinner spinner) {
        try {
            final JSONObject jsonObject = new JSONObject();
            //选择框视觉元素上的展示内容【必须】
            SensorsDataUtils.getScreenNameAndTitleFromActivity(jsonObject, activity);
            jsonObject.put("selection_box_name", activity.getResources().getResourceEntryName(spinner.getId()));
            // The caller must forward touch events to onTouch and selection callbacks to
            // onItemSelected.
            return new SpinnerItemListener() {
                long beginTime;

                @Override
                @TargetApi(14)
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Arms tracking for the next selection, so selections not preceded by a
                        // touch are ignored.
                        isSpinnerTouch = true;
                        Object selectedItem = spinner.getSelectedItem();
                        jsonObject.put("previous_value", selectedItem != null ? selectedItem.toString() : null);//预先选择内容值【非必须】
                        // isHovered needs API 14. Touch callbacks can arrive several times per
                        // gesture, so beginTime reflects the latest touch on a spinner that is not
                        // hovered.
                        if (!spinner.isHovered()) {
                            beginTime = System.currentTimeMillis();//打开选择框以后，开始计时
                            jsonObject.put("begin_time", DateFormatUtils.formatTime(beginTime, FORMAT));//进入选择框的时间【非必须】
                        }
                    } catch (JSONException e) {
                        SALog.printStackTrace(e);
                    }
                    // Returning false leaves the touch unconsumed, so the spinner still handles it
                    // itself.
                    return false;
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Without a prior touch, such as a selection made in code, nothing is tracked.
                    if (!isSpinnerTouch) {
                        return;
                    }
                    try {
                        long end_time = System.currentTimeMillis();//离开时间
                        jsonObject.put("end_time", DateFormatUtils.formatTime(end_time, FORMAT));//退出选择框的时间【非必须】
                        // Seconds, e.g. 1200 ms gives 1.2.
                        jsonObject.put("$event_duration", (end_time - beginTime) / 1000.0);//交互时长【非必须】
                        //离开 Focus 时的内容值【必须】
                        jsonObject.put("after_value", spinner.getSelectedItem().toString());
                    } catch (JSONException e) {
                        SALog.printStackTrace(e);
                    }
                    // Tracks even if setting a property failed, then disarms until the next touch.
                    SensorsDataAPI.sharedInstance().track("selection_box_out_of_foucs", jsonObject);
                    isSpinnerTouch = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };
        } catch (Exception e) {
            SALog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns the text of the first item in the primary clip. It returns an empty string below API
     * 11, when there is no clip, or on any error, including a first item that has no text.
     */
    private static String getClipboardText(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                return "";
            }
            ClipboardManager cbm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cbm != null) {
                android.content.ClipData cdata = cbm.getPrimaryClip();
                if (null != cdata) {
                    return cdata.getItemAt(0).getText().toString();
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return "";
    }

    /**
     * Callbacks the caller forwards from the input's focus and key events.
     */
    public interface EditTextListener {
        void onFocused();

        void deFocused();

        void onKey(View v, int keyCode, KeyEvent event);
    }

    /**
     * Callbacks the caller forwards from the spinner's touch and selection events.
     */
    public interface SpinnerItemListener {
        boolean onTouch(View v, MotionEvent event);

        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }
}
