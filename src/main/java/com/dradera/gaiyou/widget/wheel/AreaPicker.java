/*
 * Three linked wheels for choosing a province, city and district, shown in a PopupWindow the
 * caller supplies. After inflation, a background thread parses the bundled area.json into
 * provinceList, cityMap and districtMap, then posts to the main thread to fill each wheel with its
 * first entry. Turning a wheel cascades: a new province resets city and district to their first
 * entries, and a new city resets the district. Cancel reports an empty string and OK reports the
 * combined name to the select listener; both then dismiss the popup, so show must have been called
 * first.
 */
package com.dradera.gaiyou.widget.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.finance.lib.util.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.listener.OnScrollListener;
import com.dradera.gaiyou.listener.OnSelectListener;
import com.dradera.gaiyou.utils.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AreaPicker extends LinearLayout {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView cancelButton;
    private TextView okButton;

    protected ArrayList<String> provinceList = new ArrayList<String>();
    /**
     * Maps each province name to its list of city names.
     */
    protected Map<String, ArrayList<String>> cityMap = new HashMap<String, ArrayList<String>>();
    /**
     * Keyed by the province and city names joined together, e.g. province P with city C gives key
     * PC, which maps to that city's district names.
     */
    protected Map<String, ArrayList<String>> districtMap = new HashMap<String, ArrayList<String>>();
    /**
     * The current selection is null until the loader's main-thread step runs, and every wheel
     * listener relies on it being set.
     */
    protected String province;
    protected String city;
    protected String district;

    private PopupWindow popupWindow;
    OnSelectListener selectListener;
    OnScrollListener scrollListener;

    private boolean confirmed = false;
    /**
     * Set by the background loader; show will not open the popup until it is true.
     */
    protected boolean dataLoaded = false;
    private Context context;

    public AreaPicker(Context context) {
        super(context);
        this.context = context;
    }

    public AreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates into this view itself, so the wheel lookups below find children of this layout.
        LayoutInflater.from(context).inflate(R.layout.widget_area_picker, this);

        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        districtWheel = (WheelView) findViewById(R.id.county);
        cancelButton = (TextView) findViewById(R.id.box_btn_cancel);
        okButton = (TextView) findViewById(R.id.box_btn_ok);

        provinceWheel.setData(provinceList);
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String item) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(AreaPicker.this, true);
                }

                String newProvince = provinceList.get(id);
                // Only a real change cascades; settling on the same province keeps the chosen city
                // and district.
                if (!province.equals(newProvince)) {
                    province = newProvince;
                    ArrayList<String> cityList = cityMap.get(province);
                    cityWheel.refreshData(cityList);
                    cityWheel.setDefault(0);
                    city = cityList.get(0);
                    // District lists are looked up by the joined key, matching how loadAreaData
                    // stores them.
                    ArrayList<String> districtList = districtMap.get(province + city);
                    districtWheel.refreshData(districtList);
                    districtWheel.setDefault(0);
                    district = districtList.get(0);
                }
            }

            @Override
            public void onSelecting(int id, String item) {

            }
        });

        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String item) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(AreaPicker.this, true);
                }

                // The index is read from the current province's city list, which is the list the
                // city wheel was last refreshed with.
                String newCity = cityMap.get(province).get(id);
                if (!city.equals(newCity)) {
                    city = newCity;
                    ArrayList<String> districtList = districtMap.get(province + city);
                    districtWheel.refreshData(districtList);
                    districtWheel.setDefault(0);
                    district = districtList.get(0);
                }
            }

            @Override
            public void onSelecting(int id, String item) {

            }
        });

        districtWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String item) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(AreaPicker.this, true);
                }

                // Same lookup pattern as the city wheel, reading from the list for the current
                // province and city.
                String newDistrict = districtMap.get(province + city).get(id);
                if (!district.equals(newDistrict)) {
                    district = newDistrict;
                }
            }

            @Override
            public void onSelecting(int id, String item) {

            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(AreaPicker.this, "");
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                confirmed = true;
                String areaName = province + city;
                // The district is left out when it equals the literal "其他". For example, province
                // P, city C and district D give PCD, but with that literal the result is only PC.
                if (!district.equals("其他")) {
                    areaName += district;
                }
                if (selectListener != null) {
                    selectListener.onSelect(AreaPicker.this, areaName);
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Parsing runs off the main thread; wheel updates are posted back to the main looper
        // because views may only be touched there.
        new Thread() {
            @Override
            public void run() {
                // dataLoaded is written on the worker thread before the main-thread post, and the
                // post runs even when loading failed.
                dataLoaded = loadAreaData();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            provinceWheel.setData(provinceList);
                            provinceWheel.setDefault(0);
                            province = provinceList.get(0);
                            ArrayList<String> cityList = cityMap.get(province);
                            cityWheel.setData(cityList);
                            cityWheel.setDefault(0);
                            city = cityList.get(0);
                            ArrayList<String> districtList = districtMap.get(province + city);
                            districtWheel.setData(districtList);
                            districtWheel.setDefault(0);
                            district = districtList.get(0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCurrentDistrictName() {
        return district;
    }

    public void setOnSelectingListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Expects area.json to be an object of provinces, each an object of cities whose values are
     * arrays of district names. The lists are filled as parsing goes, so a failure part-way keeps
     * the entries read before it but returns false.
     */
    protected boolean loadAreaData() {
        try {

            String json = FileUtil.readAssetText(context, "area.json");


            JsonObject datas = GsonUtils.parseJsonObject(json);
            for (Map.Entry<String, JsonElement> entry : datas.entrySet()) {
                provinceList.add(entry.getKey());
                Iterator<Map.Entry<String, JsonElement>> entry_city = datas.getAsJsonObject(entry.getKey()).entrySet().iterator();
                ArrayList<String> array_city = new ArrayList<String>();
                while (entry_city.hasNext()) {
                    Map.Entry<String, JsonElement> entry_district = entry_city.next();
                    array_city.add(entry_district.getKey());
                    ArrayList<String> array_district = (ArrayList<String>) GsonUtils.fromJson(entry_district.getValue().getAsJsonArray().toString());
                    districtMap.put(entry.getKey() + entry_district.getKey(), array_district);
                }
                cityMap.put(entry.getKey(), array_city);
            }

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void show(View rootView, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;

        // The popup is stored before this check so the buttons can dismiss it later, but it only
        // opens once the data has loaded.
        if (!dataLoaded || this.popupWindow == null) {
            return;
        }

        this.popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

}
