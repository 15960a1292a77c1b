/*
 * Binds one picked image into a list cell and reports taps on its delete button to a registered
 * listener, along with the cell's position. bindData loads the image and sets a new delete click
 * handler on every bind, so the reported position is the one from the latest bind.
 */
package com.dradera.gaiyou.widget.uploadpic;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.UploadImageBean;
import com.dradera.gaiyou.utils.ImageLoader;

public class ImageViewItem extends BaseItemHandler<UploadImageBean> {
    OnitemClickListener listener;
    public void setOnItemClickListener(OnitemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData(UploadImageBean data, final int position) {
        ImageLoader.loadImage(context,data.getImage(),(ImageView) findView(R.id.iv_add_imgs));
        ((ImageView)findView(R.id.iv_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, the tap is only tracked and the image stays.
                if(listener!=null){
                    listener.onItemDelete(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_add_imgs_item;
    }

    /**
     * Callback the owning list uses to drop the item at the given adapter position.
     */
    public interface OnitemClickListener{
        void onItemDelete(int position);
    }
}
