/*
 * Activity that shows activity_loan_tip_layout and sets up no views. Its inner adapter,
 * TestListViewAdapter, creates a TestItem for each row, and TestItem binds the row's String into
 * the item_str TextView of dev_test_list_layout.
 */
package com.dradera.gaiyou.ui.dev;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseListAdapter;

public class TestListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_tip_layout;
    }

    @Override
    protected void initView() {

    }

    class TestListViewAdapter extends BaseListAdapter<String> {

        TestListActivity activity;

        @NonNull
        @Override
        public AdapterItem<String> createItem(Object o) {
            // TestItem is an inner class of TestListActivity, so it needs an enclosing instance;
            // the qualified creation takes activity for that role.
            return activity.new TestItem();
        }

        protected TestListViewAdapter() {
            super(null, 0);
        }
    }
    /**
     * Each row inflates dev_test_list_layout, and bindData writes the string into item_str;
     * initViews and setupViews add nothing.
     */
    class TestItem extends BaseItemHandler<String> {
        @Override
        protected void bindData(String s, int position) {
            ((TextView)findView(R.id.item_str)).setText(s);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dev_test_list_layout;
        }

        @Override
        protected void initViews() {

        }

        @Override
        public void setupViews() {

        }
    }
}
