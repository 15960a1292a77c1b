/*
 * Renders a one-tap verification button: a tap spins an icon and posts the values held by
 * ZaValidate to the analyze URL, then reads a JSONP-style "android(...)" reply. A "pass" or
 * "reject" verdict updates the button and reports through ZaValidate's ResultCallBack. A "review"
 * verdict, a timeout or a server error opens ZaValidateEatDailog or ZaValidateImageDailog instead,
 * and that dialog's outcome comes back through callBack. Finger-move samples taken from the host
 * Activity's window are handed to ZaValidateEatDailog and cleared on a pass or when it closes. A
 * separate reflection-based helper can wrap every click listener in a view tree with a one-second
 * debounce.
 */
package com.minofen.validate.click;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minofen.validate.R;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.eat.ZaValidateEatCalBack;
import com.minofen.validate.eat.ZaValidateEatDailog;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.validateimage.ZaValidateImageCalBack;
import com.minofen.validate.validateimage.ZaValidateImageDailog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZaValidateClickView extends LinearLayout implements View.OnClickListener, ZaValidateEatCalBack, ZaValidateImageCalBack {
    private static final String TAG="ZaValidateClickView";
    Context context;
    LinearLayout click_btn;
    ImageView click_img;
    TextView click_txt;
    /**
     * Assigned on each tap before analyze runs; the network callbacks cancel it, so analyze must
     * only be reached through onClick.
     */
    Animation rotate;
    /**
     * Each entry is [x as Integer, y as Integer, time in ms as Long] from one ACTION_MOVE on the
     * window; the list grows until a pass, a "true" callBack or a dialog dismissal clears it.
     */
    private List<List<Object>> beforeStartList = new ArrayList<>();
    private long beforeStartMoveDate = 0;

    public ZaValidateClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUI();
    }

    public ZaValidateClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initUI();
    }

    /**
     * Removes all children before inflating, so a repeated call leaves a single copy of the
     * layout. The context must be an Activity, because its window's decor view gets a touch
     * listener and the cast fails otherwise.
     */
    public void initUI() {
        removeAllViews();

        View inflate = LayoutInflater.from(context).inflate(R.layout.za_validate_click_layout,null);
        click_btn = inflate.findViewById(R.id.click_btn);
        click_btn.setOnClickListener(this);
        click_img = inflate.findViewById(R.id.click_img);
        click_txt = inflate.findViewById(R.id.click_txt);
        addView(inflate);
        // Inflating with a null parent leaves the root without layout params from its XML, so
        // width and height are set here: full width, height wrapping the content.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((Activity) context).getWindow().getDecorView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long curTime = new Date().getTime();
                switch (event.getAction()) {
                    // DOWN and UP are ignored; only moves are sampled, with x and y truncated to
                    // int.
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        beforeStartMoveDate = curTime;
                        List beforeStart = new ArrayList<>();
                        beforeStart.add((int) event.getX());
                        beforeStart.add((int) event.getY());
                        beforeStart.add(curTime);
                        beforeStartList.add(beforeStart);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed, so the decor view still handles it
                // as usual after the sample is stored.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.click_btn) {
            click_img.setImageResource(R.drawable.za_validate_rotate_anim);
            // The animation is reloaded on every tap, so rotate refers to the one the network
            // callbacks for this request will cancel.
            rotate = AnimationUtils.loadAnimation(context, R.drawable.za_validate_rotate_anim);
            click_img.setAnimation(rotate);
            analyze();
        }
        // Tracking runs for every click this listener receives, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    // 验证逻辑
    private void analyze(){
        // Without did, token or S no request is sent: the button shows failure and a log line is
        // written, but the ResultCallBack is not called on this path.
        if (TextUtils.isEmpty(ZaValidate.getDid()) || TextUtils.isEmpty(ZaValidate.getToken()) || TextUtils.isEmpty(ZaValidate.getS())){
            rotate.cancel();
            click_img.setImageResource(R.mipmap.za_validate_fail);
            click_txt.setText("验证失败");
            click_txt.setTextColor(Color.parseColor("#EF5545"));
            click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
            Log.e("众安反欺诈SDK错误提示", "反欺诈校验缺少did或token或S的Value,请检查代码或者没申请，请去官方平台申请需要的Value");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Asks the server to wrap its reply as android(...), which onSuccess strips before
        // parsing.
        map.put("callback", "android");
        map.put("did",ZaValidate.getDid());
        map.put("token",ZaValidate.getToken());
        map.put("s",ZaValidate.getS());
        // Phone and email are sent only when non-empty; otherwise the keys are absent from the
        // request.
        if (!TextUtils.isEmpty(ZaValidate.getPhone())){
            map.put("phone",ZaValidate.getPhone());
        }
        if (!TextUtils.isEmpty(ZaValidate.getEmail())){
            map.put("email",ZaValidate.getEmail());
        }
        new ZaValidateStringRequest() {
            @Override
            public void onSuccess(String result, int code) {
                rotate.cancel();
                // A reply with status 500 or above does not fail the check: it falls back to
                // ZaValidateEatDailog in type 1, handing it the collected move samples.
                if (code >= 500) {
                    ZaValidateEatDailog.getInstance(context).setStartBeforeListData(beforeStartList);
                    ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateClickView.this);
                    ZaValidateEatDailog.getInstance(context).setEatType(1);
                    ZaValidateEatDailog.getInstance(context).show();
                    ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing on dismissal means the next dialog only sees samples taken
                            // after this one closed.
                            beforeStartList.clear();
                            ZaValidateEatDailog.getInstance(context).closeDialog();
                        }
                    });
                    return;
                }
                try {
                    // A null reply or one without the android( wrapper is treated as a rejection
                    // in the else branch below.
                    if (result != null && result.contains("android(")) {
                        // Keeps the text between the first "android(" and the last ")" in the
                        // reply. For "android({...})" that leaves "{...}". If the last ")" appears
                        // before the prefix ends, substring throws and the catch below reports failure.
                        result = result.substring(result.indexOf("android(") + "android(".length(), result.lastIndexOf(")"));
                        // getJSONObject and getString throw JSONException when a key is missing,
                        // and the catch below turns that into a failure.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String verdict = data.getString("result");

                        // A verdict other than pass, review or reject matches no case: the spinner
                        // has stopped, but neither the button nor the callback changes.
                        switch (verdict) {
                            case "pass":
                                // Only a pass clears the samples here; a reject keeps them for the
                                // next attempt.
                                beforeStartList.clear();
                                // didVal and tokenVal are read straight from ZaValidate's fields,
                                // while the request was built from its getters.
                                ZaValidate.getResultCallBack().resultCallBack(true,ZaValidate.didVal,ZaValidate.tokenVal);
                                click_img.setImageResource(R.mipmap.za_validate_success);
                                click_txt.setText("验证成功");
                                click_txt.setTextColor(Color.parseColor("#379C6C"));
                                click_btn.setBackgroundResource(R.drawable.za_validate_shape_green_border);
                                break;
                            case "review":
                                //"1"       滑动条
                                if ("1".equals(jsonObject.getJSONObject("data").getString("slider"))) {
                                    ZaValidateEatDailog.getInstance(context).setStartBeforeListData(beforeStartList);
                                    ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateClickView.this);
                                    ZaValidateEatDailog.getInstance(context).show();
                                    ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            beforeStartList.clear();
                                            ZaValidateEatDailog.getInstance(context).closeDialog();
                                        }
                                    });
                                } else if ("2".equals(jsonObject.getJSONObject("data").getString("slider"))) {
                                    //"2"       图标点选
                                    ZaValidateImageDailog.getInstance(context).setImageCalBack(ZaValidateClickView.this);
                                    ZaValidateImageDailog.getInstance(context).show();
                                    ZaValidateImageDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            ZaValidateImageDailog.getInstance(context).closeDialog();
                                        }
                                    });
                                    // The img and desc_img strings and the num count from
                                    // slider_params are passed only after show(). A slider value
                                    // other than "1" or "2" opens no dialog.
                                    ZaValidateImageDailog.getInstance(context).setImageData(jsonObject.getJSONObject("data").getJSONObject("slider_params").getString("img"),
                                            jsonObject.getJSONObject("data").getJSONObject("slider_params").getString("desc_img"));
                                    ZaValidateImageDailog.getInstance(context).setNumData(jsonObject.getJSONObject("data").getJSONObject("slider_params").getInt("num"));
                                }
                                break;
                            case "reject":
                                ZaValidate.getResultCallBack().resultCallBack(false,ZaValidate.didVal,ZaValidate.tokenVal);
                                click_img.setImageResource(R.mipmap.za_validate_fail);
                                click_txt.setText("验证失败");
                                click_txt.setTextColor(Color.parseColor("#EF5545"));
                                click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                                break;
                        }
                    } else {
                        ZaValidate.getResultCallBack().resultCallBack(false,ZaValidate.didVal,ZaValidate.tokenVal);
                        click_img.setImageResource(R.mipmap.za_validate_fail);
                        click_txt.setText("验证失败");
                        click_txt.setTextColor(Color.parseColor("#EF5545"));
                        click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZaValidate.getResultCallBack().resultCallBack(false,ZaValidate.didVal,ZaValidate.tokenVal);
                    click_img.setImageResource(R.mipmap.za_validate_fail);
                    click_txt.setText("验证失败");
                    click_txt.setTextColor(Color.parseColor("#EF5545"));
                    click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    ZaValidate.getResultCallBack().resultCallBack(false,ZaValidate.didVal,ZaValidate.tokenVal);
                    click_img.setImageResource(R.mipmap.za_validate_fail);
                    click_txt.setText("验证失败");
                    click_txt.setTextColor(Color.parseColor("#EF5545"));
                    click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                }
            }

            @Override
            public void onFail(Exception e, int statusCode) {
                rotate.cancel();
                // Only a timeout or a status of 500 or above opens the fallback dialog; any other
                // failure just stops the spinner, leaving the button unchanged and the
                // ResultCallBack uncalled.
                if ((e instanceof SocketTimeoutException) || statusCode >= 500) {
                    ZaValidateEatDailog.getInstance(context).setStartBeforeListData(beforeStartList);
                    ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateClickView.this);
                    ZaValidateEatDailog.getInstance(context).setEatType(1);
                    ZaValidateEatDailog.getInstance(context).show();
                    ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            beforeStartList.clear();
                            ZaValidateEatDailog.getInstance(context).closeDialog();
                        }
                    });
                }
            }
        }.analyze(context, ZaUrl.getAnalyzeURL(),map);
    }

    /**
     * Receives a dialog's outcome as text: "true" clears the samples and shows success, "false"
     * shows failure, and both report through the ResultCallBack. Any other string changes nothing.
     */
    @Override
    public void callBack(String isSuccess) {
        switch (isSuccess) {
            case "true":
                beforeStartList.clear();
                ZaValidate.getResultCallBack().resultCallBack(true,ZaValidate.didVal,ZaValidate.tokenVal);
                click_img.setImageResource(R.mipmap.za_validate_success);
                click_txt.setText("验证成功");
                click_txt.setTextColor(Color.parseColor("#379C6C"));
                click_btn.setBackgroundResource(R.drawable.za_validate_shape_green_border);
                break;
            case "false":
                ZaValidate.getResultCallBack().resultCallBack(false,ZaValidate.didVal,ZaValidate.tokenVal);
                click_img.setImageResource(R.mipmap.za_validate_fail);
                click_txt.setText("验证失败");
                click_txt.setTextColor(Color.parseColor("#EF5545"));
                click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                break;
        }
    }

    /**
     * Reaches View's hidden listener holder through reflection and swaps its click listener for an
     * OnClickListenerProxy wrapping the current one. Any of the five caught reflection exceptions
     * is printed and leaves the listener as it was. Calling this twice on one view nests two
     * proxies, each keeping its own timer.
     */
    private void hookOnClickListener(View v) {

        try {
            Class viewClazz = Class.forName("android.view.View");
            Method listenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
            if (!listenerInfoMethod.isAccessible()) {
                listenerInfoMethod.setAccessible(true);
            }
            Object listenerInfo = listenerInfoMethod.invoke(v);
            Class listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
            Field listenerField = listenerInfoClz.getDeclaredField("mOnClickListener");
            if (!listenerField.isAccessible()) {
                listenerField.setAccessible(true);
            }

            View.OnClickListener listener = (View.OnClickListener) listenerField.get(listenerInfo);
            listenerField.set(listenerInfo, new OnClickListenerProxy(listener));

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a click only when more than MIN_CLICK_DELAY_TIME ms have passed since the last
     * forwarded one. For example, with clicks at t, t+400 and t+1200 ms, the first and third are
     * forwarded: 400 is not over 1000, and the dropped click does not move lastClickTime.
     */
    private static class OnClickListenerProxy implements View.OnClickListener {

        private View.OnClickListener object;

        private OnClickListenerProxy(View.OnClickListener object) {
            this.object = object;
        }

        /**
         * Starting at 0 lets the first click through, since the current time in ms is far above
         * 1000.
         */
        private long lastClickTime = 0;
        private int MIN_CLICK_DELAY_TIME = 1000;

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();

            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                Log.e("OnClickListenerProxy", "OnClickListenerProxy");
                // A view that had no click listener gets a proxy around null, which forwards
                // nothing.
                if (object != null) {
                    object.onClick(v);
                }
            }

            // Tracking runs for dropped clicks too, not only for forwarded ones.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }

    /**
     * Starts the wrapping from the Activity window's decor view; a null Activity or decor view
     * does nothing.
     */
    public void hookStart(Activity activity) {
        if (activity == null) return;

        View view = activity.getWindow().getDecorView();
        if (view == null) return;

        if (view instanceof ViewGroup) {
            hookStart((ViewGroup) view);
        } else {
            hookOnClickListener(view);
        }
    }

    /**
     * Walks the tree depth-first, wrapping each leaf and then each group after its children. The
     * child count is read once per group, so only views attached at call time are covered, and
     * views added later keep their plain listeners.
     */
    public void hookStart(ViewGroup viewGroup) {

        if (viewGroup == null) return;
        View child;
        for (int i = 0, j = viewGroup.getChildCount(); i < j; ++i) {
            child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                hookStart((ViewGroup) child);
            } else {
                hookOnClickListener(child);
            }
        }

        // The group itself is wrapped too, since a ViewGroup can carry its own click listener.
        hookOnClickListener(viewGroup);
    }

}
