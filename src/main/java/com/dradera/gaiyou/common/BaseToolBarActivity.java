package com.dradera.gaiyou.common;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

/**
 * A screen under the app toolbar: the base layout holds the toolbar (R.id.toolBar) and a
 * content frame (R.id.custom_content) into which getContentLayoutId() is inflated, bound when it
 * is a data-binding layout. Then initContentViews() runs and getTitleText() becomes the title.
 * The toolbar's back arrow goes through onNavigateBack().
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    /** The toolbar, under the name Kotlin subclasses use (same object as toolBar). */
    protected ZAToolBar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void initViews() {
        mToolBar = toolBar;
        if (toolBar != null) {
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    onNavigateBack();
                }
            });
        }
        FrameLayout content = (FrameLayout) findViewById(R.id.custom_content);
        // For a layout without data binding the view is still inflated and binding stays null.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), content, true);
        dataBinding = viewDataBinding = baseBinding = binding;
        initContentViews();
        String title = getTitleText();
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        }
    }

    /** The toolbar's back arrow: the back listener if one is set, otherwise finishWithDuration(). */
    protected void onNavigateBack() {
        if (backListener != null) {
            backListener.onBack();
        } else {
            finishWithDuration();
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract String getTitleText();

    protected abstract void initContentViews();
}
