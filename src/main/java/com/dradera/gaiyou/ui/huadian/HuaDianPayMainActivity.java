/*
 * Hosts the pay home screen: three buttons open code pay, payment records and the QR code screen,
 * and the title bar's right button opens a course web page. initData also reads index.json from
 * assets into an SfIntroBean. From it, commonBeans is built as a header entry typed
 * hot_shops_title followed by the hot shop fields.
 */
package com.dradera.gaiyou.ui.huadian;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.databinding.HuadianPayMainLayoutActivityBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.SfIntroBean;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.ui.shanfu.SFCodePayActivity;
import com.dradera.gaiyou.ui.trading.SFPayRecordActivity;
import com.dradera.gaiyou.utils.FileUtil;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.ArrayList;
import java.util.List;

public class HuaDianPayMainActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {
    HuadianPayMainLayoutActivityBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.huadian_pay_main_layout_activity;
    }

    @Override
    protected void initData() {
        binding = (HuadianPayMainLayoutActivityBinding) dataBinding;
        // Registers this activity for title clicks, so onRightClick and onLeftClick below receive
        // them.
        setOnTitleClickListener(this);
        bindClickListeners();
        final String json = FileUtil.readAssetText(this, "index.json");
        // Errors are caught and printed. If parsing throws nothing is added; if parsing succeeds
        // but reading hotShops throws, commonBeans holds only the header.
        try {
            introBean = JsonUtil.fromJson(json, SfIntroBean.class);
            CommonBean bean = new CommonBean();
            bean.setFieldType("hot_shops_title");
            commonBeans.add(bean);
            commonBeans.addAll(introBean.hotShops.getSubFieldList());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These fields are initialised when the object is built, before initData runs, so commonBeans
     * is never null there.
     */
    private double cachedAmount = -1;
    SfIntroBean introBean;
    List<CommonBean> commonBeans = new ArrayList<>();

    private void bindClickListeners() {
        binding.tvCodePay.setOnClickListener(this);
        binding.tvPayRecord.setOnClickListener(this);
        binding.tvQrCode.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v)
    {
        // IDs other than the three bound buttons fall through; the click is tracked in every case.
        switch (v.getId())
        {
            case R.id.tv_code_pay:
                openActivity(SFCodePayActivity.class);
                break;
            case R.id.tv_pay_record:
                openActivity(SFPayRecordActivity.class);
                break;
            case R.id.tv_qr_code:
                openActivity(QrCodeActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {
        openUrl(URLManager.getShanFuCourseURL());
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }
}
