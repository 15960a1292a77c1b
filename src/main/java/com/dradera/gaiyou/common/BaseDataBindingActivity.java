package com.dradera.gaiyou.common;

/**
 * Subclasses get binding filled in onCreate through DataBindingUtil.
 */
public abstract class BaseDataBindingActivity extends BaseActivity {
    public BaseDataBindingActivity() {
        super(true);
    }

    /**
     * Some screens name their layout through getActivityLayoutId() or getContentLayoutId()
     * instead of getLayoutId().
     */
    @Override
    protected int getLayoutId() {
        return getActivityLayoutId();
    }

    protected int getActivityLayoutId() {
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return 0;
    }
}
