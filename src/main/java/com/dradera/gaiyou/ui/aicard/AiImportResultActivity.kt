/*
 * Shows the outcome of an import task identified by the taskId extra. start puts the task id,
 * result, task info and login mode into the intent and closes the calling page. initContentViews
 * reads the id, observes taskStatus, passes the whole intent to saveUserLoginInfo and then starts
 * polling with the id. Each status the view model posts goes to updateStatusView, which switches
 * the page between the success and failure layouts, and every button here only closes the page.
 */
package com.dradera.gaiyou.ui.aicard

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.common.BaseToolBarActivity
import com.dradera.gaiyou.vm.AiImportResultViewModel
import com.dradera.gaiyou.widget.loading.LoadingLayout

/**
 * 导入结果页
 */

class AiImportResultActivity : BaseToolBarActivity(), View.OnClickListener {
    private var viewModel: AiImportResultViewModel? = null
    /**
     * Empty until initContentViews copies the taskId extra into it.
     */
    private var taskId = ""
    override fun getContentLayoutId(): Int {
        return R.layout.ai_import_result_layout
    }

    override fun getTitleText(): String {
        return "导入结果"
    }

    override fun initContentViews() {
        viewModel = ViewModelProviders.of(this).get(AiImportResultViewModel::class.java)
        findViewById<TextView>(R.id.btn_import_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_mail_import).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bank_import).setOnClickListener(this)
        // The !! throws if the extra is missing, so the page needs a task id, which start always
        // supplies.
        taskId = intent?.getStringExtra(KEY_TASK_ID)!!
        // Registered before polling starts, so statuses posted during polling reach
        // updateStatusView.
        observeImportStatus()
        viewModel?.saveUserLoginInfo(this, intent)
        viewModel?.startPolling(this, taskId, findViewById<LoadingLayout>(R.id.loadingLayout))
    }

    private fun observeImportStatus() {
        viewModel?.taskStatus?.observe(this, object : Observer<String> {
            override fun onChanged(status: String?) {
                //查询导入状态结果
                updateStatusView(status)
            }
        })
    }

    /**
     * 更新导入结果显示
     */
    fun updateStatusView(status: String?) {
        // A null status leaves the page unchanged. Only "1200" counts as success; any other code,
        // e.g. "1500" or an empty string, shows the failure text, hides the finish button and
        // shows ll_fail_opera.
        if (null != status) {
            if (TextUtils.equals(status, "1200")) {
                findViewById<TextView>(R.id.tv_import_status).text = "导入成功"
                findViewById<TextView>(R.id.tv_import_desc).text = "点击“完成”查看最新账单"
                findViewById<LinearLayout>(R.id.ll_fail_opera).visibility = View.GONE
                findViewById<TextView>(R.id.btn_import_finish).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_import_result).setImageResource(R.drawable.ic_import_success)
            } else {
                findViewById<TextView>(R.id.tv_import_status).text = "导入失败"
                findViewById<TextView>(R.id.tv_import_desc).text = "格式错误，无法获取账单..."
                findViewById<TextView>(R.id.btn_import_finish).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_fail_opera).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_import_result).setImageResource(R.drawable.ic_import_fail)
            }
        }
    }

    /**
     * The finish, mail and bank buttons all just close this page; none of them starts another
     * import here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.za.gaiyou.R.id.btn_import_finish -> {
                closePage()
            }
            com.za.gaiyou.R.id.tv_mail_import -> {
                closePage()
            }
            com.za.gaiyou.R.id.tv_bank_import -> {
                closePage()
            }
        }
    }

    companion object {

        /**
         * The names are private, and the getters below expose them so the same strings can be used
         * outside this class.
         */
        private val loginModeKey = "loginMode"
        private val taskInfoKey = "taskInfo"
        private val resultKey = "key_result"
        private val KEY_TASK_ID = "taskId"
        private val successValue = "success"
        private val failValue = "fail"

        fun getLoginModeKey(): String = loginModeKey
        fun getTaskInfoKey(): String = taskInfoKey
        fun getResultKey(): String = resultKey
        fun getTaskIdKey(): String = KEY_TASK_ID
        fun getSuccessValue(): String = successValue
        fun getFailValue(): String = failValue

        /**
         * result, taskInfo and loginMode travel in the intent that saveUserLoginInfo receives
         * whole; the caller is closed right after this page is started.
         */
        fun start(activity: BaseActivity, taskId: String, result: String, taskInfo: String, loginMode: String) {
            val intent = Intent(activity, AiImportResultActivity::class.java)
            intent.putExtra(KEY_TASK_ID, taskId)
            intent.putExtra(resultKey, result)
            intent.putExtra(taskInfoKey, taskInfo)
            intent.putExtra(loginModeKey, loginMode)
            activity.startPage(intent)
            activity.closePage()
        }
    }
}
