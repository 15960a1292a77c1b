/*
 * Binds one merchandise entry into a single row with an image, title, subtitle, price text and a
 * row of tag labels, and opens the entry's link when the row is tapped. initViews looks up the
 * views once into fields, and bindData then fills them, so initViews must run before any bind.
 * Each bind also reports a view event for the whole row, using the entry's element fields.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

public class MallMerchandiseSingleImageTextItem extends BaseItemHandler<MerchandiseBean> {
    ZAImageView image;
    TextView titleView;
    TextView subTitleView;
    TextView originPriceView;
    LinearLayout tagsLayout;
    RelativeLayout rootLayout;

    @Override
    protected void initViews() {
        image = (ZAImageView) findView(R.id.iv_image);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        tagsLayout = (LinearLayout) findView(R.id.ll_tags);
        originPriceView = (TextView) findView(R.id.tv_origin_price);
        rootLayout = (RelativeLayout) findView(R.id.rl_single_root);

    }

    @Override
    protected void bindData(MerchandiseBean data, int position) {
        // A view event is reported for the whole row each time it is bound, not only the first
        // time.
        SSTrackerUtil.trackViewEvent(getItemView(), data.elementContent, "", data.elementTargetUrl, data.elementId, data.elementPage, data.elementModule, data.elementFloor);

        titleView.setText(data.fieldTitle);
        subTitleView.setText(data.subFieldTitle);
        // The view found as tv_origin_price shows the entry's salePrice exactly as given, without
        // the money format used by the grid items.
        originPriceView.setText(data.salePrice);

        ImageLoader.loadImage(context, data.fieldImgUrl, image);
        // Only the first row drops its top padding. Every other row gets 15dp above and below, and
        // every row keeps 15dp below.
        if (position == 0){
            rootLayout.setPadding(0,0,0, DeviceUtil.dpToPx(15));
        }else {
            rootLayout.setPadding(0, DeviceUtil.dpToPx(15), 0, DeviceUtil.dpToPx(15));
        }
        TextView tagView;
        try {
            // One child of tagsLayout is used per tag, in order, and children past the tag count
            // are hidden; for example, two tags with four children show children 0 and 1 and set
            // children 2 and 3 to GONE.
            int size = data.tagList != null ? data.tagList.size() : 0;
            //显示标签
            if (data.tagList != null && size > 0) {
                tagsLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    tagView = (TextView) tagsLayout.getChildAt(i);
                    tagView.setText(data.tagList.get(i).tagName);
                    tagView.setVisibility(View.VISIBLE);
                }
                for (int i = size; i < tagsLayout.getChildCount(); i++) {
                    tagsLayout.getChildAt(i).setVisibility(View.GONE);
                }
                tagsLayout.setVisibility(View.VISIBLE);
            } else {
                tagsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        // The listener reads data when tapped, not when it is set, so it uses whichever entry was
        // bound last. The click is also passed to the analytics SDK.
        getItemView().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MallMerchandiseSingleImageTextItem.this.openUrl(data.fieldLinkUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_merchandise_single_image_text_layout;
    }
}
