package com.dradera.gaiyou.ui.user;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.model.UserConfigBean;

class UserFragment$5 extends BusinessHandler<UserConfigBean> {
    UserFragment fragment;

    @Override
    public void onSuccess(String id, UserConfigBean data) {
        onConfigLoaded(id, data);
    }

    public void onConfigLoaded(String target, UserConfigBean data) {
        // Null data leaves the current items unchanged. Otherwise the items are replaced and the
        // adapter is notified.
        if (data != null) {
            fragment.adapter.setItems2(data.configList);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override public void onFail(HttpResult result) {
        fragment.showToast(result.getMessage());
    }
}
