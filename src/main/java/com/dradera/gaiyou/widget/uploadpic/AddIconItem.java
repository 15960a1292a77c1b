/*
 * Renders the add-photo tile of an image list and, on tap, opens the photo chooser once
 * external-storage write permission is held. A click checks the permission: if it is already
 * granted, ChoosePhotoActivity starts at once. Otherwise the permission is requested, and the same
 * screen starts only from the granted callback. The hosting context must be a FeedBackActivity,
 * since its current selection is passed to the chooser along with the app data directory.
 */
package com.dradera.gaiyou.widget.uploadpic;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.View;

import com.finance.lib.controller.Config;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.ui.common.ChoosePhotoActivity;
import com.dradera.gaiyou.ui.setting.FeedBackActivity;

public class AddIconItem extends BaseItemHandler {

    @Override
    protected void initViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (PermissionsUtil.hasPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

                    // The cast throws ClassCastException if this tile is hosted by anything other
                    // than a FeedBackActivity.
                    FeedBackActivity activity = (FeedBackActivity) context;
                    ChoosePhotoActivity.start((BaseActivity) context, activity.getSelectedImages(), Config.getAppDataSdCardDir(), 101);

                } else {
                    PermissionsUtil.requestPermission(
                            (BaseActivity) context,
                            new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {

                                    FeedBackActivity activity = (FeedBackActivity) context;
                                    ChoosePhotoActivity.start((BaseActivity) context, activity.getSelectedImages(), Config.getAppDataSdCardDir(), 101);
                                }

                                // Denial is ignored: no chooser opens and nothing else changes.
                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {

                                }
                            },
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    );
                }
                // Tracking runs on every click, after either branch, whether or not the permission
                // was already held.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void bindData(Object o, int position) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_add_icon_item;
    }
}
