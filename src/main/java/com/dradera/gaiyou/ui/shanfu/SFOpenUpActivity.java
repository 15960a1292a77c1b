/*
 * Shows a three-column grid of hot shops, opened with the "OPENUP" shop type. initContentViews
 * reads index.json from assets, parses it into SfIntroBean, and seeds commonList with a header row
 * and a title row. The same list backs both the adapter and the span lookup, so the positions they
 * see always match. Header and title rows span the full width, and every other row takes one
 * column.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivitySfOpenUpLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.SfIntroBean;
import com.dradera.gaiyou.ui.shanfu.adapter.HotShopsAdapter;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FileUtil;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.widget.recycleview.GridSpacingItemDecoration;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public class SFOpenUpActivity extends BaseToolBarActivity implements View.OnClickListener {


    ActivitySfOpenUpLayoutBinding openUpBinding;
    SfIntroBean sfIntro;
    /**
     * This list is shared by HotShopsAdapter and the span lookup; any row added to it must carry a
     * field type the lookup can classify.
     */
    List<CommonBean> commonList = new ArrayList<>();


    @Override
    protected void initContentViews() {
        // Casts the base binding to this layout's generated type. This must happen before any use
        // of openUpBinding.
        openUpBinding = (ActivitySfOpenUpLayoutBinding) binding;
        // setup currently has an empty body.
        setup();
        String content = FileUtil.readAssetsFile(this, "index.json");
        // If parsing throws, the two seed rows are never added, so the grid starts empty.
        try {

            sfIntro = JsonUtil.fromJson(content, SfIntroBean.class);
            CommonBean commonBean = new CommonBean();
            commonBean.setFieldType("hot_shops_open_header");
            commonList.add(commonBean);
            CommonBean titleBean = new CommonBean();
            titleBean.setFieldType("hot_shops_title");
            commonList.add(titleBean);


        } catch (Exception e) {
            e.printStackTrace();
        }


        // The span count of 3 set here must match the 3 returned by getSpanSize and the 3 passed
        // to the item decoration. The cast below assumes setGridLayout installs a
        // GridLayoutManager.
        RVUtils.setGridLayout(openUpBinding.rvList, 3);
        ((GridLayoutManager) openUpBinding.rvList.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, the header at position 0 gets 3 spans and fills a row, while a shop
                // row gets 1 span, a third of the row.
                String fieldType = commonList.get(position).getFieldType();
                return "hot_shops_open_header".equals(fieldType) || "hot_shops_title".equals(fieldType) ? 3 : 1;
            }
        });
        HotShopsAdapter mAdapter = new HotShopsAdapter(this, commonList);
        mAdapter.setShopType("OPENUP");
        // The decoration is built for 3 columns with 10dp of spacing converted to pixels.
        openUpBinding.rvList.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dp2px(10), true, 2));
        openUpBinding.rvList.setAdapter(mAdapter);


    }


    /**
     * No view in this class registers this listener; the method only records the click for
     * analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setup() {
    }

    @Override
    protected String getTitleText() {
        return "买单优惠";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sf_open_up_layout;
    }
}
