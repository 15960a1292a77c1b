/*
 * Slider challenge dialog in which the user drags the SeekBar thumb to the end. A touch listener
 * records down, move and up points with timestamps and counts tries. The progress listener limits
 * jumps, so the thumb must be dragged rather than tapped into place. Reaching the end either
 * passes at once (eat type 1) or posts the recorded touch data to the antibot endpoint, whose
 * verdict goes to the registered ZaValidateEatCalBack. Cancel reports false. One instance is
 * cached per context, and closeDialog clears it.
 */
package com.minofen.validate.eat;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minofen.validate.R;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.utils.ZALog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZaValidateEatDailog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Context context;
    private SeekBar seekBar;
    private ObjectAnimator objectAnimator;
    /**
     * Last accepted progress. onProgressChanged measures each jump from it and resets the thumb to
     * it.
     */
    private int oldsign;

    /**
     * Touch traces, each entry a list of x, y and time in milliseconds. They are serialized into
     * the antibot request and cleared after each check.
     */
    private List<List<Object>> beforeStartList = new ArrayList<>();
    private List<List<Object>> startMouseDownList = new ArrayList<>();
    private List<List<Object>> startMouseMoveList = new ArrayList<>();
    private List<List<Object>> endMouseUpList = new ArrayList<>();
    /**
     * Number of presses since the last check, sent as tryTimes.
     */
    private int tryTimes = 0;
    private ImageView cancel_btn;
    /**
     * A value of 1 makes a successful drag pass locally without a request. Any other value sends
     * the traces to the server.
     */
    private int eatType = 0;
    private static ZaValidateEatDailog insitance;
    ZaValidateEatCalBack eatCalBack;


    public ZaValidateEatDailog(Context context) {
        super(context);
        this.context = context;
    }

    public ZaValidateEatDailog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ZaValidateEatDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Returns the cached dialog only when it was built for the same Context object, compared by
     * reference. Otherwise a new dialog replaces it, so its callback, type and traces start over.
     */
    public static ZaValidateEatDailog getInstance(Context context) {
        if (insitance == null || insitance.context != context) {
            synchronized (ZaValidateEatDailog.class) {
                if (insitance == null || insitance.context != context) {
                    insitance = new ZaValidateEatDailog(context);
                }
            }
        }
        return insitance;
    }

    /**
     * 关闭弹窗并清除单例，下次获取时重新创建
     */
    public void closeDialog() {
        if (insitance != null) {
            dismiss();
        }
        insitance = null;
    }

    public void setEatCalBack(ZaValidateEatCalBack eatCalBack) {
        this.eatCalBack = eatCalBack;
    }

    /**
     * Replaces the beforeStart trace with the given entries rather than appending to it.
     */
    public void setStartBeforeListData(List<List<Object>> mlist) {
        beforeStartList.clear();
        beforeStartList.addAll(mlist);
    }

    public void setEatType(int eatType) {
        this.eatType = eatType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.za_validate_eat_layout);
        // Precondition: the Context must be an Activity, because the cast is needed to read the
        // display. The dialog is then widened to the full display width.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth();
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        initUI();

    }

    private void initUI() {
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        cancel_btn = findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        // Starts the frame animation of the layout's thumb, which must be an AnimationDrawable.
        AnimUtils.startThumbIconAnim(seekBar);
        objectAnimator = AnimUtils.nope(seekBar);
        // A repeat count of 1 plays the shake twice.
        objectAnimator.setRepeatCount(1);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the shake, the animated thumb comes back and the slider resets to 5, the
                // start position.
                AnimUtils.changeSeekBarThumbIcon(context, seekBar, R.drawable.za_validate_animlist);
                AnimUtils.startThumbIconAnim(seekBar);
                oldsign = 5;
                seekBar.setProgress(oldsign);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Records each gesture as x, y and time. Returning false leaves the SeekBar to handle the
        // touch as usual.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list;
                long currentMillis =  new Date().getTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new press counts a try and discards the previous press and its moves.
                        // The up trace is replaced on release, so only the latest gesture is kept.
                        tryTimes++;
                        startMouseMoveList.clear();
                        startMouseDownList.clear();
                        list = new ArrayList<>();
                        list.add((int) event.getX());
                        list.add((int) event.getY());
                        list.add(currentMillis);
                        startMouseDownList.add(list);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        list = new ArrayList<>();
                        list.add((int) event.getX());
                        list.add((int) event.getY());
                        list.add(currentMillis);
                        startMouseMoveList.add(list);
                        break;
                    case MotionEvent.ACTION_UP:
                        endMouseUpList.clear();
                        list = new ArrayList<>();
                        list.add((int) event.getX());
                        list.add((int) event.getY());
                        list.add(currentMillis);
                        endMouseUpList.add(list);
                        break;
                }
                return false;
            }
        });


    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Accepts a change only within 10 of the last accepted value. Example: with oldsign 5, a
        // tap at 40 is reset to 5, while a drag to 14 is kept and becomes the new oldsign. The
        // reset to oldsign falls inside the window, so it is accepted.
        if (progress <= oldsign + 10 && progress >= oldsign - 10) {
            seekBar.setProgress(progress);
            oldsign = progress;
        } else {
            seekBar.setProgress(oldsign);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Snaps back to the last accepted value when a drag starts.
        seekBar.setProgress(oldsign);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clamps the release position to 5..95. Success requires exactly max minus 5. With a max
        // of 100 that is 95, so any release beyond 95 counts as reaching the end.
        if (seekBar.getProgress() < 5) {
            seekBar.setProgress(5);
        } else if (seekBar.getProgress() > 95) {
            seekBar.setProgress(95);
        }
        if (seekBar.getProgress() != seekBar.getMax() - 5) {
            // Short of the end, the slider shakes and shows the crying face, and onAnimationEnd
            // later resets it.
            if (objectAnimator != null) {
                objectAnimator.start();
            }
            AnimUtils.changeSeekBarThumbIcon(context, seekBar, R.mipmap.za_validate_cryface);
        } else {
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            AnimUtils.changeSeekBarThumbIcon(context, seekBar, R.mipmap.za_validate_smileface);
            // In local mode the traces are cleared and true is reported without a request.
            if (eatType == 1) {
                //滑动校验成功的数据清零
                beforeStartList.clear();
                startMouseDownList.clear();
                startMouseMoveList.clear();
                endMouseUpList.clear();
                tryTimes = 0;
                dismiss();
                eatCalBack.callBack("true");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("beforeStart", beforeStartList);
                    jsonObject.put("startMouseDown", startMouseDownList);
                    jsonObject.put("startMouseMove", startMouseMoveList);
                    jsonObject.put("endMouseUp", endMouseUpList);
                    jsonObject.put("tryTimes", tryTimes);
                    // The replace calls remove a quote before any '[' and after any ']'. Lists
                    // written as quoted strings are therefore sent as bare array text.
                    ZALog.d("jsonStr", jsonObject.toString().replace("\"" + "[", "[").replace("]" + "\"", "]"));
                    antibot(jsonObject.toString().replace("\"" + "[", "[").replace("]" + "\"", "]"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Records the release with the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancel closes the dialog and reports false.
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
            eatCalBack.callBack("false");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts the traces as d, with slider set to 1, to the antibot URL.
     */
    private void antibot(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("callback", "android");
        params.put("did", ZaValidate.getDid());
        params.put("token", ZaValidate.getToken());
        params.put("s", ZaValidate.getS());
        params.put("slider", 1);

        params.put("d", data);
        params.put("dt", "");
        new ZaValidateStringRequest() {

            @Override
            public void onSuccess(String response, int code) {
                //无论成功或者失败，都要清空数据，保证再次验证时，无脏数据
                beforeStartList.clear();
                startMouseDownList.clear();
                startMouseMoveList.clear();
                endMouseUpList.clear();
                tryTimes = 0;
                dismiss();
                if (response != null && response.contains("android(")) {
                    try {
                        // Takes the text between the first android( and the last ')'. A ')' before
                        // the prefix throws StringIndexOutOfBoundsException, which is reported as
                        // false.
                        String convertData = response.substring(response.indexOf("android(") + "android(".length(), response.lastIndexOf(")"));
                        JSONObject convertJSonObject = new JSONObject(convertData);
                        // Only code "0" forwards the server's result string. Any other code
                        // reports false.
                        if ("0".equals(convertJSonObject.getString("code"))) {
                            String result = convertJSonObject.getString("result");
                            eatCalBack.callBack(result);
                        } else {
                            eatCalBack.callBack("false");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        eatCalBack.callBack("false");
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        eatCalBack.callBack("false");
                    }
                } else {
                    eatCalBack.callBack("false");
                }
            }

            @Override
            public void onFail(Exception ex, int code) {
                //无论成功或者失败，都要清空数据，保证再次验证时，无脏数据
                beforeStartList.clear();
                startMouseDownList.clear();
                startMouseMoveList.clear();
                endMouseUpList.clear();
                tryTimes = 0;
                dismiss();
                // Any network failure reports false. There is no local fallback at this step.
                eatCalBack.callBack("false");
            }
        }.analyze(context, ZaUrl.getAntibotURL(), params);
    }

}
