/*
 * Shows an image challenge as a dialog in which the user presses points in order, and reports
 * whether the server accepted them. The caller supplies the callback, the required tap count and
 * the two pictures through the setters. Each press on the image places a marker and records its
 * position as fractions of the image size. Once the count is reached, antibot posts the points. A
 * pass dismisses the dialog and hands "true" to the callback, while a wrong answer shows a message
 * and calls recaptcha a second later for a new challenge; the refresh button also calls recaptcha.
 * Both requests clear the points, the counter and the markers when a reply arrives.
 */
package com.minofen.validate.validateimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minofen.validate.R;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.utils.ImageUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZaValidateImageDailog extends Dialog implements View.OnClickListener{
    private RelativeLayout image_layout;
    private ImageView image;
    private ImageView desc_img;
    private TextView fail_txt;
    private ImageView cancel_btn;
    private ImageView refresh_btn;
    /**
     * Shared instance handed out by getInstance; closeDialog sets it back to null.
     */
    private static ZaValidateImageDailog insitance = null;
    /**
     * Used to inflate markers and to send requests; onCreate casts it to Activity, so it must be
     * one.
     */
    private Context context;
    /**
     * Receives "true" after a passed check, and "false" on cancel, on a failed request or on an
     * unreadable verification reply.
     */
    ZaValidateImageCalBack eatCalBack;
    /**
     * Formats tap fractions with two decimals and a dot separator whatever the device locale, e.g.
     * 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Marker views added by setLayout, which are removed from the layout when a reply arrives.
     */
    private List<View> overImages = new ArrayList<View>();
    /**
     * Number of taps the challenge needs before the points are sent.
     */
    private int num;
    /**
     * One [x, y] pair of formatted fractions per tap, in tap order.
     */
    private List<List<Object>> pointList = new ArrayList<List<Object>>();
    /**
     * Taps counted since the last reset; compared with num to decide when to send.
     */
    private int tryTimes = 0;
    private long startMouseMoveDate = 0;




    public ZaValidateImageDailog(Context context) {
        super(context);
        this.context = context;
    }

    public ZaValidateImageDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

   protected ZaValidateImageDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * The dialog is shared until closeDialog runs; a call with another context (for example a
	 * recreated activity) builds a fresh dialog for that context.
	 */
	public static ZaValidateImageDailog getInstance(Context context) {
		if (insitance == null || insitance.context != context) {
			synchronized (ZaValidateImageDailog.class) {
				// Checked again under the lock so that two racing callers do not both build a
				// dialog.
				if (insitance == null || insitance.context != context) {
					insitance = new ZaValidateImageDailog(context);
				}
			}
		}
		return insitance;
	}

    /**
     * Dismisses the dialog and clears the shared instance, so the next getInstance call builds a
     * new dialog.
     */
    public void closeDialog() {
        if (insitance != null) {
            this.dismiss();
        }
        insitance = null;
    }

    public void setImageCalBack(ZaValidateImageCalBack eatCalBack){
        this.eatCalBack=eatCalBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.za_validate_image_layout);
        // The cast needs an Activity context; the dialog is then stretched to the full display
        // width.
        WindowManager manager = ((Activity) context).getWindowManager();
        Display d = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        initUI();
    }

    private void initUI(){
        image_layout=(RelativeLayout)findViewById(R.id.image_layout);
        image = (ImageView)findViewById(R.id.image);
        desc_img = (ImageView)findViewById(R.id.desc_img);
        fail_txt=(TextView)findViewById(R.id.fail_txt);
        cancel_btn = (ImageView)findViewById(R.id.cancel_btn);
        refresh_btn = (ImageView)findViewById(R.id.refresh_btn);
        cancel_btn.setOnClickListener(this);
        refresh_btn.setOnClickListener(this);
        // Only ACTION_DOWN is handled. Each press places a marker, counts one try and stores the
        // position as a fraction of the image size, e.g. a tap at x=150 on a 300-pixel-wide image
        // stores "0.50".
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setLayout((int) event.getX(),(int) event.getY());
                    tryTimes = tryTimes + 1;
                    List<Object> point = new ArrayList<Object>();
                    point.add(df.format(event.getX()/image.getWidth()));
                    point.add(df.format(event.getY()/image.getHeight()));
                    pointList.add(point);
                    // Sends exactly when the count reaches num. With num 3 the third press sends,
                    // and later presses before a reset push tryTimes past num, add no marker and
                    // send nothing.
                    if(tryTimes== num ){
                        try {
                            JSONArray d = new JSONArray();
                            for (int i=0;i<pointList.size();i++){
                                d.put(i, pointList.get(i));
                            }
                            // Double quotes are removed from the serialized array before it is
                            // sent as the d parameter.
                            antibot(d.toString().replace("\"", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the image gets no further events
                // of that gesture.
                return false;
            }
        });
    }



    /**
     * Called before tryTimes is incremented, so markers appear only for the first num presses.
     */
    public void setLayout(int x,int y){
          if (tryTimes<num) {
              View view = LayoutInflater.from(context).inflate(R.layout.zavalidate_image_circle_view, image_layout, false);
              // A press that lands on a marker is consumed here rather than passed on.
              view.setOnTouchListener(new View.OnTouchListener() {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                      return true;
                  }
              });
              image_layout.addView(view);
              overImages.add(view);
              // Measuring with UNSPECIFIED specs gives the marker's natural size before layout,
              // which the centering offsets need.
              view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
              ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
              // center the marker on the touch point
              int leftOffset = -view.getMeasuredWidth() / 2;
              int topOffset = -view.getMeasuredWidth() / 2;
              // Example: a 40-pixel-wide marker tapped at (100, 60) gets margins (80, 40), because
              // both offsets use the measured width.
              lp.setMargins(x + leftOffset, y + topOffset, 0, 0);
              view.setLayoutParams(new RelativeLayout.LayoutParams(lp));
          }
    }

    /**
     * Both images arrive as strings and are decoded by ImageUtils. The views exist only after
     * onCreate, so call this once the dialog has been shown.
     */
    public void setImageData(String img,String desc_img){
        image.setImageBitmap(ImageUtils.stringtoBitmap(img));
        this.desc_img.setImageBitmap(ImageUtils.stringtoBitmap(desc_img));
    }

    /**
     * If num is left at 0, taps add no markers and never trigger a send.
     */
    public void setNumData(int num){
        this.num=num;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancel closes the dialog and reports "false".
        if(v.getId()==R.id.cancel_btn){
            this.dismiss();
            eatCalBack.callBack("false");
        }else if(v.getId()==R.id.refresh_btn){
            recaptcha();
        }
        // Click tracking runs for every click, after the button's own action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }










    /**
     * Fetches a new challenge. The callback=android parameter matches the android(...) wrapper
     * that is stripped from the reply.
     */
    private void recaptcha() {
       Map<String,Object> params = new HashMap<String, Object>();
       params.put("callback", "android");
       params.put("did", ZaValidate.getDid());
       params.put("token",ZaValidate.getToken());
       params.put("s",ZaValidate.getS());
        new ZaValidateStringRequest(){
            @Override
            public void onSuccess(String data, int req_code) {
                // Points, counter and markers are reset on any reply, even one that fails to
                // parse, so the next round starts empty.
                pointList.clear();
                tryTimes =0;
                for (int i=0;i<overImages.size();i++){
                    image_layout.removeView(overImages.get(i));
                }
                try{
                    if(data!=null && data.contains("android(")){
                        // strip the "android(...)" callback wrapper around the JSON
                        String verify = data.substring(data.indexOf("android(")+"android(".length(),data.lastIndexOf(")"));
                        JSONObject obj = new JSONObject(verify);
                        // Only code "0" with result "true" carries new images. num is reread from
                        // slider_params, so the next round may need a different number of taps.
                        if("0".equals(obj.getString("code"))&&"true".equals(obj.getString("result"))){
                            fail_txt.setVisibility(View.GONE);
                            JSONObject sliderParams = obj.getJSONObject("slider_params");
                            num = sliderParams.getInt("num");
                            setImageData(sliderParams.getString("img"),sliderParams.getString("desc_img"));
                        }else {
                            fail_txt.setVisibility(View.VISIBLE);
                            // Code "429" gets its own message; every other rejection gets a
                            // generic retry message.
                            if("429".equals(obj.getString("code"))){
                                fail_txt.setText("图片刷新太快,请休息一下!");
                            }else {
                                fail_txt.setText("图片刷新失败,请刷新重试!");
                            }
                        }
                    }else {
                        fail_txt.setVisibility(View.VISIBLE);
                        fail_txt.setText("数据异常,请刷新重试!");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    fail_txt.setVisibility(View.VISIBLE);
                    fail_txt.setText("数据异常,请刷新重试!");
                }catch (StringIndexOutOfBoundsException e){
                    fail_txt.setVisibility(View.VISIBLE);
                    fail_txt.setText("数据异常,请刷新重试!");
                }
            }

            @Override
            public void onFail(Exception e, int req_code) {
                // A network failure keeps the old challenge and its markers; only the message
                // changes.
                fail_txt.setVisibility(View.VISIBLE);
                fail_txt.setText("数据异常,请刷新重试!");
            }
        }.analyze(context, ZaUrl.getRecaptchaURL(), params);
    }








    /**
     * Sends the tap points for checking; d holds the quote-stripped array built in the touch
     * handler.
     */
    private void antibot( String d) {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("callback", "android");
        params.put("did", ZaValidate.getDid());
        params.put("token",ZaValidate.getToken());
        params.put("s",ZaValidate.getS());
        params.put("slider", 2);
        params.put("d",d);
        params.put("dt","");
        new ZaValidateStringRequest(){
            @Override
            public void onSuccess(String data, int req_code) {
                pointList.clear();
                tryTimes =0;
                for (int i=0;i<overImages.size();i++){
                    image_layout.removeView(overImages.get(i));
                }
                try {
                    // Unlike recaptcha, this has no contains check. A null reply becomes "" and
                    // fails in the JSONObject constructor. In a reply without the wrapper, indexOf
                    // returns -1, so substring starts at 7 and throws if lastIndexOf gives a
                    // smaller index. Both paths end in callBack("false").
                    String verify = data == null ? "" : data.substring(data.indexOf("android(")+"android(".length(),data.lastIndexOf(")"));
                    JSONObject obj = new JSONObject(verify);
                    if("0".equals(obj.getString("code"))) {
                        String result = obj.getString("result");
                        // Passed: the dialog closes and the callback gets "true".
                        if ("true".equals(result)) {
                            dismiss();
                            eatCalBack.callBack(result);
                        } else {
                            fail_txt.setVisibility(View.VISIBLE);
                            fail_txt.setText("点击有误，请按顺序点击~!");
                            // Wrong order: the message is shown, and one second later recaptcha
                            // fetches a new challenge whose success hides the message again.
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    recaptcha();
                                }
                            };
                            handler.postDelayed(runnable, 1000);

                        }
                    }else{
                        // A non-zero code keeps the dialog open with no new challenge, so the user
                        // must press refresh.
                        fail_txt.setVisibility(View.VISIBLE);
                        fail_txt.setText("服务器异常,请刷新重试~!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    eatCalBack.callBack("false");
                } catch (StringIndexOutOfBoundsException e) {
                    eatCalBack.callBack("false");
                }

            }

            @Override
            public void onFail(Exception e, int req_code) {
                // A network failure ends the check: state is reset, the dialog closes and "false"
                // is reported.
                pointList.clear();
                tryTimes =0;
                for (int i=0;i<overImages.size();i++){
                    image_layout.removeView(overImages.get(i));
                }
                dismiss();
                eatCalBack.callBack("false");
            }
        }.analyze(context,ZaUrl.getAntibotURL(),params);
    }








}
