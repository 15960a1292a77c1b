/*
 * Shows the user's configured entries as a single linear list inside one row. bindData hides the
 * row when the config list is null or empty. Otherwise it sets a linear layout on each bind and
 * pushes the list into an IndexUserSingleLineAdapter, which is created on the first bind and
 * reused afterwards.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.IndexUserSingleLineLayoutBinding;
import com.dradera.gaiyou.model.UserConfigBean;
import com.dradera.gaiyou.ui.user.adapter.IndexUserSingleLineAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class UserSingleLineBanner extends BaseItemHandler<UserConfigBean.ConfigList> {

    IndexUserSingleLineLayoutBinding binding;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void bindData(UserConfigBean.ConfigList data, int position) {
        // A null bean, a null list or size 0 all take this branch, so an empty row never touches
        // the adapter.
        if (data == null || data.configDetailContentDTOList == null || data.configDetailContentDTOList.size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        getItemView().setVisibility(View.VISIBLE);
        RVUtils.setLinearLayout(binding.funcRvList);
        IndexUserSingleLineAdapter adapter = null;
        if (binding.funcRvList.getAdapter() != null) {
            adapter = (IndexUserSingleLineAdapter) binding.funcRvList.getAdapter();
        } else {
            // context must be an Activity. Items come from setItems below, not from the
            // constructor.
            adapter = new IndexUserSingleLineAdapter((Activity) context, null);
            binding.funcRvList.setAdapter(adapter);
        }
        // The list is read from the handler's data field. notifyDataSetChanged redraws every row
        // because no finer change is reported.
        adapter.setItems(this.data.configDetailContentDTOList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_user_single_line_layout;
    }
}
