package com.dradera.gaiyou.ui.index;

import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.gesture.EditGestureActivity;

/**
 * On confirm, opens EditGestureActivity from the held activity.
 */
class MainActivity$3 implements BaseActivity.EnsureListener {
    MainActivity activity;
    @Override
    public void onEnsure() {
        activity.openActivity(EditGestureActivity.class);
    }
}
