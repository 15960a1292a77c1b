/*
 * Hosts a RecommendView from activity_test_layout and loads it with refreshPage("7") when the
 * views are set up. Status bar setup runs the base version first, then enables fitsSystemWindows.
 */
package com.dradera.gaiyou.ui.dev;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.recommend.RecommendView;

public class TestActivity extends BaseActivity {
    private RecommendView recommendView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_layout;
    }

    @Override
    protected void initView() {
        recommendView = (RecommendView) findViewById(R.id.recommendView);
        recommendView.refreshPage("7");
    }

    @Override
    protected void initStatusBar() {
        // The base setup runs first so that the fitsSystemWindows call is applied on top of it.
        super.initStatusBar();
        statusBar.fitsSystemWindows(true).init();
    }
}
