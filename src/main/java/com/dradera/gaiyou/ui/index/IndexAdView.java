/*
 * Shows one image ad in a card that stays hidden until an ad request returns something to show.
 * Construction inflates the layout, measures the screen and requests ad data at once. A successful
 * reply whose first item has target_type 0 is bound; every other reply, and any failure, keeps the
 * card gone. Binding sizes and loads the image, sends impression tracking URLs and sends click
 * tracking URLs on each touch release. Tracker URLs get their placeholders filled with device
 * location and the last touch coordinates, which are held in fields shared between the touch
 * listener and replaceMacros.
 */
package com.dradera.gaiyou.ui.index;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.IndexAdBean;
import com.dradera.gaiyou.model.IndexAdBean.AdItemBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.LocationUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.widget.ZAImageView;
import com.minofen.validate.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

public class IndexAdView extends CardView {

    private Context context;
    /** 可用宽度（屏幕宽度减去边距） */
    private int screenWidth = 0;
    /**屏幕高度*/
    private int screenHeight = 0;
    ZAImageView adImageView;
    /**
     * Coordinates of the last touch on the image. They start at 0, so impression URLs sent before
     * any touch carry zeros.
     */
    float  downX, downY, upX, upY ;
    ViewGroup.LayoutParams imageLayoutParams;

    public IndexAdView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IndexAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        // The card starts hidden, so it is shown only when loadAd's callback makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_ad_banner_layout, this);
        adImageView = (ZAImageView) findViewById(R.id.widget_za_image);
        // Reserves 20dp of margin from the screen width. bindAd uses this value as the cap on the
        // image width.
        screenWidth =  DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(20.0F);
        screenHeight = DeviceUtil.getScreenHeight();
        loadAd();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void loadAd(){
        Map<String, Object> params = new HashMap<>();
        //广告位code
        params.put("slotId", "10029960");
        //广告类型
        params.put("adType", "2");

        // The requested ad size is fixed and does not depend on the measured screen.
        params.put("height",100);
        params.put("width",640);

        //屏幕高度
        params.put("screenHeight", screenHeight);
        //可用宽度
        params.put("screenWidth", screenWidth);
        //运营商
        params.put("carrier", NetWorkUtil.getCarrier(context));
        //网络类型
        params.put("network", NetWorkUtil.getConnectType(context));
        ApiHelper.enqueue(new BusinessHandler<IndexAdBean>() {
            @Override
            public void onSuccess(String tag, IndexAdBean result) {
                // Only the first item in dataList is used. The card is shown only when that item's
                // target_type is 0.
                if(result.dataList!=null&&result.dataList.size()>0){
                    AdItemBean adItemBean = result.dataList.get(0);
                if(adItemBean.target_type!=0){
                    setVisibility(View.GONE);
                }else {
                    setVisibility(View.VISIBLE);
                    bindAd(adItemBean);
                }}else {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(HttpResult exception) {
                setVisibility(View.GONE);
            }
                }, ApiHelper.getToolApi().queryAdInfo(params));


    }

    private void bindAd(AdItemBean adItem){
        int wid ;
        int hei;
        // Example: with screenWidth 1060px and a 640x100 dp ad at 3x density, 1920px is more than
        // 1060px. The image then gets width 1060 and height (int)(1060*100/640) = 165, which keeps
        // the ad's aspect ratio. Ads that fit use their dp size converted directly to pixels.
        if(DeviceUtil.dpToPx(adItem.width)>screenWidth){
            wid = screenWidth;
            float ratio = (float)adItem.height/adItem.width;
            hei = (int)(screenWidth*ratio);
        }else {
            wid = DeviceUtil.dpToPx(adItem.width);
            hei = DeviceUtil.dpToPx(adItem.height);
        }
        imageLayoutParams = adImageView.getLayoutParams();
        imageLayoutParams.height = hei;
        imageLayoutParams.width = wid;
        adImageView.setLayoutParams(imageLayoutParams);
        ImageLoader.loadImage(context, adItem.image_url, adImageView);
        adImageView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UriJumpUtls.jumpTo(context, adItem.landing_url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listener returns false so the touch stays unconsumed and the click listener can
        // still fire. Coordinates are stored before the click trackers are sent because
        // replaceMacros reads them. Click trackers go out on every release, whether or not the
        // touch ends in a click.
        adImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();
                        for(String clickUrl :adItem.clicktracker_url){
                            sendTrackUrl(clickUrl);
                        }
                        break;
                    }
                }
                return false;
            }
        });
        // Impression trackers are sent once per bind, just after the image load starts.
        for(String impUrl :adItem.imptracker_url){
            sendTrackUrl(impUrl);
        }

    }

    /**
     * Each tracker request is fire-and-forget, and both callbacks ignore the outcome.
     */
    private void sendTrackUrl(String trackUrl){
        ApiHelper.enqueue(new BusinessHandler<Object>() {
            @Override
            public void onSuccess(String tag, Object result) {

            }

            @Override
            public void onFail(HttpResult exception) {

            }
        }, ApiHelper.getFileApi().fetchUrl(replaceMacros(trackUrl)));

    }


    private String replaceMacros(String url){
        // Casts the stored context to Activity, so the view must be created with an Activity
        // context. The location string is split on commas: the first part is longitude and the
        // second is latitude. With fewer than two parts, both stay empty.
        String loc = LocationUtil.getLocation((Activity) context);
        String longtitue = "";
        String lat = "";
        if(loc.split(",").length>=2){
             longtitue = loc.split(",")[0];
             lat = loc.split(",")[1];
        }
        if(url.contains("__LON__")){
            url = url.replace("__LON__", longtitue);
        }
        if(url.contains("__LAT__")){
            url = url.replace("__LAT__", lat);
        }
        // Float coordinates become text by string concatenation, so 12.5 becomes "12.5". replace
        // substitutes every occurrence of the placeholder.
        if(url.contains("__DOWN_X__")){
            url = url.replace("__DOWN_X__", downX + "");
        }
        if(url.contains("__DOWN_Y__")){
            url = url.replace("__DOWN_Y__", downY + "");
        }
        if(url.contains("__UP_X__")){
            url = url.replace("__UP_X__", upX + "");
        }
        if(url.contains("__UP_Y__")){
            url = url.replace("__UP_Y__", upY + "");
        }
        return url;
    }
}
