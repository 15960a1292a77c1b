package com.dradera.gaiyou.ui.index;

import android.text.TextUtils;

import com.dradera.gaiyou.control.VersionControl;

/**
 * Calls a(-1) on the badge only for an empty version tip; a non-empty tip leaves the badge
 * unchanged.
 */
class MainActivity$1 implements VersionControl.OnCheckVersionListener {
    MainActivity activity;
    @Override
    public void onCheckTip(String newVersionTip) {
        if (TextUtils.isEmpty(newVersionTip)){
            activity.badge.a(-1);
        }
    }
}
