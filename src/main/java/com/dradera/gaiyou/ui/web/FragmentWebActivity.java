/*
 * Activity that finds the fragment with id fragment in its layout and loads the intent's "url"
 * extra into it; that fragment has to implement IWebActivity for the cast to succeed.
 */
package com.dradera.gaiyou.ui.web;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;

public class FragmentWebActivity extends BaseActivity {

    protected IWebActivity webFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_control_webview_layout;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        webFragment = (IWebActivity) getSupportFragmentManager().findFragmentById(R.id.fragment);
        webFragment.loadUrl(url);
    }
}
