/*
 * Shows whether gesture unlock is on and routes every change through other screens. Turning it off
 * or modifying it first passes CheckGestureActivity; turning it on or replacing it opens
 * EditGestureActivity. Results return by request code in onActivityResult for the check screen and
 * as CommonEvent types over EventBus for the edit screen, and both end in updateSwitchState. A
 * static JSON object collects the visit's analytics: view time, unlock method and fail count on
 * entry, ChangeMode on each action, failures from EditGestureActivity. The whole object is sent as
 * one event on destroy.
 */
package com.dradera.gaiyou.ui.gesture;

import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityGesturemanagerBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GestureManagerActivity extends BaseToolBarActivity {

    /**
     * Static, so one object outlives each screen instance. It is replaced with a fresh object on
     * entry, so keys like FailReason do not carry over from earlier visits.
     */
    public static JSONObject analyticsInfo = new JSONObject();
    /**
     * The two request codes only need to differ, so onActivityResult can tell a close check from a
     * modify check.
     */
    private final int closeRequestCode = 0x40;
    private final int modifyRequestCode = 0x80;
    private ActivityGesturemanagerBinding managerBinding;

    @Override
    protected void initContentViews() {
        this.managerBinding = (ActivityGesturemanagerBinding) binding;
        // The switch starts on only when the state flag is on and a gesture is stored; e.g.
        // enabled with an empty gesture shows off.
        boolean enabled = UserManager.getInstance().getGestureState();
        String gesture = UserManager.getInstance().getGesture();
        if (enabled && !TextUtils.isEmpty(gesture))
            updateSwitchState(true);
        else
            updateSwitchState(false);
        analyticsInfo = new JSONObject();
        putTrackProperty("ViewTime", DateUtil.formatDateTime(new Date()),analyticsInfo);
        putTrackProperty("UnlockMethod", "手势解锁", analyticsInfo);
        try {
            // FailCount starts at 0, so EditGestureActivity's increments begin from 1.
            analyticsInfo.putOpt("FailCount", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The switch consumes its touches; its state only changes after the gesture is checked or set.
        managerBinding.switchGesture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = MotionEventCompat.getActionMasked(event);
                // Acts once per touch, on ACTION_UP. The checked state read here is the one last
                // set by updateSwitchState, since the switch never toggles itself.
                if (action == MotionEvent.ACTION_UP) {
                    if (managerBinding.switchGesture.isChecked()) {
                        putTrackProperty("ChangeMode", "关闭", analyticsInfo);
                        Intent intent = new Intent(GestureManagerActivity.this, CheckGestureActivity.class);
                        startActivityForResult(intent, closeRequestCode);
                    } else {
                        putTrackProperty("ChangeMode", "设置", analyticsInfo);
                        // Enabling needs no check; the switch is turned on later by the type 11
                        // event EditGestureActivity posts after saving.
                        openActivity(EditGestureActivity.class);
                    }
                }
                return true;
            }
        });
        managerBinding.contModifyGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                putTrackProperty("ChangeMode", "修改", analyticsInfo);
                Intent intent = new Intent(GestureManagerActivity.this, CheckGestureActivity.class);
                startActivityForResult(intent, modifyRequestCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Registered here and unregistered in onDestroy, so events arrive only while this screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled check changes nothing. A passed close check disables the gesture; a passed
        // modify check leads to the edit screen, whose success again arrives as event 11.
        if (resultCode == RESULT_OK) {
            if (requestCode == closeRequestCode) {
                UserManager.getInstance().closeGesture();
                updateSwitchState(false);
                showToast("手势解锁已关闭");
            } else if (requestCode == modifyRequestCode) {
                openActivity(EditGestureActivity.class);
            }
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event == null)
            return;
        // Type 11 turns the switch on and type 12 turns it off; other types are ignored.
        switch (event.getType()) {
            case 11:
                updateSwitchState(true);
                break;
            case 12:
                updateSwitchState(false);
                break;
        }
    }

    /**
     * The modify row is visible only when on, so the backgrounds switch between a top and bottom
     * pair of rows and a single row.
     */
    private void updateSwitchState(boolean open) {
        if (open) {
            managerBinding.switchGesture.setChecked(true);
            managerBinding.contModifyGesture.setVisibility(View.VISIBLE);
            managerBinding.contModifyGesture.setBackgroundResource(R.drawable.common_bottom_item_bg);
            managerBinding.contGestureState.setBackgroundResource(R.drawable.common_top_item_bg);
        } else {
            managerBinding.switchGesture.setChecked(false);
            managerBinding.contModifyGesture.setVisibility(View.GONE);
            managerBinding.contGestureState.setBackgroundResource(R.drawable.common_single_item_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // ConsumeTime is derived from the ViewTime stored on entry, then the full object is
        // tracked as ChangeUnlockMethod.
        putConsumeTime("ViewTime", "ConsumeTime",analyticsInfo);
        trackEvent("ChangeUnlockMethod", analyticsInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gesturemanager;
    }

    @Override
    protected String getTitleText() {
        return "手势解锁";
    }
}
