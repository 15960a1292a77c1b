/*
 * A RecyclerView that stays hidden until a recommendation request for its page returns sections,
 * then shows them through a RecommendAdapter. Loading starts on attach when auto-load is on, or on
 * demand through refreshPage. The response handler, the location callback and the nearby-discount
 * request all share dataList, nearbySection and nearbyItem. When a type "180" component is found,
 * setting the adapter is left to those later callbacks, and that component's section ends up
 * either filled with stores or removed.
 */
package com.dradera.gaiyou.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.NearbyDiscountBean;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.recommend.adapter.RecommendAdapter;
import com.dradera.gaiyou.utils.LocationUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recommendation list loaded by page number; a nearby-discount section
 * (component type "180") is only shown when a GPS location is available.
 */
public class RecommendView extends RecyclerView {

    /**
     * The constructor's context is kept and later cast to Activity for the adapter and the
     * location request, so it must be an Activity.
     */
    private Context context;
    /**
     * Page number sent with each request; it comes from the layout attribute or from refreshPage.
     */
    private String pageNo;
    private String trackFrom = "";
    /**
     * When false, nothing loads on attach, and only refreshPage triggers a request.
     */
    private boolean autoLoad = true;

    public void setmTrackFrom(String trackFrom) {
        this.trackFrom = trackFrom;
    }

    public RecommendView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Blocking descendant focus stops child views from taking focus inside the list.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if (attrs != null) {
            // The indices follow the order of the RecommendView styleable: 0 is the auto-load
            // flag, 1 the page number and 2 the tracking source. A missing string attribute yields
            // null, which replaces the empty default of trackFrom.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecommendView);
            pageNo = a.getString(1);
            trackFrom = a.getString(2);
            autoLoad = a.getBoolean(0, true);
            a.recycle();
        }
        setup();
    }

    private void setup() {
        // The view starts hidden, and only a response with at least one section makes it visible.
        setVisibility(GONE);
        setOverScrollMode(OVER_SCROLL_NEVER);
        RVUtils.configure(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new request, so a view attached again reloads its page.
        if (autoLoad) loadRecommend();
    }

    /**
     * Replaces the page number and reloads at once, whether or not auto-load is on.
     */
    public void refreshPage(String pageNo) {
        this.pageNo = pageNo;
        loadRecommend();
    }

    public List<RecommendBean.RecommendDataList> dataList = new ArrayList<>();

    private void loadRecommend() {
        Map<String, Object> map = new HashMap<>();
        // status, platformNo and pageNo form the request's query map.
        map.put("status", "0");
        map.put("pageNo", pageNo);
        map.put("platformNo", "1");
        try {
            // The handler is built with the view's context, which must be an IBaseActivity.
            new ApiHelper().execute(new BusinessHandler((IBaseActivity) getContext()) {
                @Override
                public void onSuccess(String tag, Object hr) {
                    handleResult(tag, (RecommendBean) hr);
                }

                public void handleResult(String tag, final RecommendBean hr) {
                    // Each load replaces the sections held in dataList. A new list is used, because
                    // the adapter set by an earlier load may still be backed by the old one.
                    nearbyFound = false;
                    nearbySection = null;
                    nearbyItem = null;
                    dataList = new ArrayList<>();
                    dataList.addAll(hr.dataList);
                    try {
                        // An empty response leaves both the visibility and any earlier adapter
                        // unchanged.
                        if (dataList != null && dataList.size() > 0) {
                            setVisibility(VISIBLE);
                            for (RecommendBean.RecommendDataList section : dataList) {
                                // Only the first component of type "180" is handled, and the
                                // return below skips all later sections.
                                for (final RecommendBean.DataListItem item : section.levelComponentList) {
                                    if ("180".equals(item.componentType)) {
                                        nearbyItem = item;
                                        nearbyFound = true;
                                        nearbySection = section;
                                        // With no stored location, the location request runs
                                        // first, and loadNearby checks the stored value again
                                        // after the callback.
                                        if (TextUtils.isEmpty((String) BasePreferenceUtil.getValue("gps_location", ""))) {
                                            LocationUtil.requestLocation((Activity) context, new LocationUtil.OnLocationCallBack() {
                                                @Override
                                                public void onLocationResult(String location) {
                                                    loadNearby(item);
                                                }

                                                @Override
                                                public void onPermissionDenied() {
                                                    // If permission is denied, the nearby section is
                                                    // dropped and the remaining sections are shown.
                                                    if (nearbySection != null) {
                                                        dataList.remove(nearbySection);
                                                    }
                                                    setAdapter(new RecommendAdapter((Activity) context, dataList));
                                                }
                                            });
                                        } else {
                                            loadNearby(item);
                                        }
                                        // The adapter is not set here, because one of the nearby
                                        // callbacks sets it once the nearby data is settled.
                                        return;
                                    }
                                }
                            }
                            if (!nearbyFound) {
                                // Without a nearby component, the adapter receives this response's
                                // list rather than dataList.
                                setAdapter(new RecommendAdapter((Activity) context, hr.dataList));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(HttpResult hr) {
                }
            }, ApiHelper.getCmsApi().getRecommendList(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are reset at the start of every response, so they describe only the latest
     * load.
     */
    boolean nearbyFound = false;
    RecommendBean.RecommendDataList nearbySection;
    RecommendBean.DataListItem nearbyItem;

    /**
     * Every path through this method ends by setting a new adapter over dataList: a failure, an
     * empty store list or a missing location removes the nearby section first.
     */
    private void loadNearby(final RecommendBean.DataListItem item) {
        try {
            // The stored location is read again, so a location callback that left it empty still
            // removes the section.
            if (!TextUtils.isEmpty((String) BasePreferenceUtil.getValue("gps_location", ""))) {
                ApiHelper.enqueue(new BusinessHandler((IBaseActivity) context) {
                            @Override
                            public void onSuccess(String tag, Object hr) {
                                handleNearby(tag, (NearbyDiscountBean) hr);
                            }

                            public void handleNearby(String tag, NearbyDiscountBean hr) {
                                if (hr != null && hr.storeList != null && hr.storeList.size() > 0) {
                                    // The stores are attached to the shared component item, which
                                    // is still part of dataList.
                                    item.nearbyDiscounts = hr.storeList;
                                } else {
                                    if (nearbySection != null) {
                                        dataList.remove(nearbySection);
                                    }
                                }
                                setAdapter(new RecommendAdapter((Activity) context, dataList));
                            }

                            @Override
                            public void onFail(HttpResult hr) {
                                // A failed store request removes the nearby section and still
                                // shows the other sections.
                                if (nearbySection != null) {
                                    dataList.remove(nearbySection);
                                }
                                setAdapter(new RecommendAdapter((Activity) context, dataList));
                            }
                        }, ApiHelper.getQuickPayApi().getNearbyDiscounts(5)
                );
            } else {
                // With no location on record, the nearby section is dropped without any request.
                if (nearbySection != null) {
                    dataList.remove(nearbySection);
                }
                setAdapter(new RecommendAdapter((Activity) context, dataList));
            }
        } catch (Exception e) {
        }
    }
}
