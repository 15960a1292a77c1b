/*
 * Calls the bind-card query once the content is set up, showing only a loading layout while it
 * waits. On success it records flow status "3" for the BIND_DEBIT_CARD step through CreditUtil,
 * then opens CreditBasicInfoActivity and closes itself.
 */
package com.dradera.gaiyou.ui.bankcard

import android.widget.Toast
import com.finance.lib.controller.BusinessHandler
import com.finance.lib.module.HttpResult
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.common.KTBaseToolBarActivity
import com.dradera.gaiyou.ui.credit.CreditBasicInfoActivity
import com.dradera.gaiyou.utils.CreditUtil

/**
 * 跳转用的过渡页面,请求成功后进入基本信息页面
 */
class CreditPseudoBindCardActivity : KTBaseToolBarActivity()  {
    override fun getToolBarTitle(): String = "实名认证"
    override fun getContentLayoutId(): Int {
        // The page shows only a loading layout because it just waits for one request.
        return R.layout.empty_loading_layout
    }

    override fun initContent() {
        ApiHelper.enqueue(object : BusinessHandler<String>(this) {
            override fun onSuccess(msg: String?, response: String?) {
                // The response body is never read, so any successful reply marks the step as
                // status "3" before moving on.
                CreditUtil.getInstance().setFlowDetailStatus("3", "BIND_DEBIT_CARD")
                openActivity(CreditBasicInfoActivity::class.java)
                closePage()
            }

            // Failure shows a message and closes this page so it does not stay on the loading layout.
            override fun onFail(status: HttpResult<String>?) {
                Toast.makeText(this@CreditPseudoBindCardActivity, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show()
                closePage()
            }
        }, ApiHelper.getBindCardApi().queryBindCard())
    }

}
