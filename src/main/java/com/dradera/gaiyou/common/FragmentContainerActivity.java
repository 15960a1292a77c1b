package com.dradera.gaiyou.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dradera.gaiyou.R;

/**
 * Shows one fragment as a page of its own, under the app toolbar with the given title. The
 * fragment travels as its class name and arguments, and is created again here.
 */
public class FragmentContainerActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "fragment_class";
    private static final String EXTRA_ARGUMENTS = "fragment_arguments";
    private static final String EXTRA_TITLE = "title";

    public static void start(Activity activity, Fragment fragment, String title) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        intent.putExtra(EXTRA_ARGUMENTS, fragment.getArguments());
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        }
        String fragmentClass = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // After a re-creation the fragment manager restores the fragment itself.
        if (fragmentClass != null && getSupportFragmentManager().findFragmentById(R.id.custom_content) == null) {
            Bundle arguments = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
            Fragment fragment = Fragment.instantiate(this, fragmentClass, arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.custom_content, fragment).commit();
        }
    }
}
