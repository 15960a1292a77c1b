/*
 * On success, marks the debit-card binding step as done in the credit flow, opens the basic-info
 * screen and closes the referenced ChooseCardActivity. On failure, it shows the server message.
 */
package com.dradera.gaiyou.ui.bankcard;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.ui.credit.CreditBasicInfoActivity;
import com.dradera.gaiyou.utils.CreditUtil;

class ChooseCardBindHandler extends BusinessHandler {

    ChooseCardActivity activity;

    @Override
    public void onSuccess(String type, Object result) {
        CreditUtil.getInstance().setFlowDetailStatus("3", "BIND_DEBIT_CARD");
        activity.openActivity(CreditBasicInfoActivity.class);
        activity.closePage();
    }

    @Override
    public void onFail(HttpResult result) {
        activity.showToast(result.getMessage());
    }
}
