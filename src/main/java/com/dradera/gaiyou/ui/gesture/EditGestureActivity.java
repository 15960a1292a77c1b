/*
 * Runs a two-step gesture setup. The first valid pattern from the GestureContentView callback is
 * held in firstGesture and mirrored on the LockIndicator, and the second drawing must equal it. A
 * match saves the pattern through UserManager, posts a CommonEvent of type 11 and closes the
 * screen. A short or mismatched pattern shows a shaking tip and adds a failure to the analytics
 * object owned by GestureManagerActivity. The right title button wipes that state so drawing
 * starts over.
 */
package com.dradera.gaiyou.ui.gesture;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.widget.gesture.GestureContentView;
import com.dradera.gaiyou.widget.gesture.GestureDrawline;
import com.dradera.gaiyou.widget.gesture.LockIndicator;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditGestureActivity extends BaseToolBarActivity{

    private TextView tipView;
    private ViewGroup gestureContainer;
    private GestureContentView gestureContentView;
    private LockIndicator lockIndicator;
    /**
     * Null or empty means the next valid drawing is taken as the first one; the callback sets it
     * and the right title button clears it.
     */
    private String firstGesture = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_editgesture;
    }

    @Override
    protected String getTitleText(){
        return "设置手势";
    }

    @Override
    protected void initContentViews() {
        tipView = (TextView) findViewById(R.id.tv_tip);
        gestureContainer = (ViewGroup) findViewById(R.id.cont_gesture);
        lockIndicator = (LockIndicator)findViewById(R.id.indicator);
        // The drawing view is built before the title-bar listener is set, because the reset
        // handler calls into gestureContentView.
        setupGestureView();
        toolBar.getTitleBarView().setRightBtnText("重设");
        // Starts hidden; the callback makes it visible only after a first pattern has been
        // recorded.
        toolBar.getTitleBarView().setRight1Visible(false);
        toolBar.getTitleBarView().setOnTitleClickListener(new ZATitleBarView.OnTitleClickListener() {
            @Override
            public void onRightClick(ZATitleBarView.ViewPosition position) {
                // Reset restores the neutral tip colour, since showTip turns it orange. It also
                // drops the stored first pattern and empties both the drawing and the indicator,
                // so the next drawing counts as a first attempt.
                toolBar.getTitleBarView().setRight1Visible(false);
                tipView.setTextColor(getResources().getColor(R.color.base_text_black));
                tipView.setText("请绘制手势解锁图案");
                firstGesture = null;
                gestureContentView.clearDrawlineState(0);
                lockIndicator.setPath("");
            }

            @Override
            public boolean onLeftClick() {
                return false;
            }
        });
    }


    private void setupGestureView(){
        int width = DeviceUtil.dpToPx(50.0f);
        gestureContentView = new GestureContentView(this, false,null,width, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String gestureString) {
                // Rejects null, empty or fewer than four characters, e.g. a three-character
                // string. firstGesture is left as it was, so a rejected second drawing does not
                // discard the first.
                if(TextUtils.isEmpty(gestureString) || gestureString.length() < 4){
                    showTip("至少绘制4个点，请重试");
                    recordFailReason("至少绘制4个点，请重试");
                    gestureContentView.clearDrawlineState(0);
                    return;
                }
                if(TextUtils.isEmpty(firstGesture)){
                    firstGesture = gestureString;
                    lockIndicator.setPath(firstGesture);
                    gestureContentView.clearDrawlineState(0);
                    toolBar.getTitleBarView().setRight1Visible(true);
                    tipView.setText("请再次绘制手势解锁图案");
                }else if(gestureString.equals(firstGesture)){
                    showToast("设置成功");
                    // The toast appears before saving. If updateGesture or the post throws, the
                    // exception is only printed, no event is posted, and the screen still
                    // finishes.
                    try {
                        UserManager.getInstance().updateGesture(firstGesture);
                        EventBus.getDefault().post(new CommonEvent(11));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }else{
                    // A mismatch keeps firstGesture, so the user must match it again or press
                    // reset. This path passes 1000 to clearDrawlineState where the others pass 0.
                    showTip("与上次绘制不一致，请重新绘制");
                    recordFailReason("与上次绘制不一致，请重新绘制");
                    gestureContentView.clearDrawlineState(1000);
                }
            }

            @Override
            public void checkedFail() {

            }

            @Override
            public void checkedSuccess() {

            }
        });
        gestureContentView.setParentView(gestureContainer);
    }

    private void showTip(String tip) {
        // Empty tips are ignored; otherwise the text turns orange and stays so until the reset
        // handler restores it.
        if(TextUtils.isEmpty(tip)) return;
        tipView.setText(tip);
        tipView.setTextColor(Color.parseColor("#EA8600"));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.gesture_text_shake);
        tipView.startAnimation(animation);
    }

    // Counts failed attempts in the shared analytics info; the reason text itself is not recorded.
    private void recordFailReason(String reason) {
        // The static object is replaced each time GestureManagerActivity sets up its views, so
        // failures count toward that visit. For example, the first failure writes FailReason
        // "error" and FailCount 0+1=1. A second failure leaves FailReason alone and makes
        // FailCount 2; optInt yields 0 if the key is missing.
        JSONObject analyticsInfo = GestureManagerActivity.analyticsInfo;
        if(TextUtils.isEmpty(analyticsInfo.optString("FailReason")))
        {
            putTrackProperty("FailReason", "error", analyticsInfo);
        }
        putTrackProperty("FailCount", analyticsInfo.optInt("FailCount")+1, analyticsInfo);
    }
}
