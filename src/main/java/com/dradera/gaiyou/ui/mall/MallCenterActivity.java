/*
 * Presents the mall account center as six rows that all share one click handler. For each row the
 * handler builds a page address from the mall base URL, a fixed path and an optional token query,
 * then opens it as a web page. The token query is built once during setup, and only when the user
 * is logged in. Otherwise it stays empty and the pages are opened without it.
 */
package com.dradera.gaiyou.ui.mall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityMallCenterLayoutBinding;
import com.dradera.gaiyou.utils.LoginUtil;

import java.net.URLEncoder;

public class MallCenterActivity extends BaseToolBarActivity implements View.OnClickListener {
    ActivityMallCenterLayoutBinding mallCenterBinding;
    /**
     * Holds either an empty string or "?dianDianToken=" followed by the URL-encoded access key,
     * and is appended unchanged after every path.
     */
    private String tokenQuery = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mall_center_layout;
    }

    @Override
    protected String getTitleText() {
        return "商城个人中心";
    }

    @Override
    protected void initContentViews() {
        mallCenterBinding = (ActivityMallCenterLayoutBinding) binding;

        mallCenterBinding.itemAddressList.setOnClickListener(this);
        mallCenterBinding.itemInvoiceList.setOnClickListener(this);
        mallCenterBinding.itemMyOrder.setOnClickListener(this);
        mallCenterBinding.itemTuihuo.setOnClickListener(this);
        mallCenterBinding.itemTaxinvoiceaptitude.setOnClickListener(this);
        mallCenterBinding.itemCoupon.setOnClickListener(this);

        if (LoginUtil.isLogin()) {
            // Computed once here, and onClick only reads this stored value.
            // URLEncoder.encode(String) uses the platform default charset.
            tokenQuery = "?dianDianToken=" + URLEncoder.encode(UserManager.getInstance().getAccessKey());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each case maps one row id to one path. For example, the my-order row with a logged-in
        // user yields base + "/customer/myorder.html?dianDianToken=" + the encoded key. An id with
        // no case opens nothing.
        switch (v.getId()) {
            case R.id.item_address_list:
                String url = URLManager.getShangChengURL() + "/addresslist.html" + tokenQuery;
                openWebPage(url);
                break;
            case R.id.item_my_order:
                url = URLManager.getShangChengURL() + "/customer/myorder.html" + tokenQuery;
                openWebPage(url);
                break;
            case R.id.item_tuihuo:
                url = URLManager.getShangChengURL() + "/customer/myorder-6-1.html" + tokenQuery;
                openWebPage(url);
                break;
            case R.id.item_invoice_list:
                url = URLManager.getShangChengURL() + "/invoicelist.html" + tokenQuery;
                openWebPage(url);
                break;
            case R.id.item_coupon:
                url = URLManager.getShangChengURL() + "/customer/coupon.html" + tokenQuery;
                openWebPage(url);
                break;
            case R.id.item_taxinvoiceaptitude:
                url = URLManager.getShangChengURL() + "/taxinvoiceaptitude.html" + tokenQuery;
                openWebPage(url);
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including ids that matched no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
