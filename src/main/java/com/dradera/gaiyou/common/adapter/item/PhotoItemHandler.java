/*
 * Shows one local photo path in a grid cell and handles its clicks. bindData loads the file
 * through Fresco and marks the select icon from the shared selection set; onClick toggles the path
 * in that set, up to five, posting an EventBus event, or passes the file's Uri to the item
 * listener. setupViews must precede bindData, since it finds the select icon.
 */
package com.dradera.gaiyou.common.adapter.item;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.finance.lib.IBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.PhotoRVAdapter;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.event.PhotoSelectChangeEvent;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.widget.ZAImageView;

import java.io.File;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class PhotoItemHandler extends BaseItemHandler<String> implements View.OnClickListener {

    private ImageView selectView;

    /**
     * Shared with every handler of the adapter and its caller; null hides the select icon and
     * turns off selection.
     */
    private HashSet<String> selected;
    private PhotoRVAdapter.ItemClickListener itemClickListener;


    public PhotoItemHandler(PhotoRVAdapter.ItemClickListener itemClickListener, HashSet<String> selected) {
        this.itemClickListener = itemClickListener;
        this.selected = selected;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void bindData(String s, int position) {
        ZAImageView viewById = findView(R.id.iv_image);
        // Square decode a quarter of the screen width wide, e.g. 270 px on a 1080 px screen.
        int width = DeviceUtil.getScreenWidthDeprecated() / 4;
        ImageRequest request =
                ImageRequestBuilder
                        .newBuilderWithSource(
                                Uri.parse("file://" + s))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(new ResizeOptions(width, width))
                        .setAutoRotateEnabled(true)
                        .build();
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(viewById.getController());
        DraweeController draweeController =
                controller
                        .setImageRequest(request)
                        .build();
        viewById.setController(draweeController);
        // Recomputed on every bind because recycled cells carry the previous path's state.
        if (selected != null) {
            selectView.setSelected(selected.contains(s));
        } else {
            selectView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setupViews() {
        selectView = findView(R.id.img_select);
        selectView.setOnClickListener(this);
        getItemView().setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_localphoto_grid;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the select icon toggles selection; clicks elsewhere, or any click when selected is
        // null, go to the file branch.
        if (v.getId() == R.id.img_select && selected != null) {
            if (selected.contains(data)) {
                selected.remove(data);
                // The event carries the path, false for removal, and the set size after removing
                // it.
                EventBus.getDefault().post(new PhotoSelectChangeEvent(data, false, selected.size()));
            } else {
                // Adding stops at five paths; with five already selected a sixth tap only shows a
                // toast.
                if (selected.size() >= 5) {
                    ((IBaseActivity) context).showToast("最多选择5张图片");
                } else {
                    selected.add(data);
                    EventBus.getDefault().post(new PhotoSelectChangeEvent(data, true, selected.size()));
                }
            }
            // Resyncs the icon with the set, which leaves it unchanged when the limit blocked the
            // add.
            selectView.setSelected(selected.contains(data));
        } else {
            if (!TextUtils.isEmpty(data)) {
                File file = new File(data);
                // The listener is called only for an existing regular file, so a deleted photo's
                // cell does nothing.
                if (file.exists() && file.isFile()) {
                    Uri uri = Uri.fromFile(file);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, uri);
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
