package com.dradera.gaiyou.common;

/**
 * Subclasses get binding filled in onCreate through DataBindingUtil.
 */
public abstract class BaseDataBindingActivity extends BaseActivity {
    public BaseDataBindingActivity() {
        super(true);
    }
}
