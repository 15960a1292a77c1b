/*
 * Lets the user edit a nickname, prefilled from the personalizedInfo intent extra, and saves it
 * from the title bar's right button. The right-click handler rejects empty text. If the text
 * equals the extra, it closes the page without sending a request. Otherwise it calls
 * updateNickName, which puts the text in a JSON object under appPersonalizedInfoDTO and sends it
 * through UserManager. On success the activity sets RESULT_OK and closes; on failure it only shows
 * a toast.
 */
package com.dradera.gaiyou.ui.user

import android.app.Activity
import android.text.TextUtils
import com.finance.lib.module.HttpResult
import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.control.UserManager
import com.dradera.gaiyou.widget.ZAEditTextView
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView
import com.dradera.gaiyou.widget.toolbar.ZAToolBar
import org.json.JSONException
import org.json.JSONObject

class NickNameSettingActivity : BaseActivity() {
    val nickName = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_nick_name_setting
    }

    override fun initViews() {
        // The field is filled only when the extra is non-null and non-empty; otherwise it keeps
        // its layout default.
        if (intent.getStringExtra("personalizedInfo") != null &&
            !TextUtils
                .isEmpty(intent.getStringExtra("personalizedInfo"))) {
            findViewById<ZAEditTextView>(R.id.edit_nick_name).setEditValue(intent
                .getStringExtra("personalizedInfo"))
        }
        val bar: ZAToolBar = getToolBar()
        bar.getTitleBarView().setOnTitleClickListener(object :
            ZATitleBarView.OnTitleClickListener {
            override fun onLeftClick(): Boolean {
                return false
            }

            override fun onRightClick(position: ZATitleBarView.ViewPosition?) {
                if (TextUtils.isEmpty(findViewById<ZAEditTextView>(R.id.edit_nick_name).text)) {
                    showToast("昵称不能为空")
                    return
                }
                // TextUtils.equals compares contents, so an unchanged name closes the page with no
                // network call and no result set.
                if (TextUtils.equals(findViewById<ZAEditTextView>(R.id.edit_nick_name).text,
                        intent.getStringExtra("personalizedInfo"))) {
                    closePage()
                    return
                }
                updateNickName()
                showLoading()
            }

        })
    }

    private fun updateNickName() {
        val info = JSONObject()
        try {
            info.put("nickName", findViewById<ZAEditTextView>(R.id.edit_nick_name).text)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params: MutableMap<String, Any> = HashMap()
        params["appPersonalizedInfoDTO"] = info
        UserManager.getInstance().updatePersonalizedInfo(this, params,
            object : UserManager.PersonalizedInfoListener {
                override fun success(response: String?) {
                    // No intent is attached, so the caller learns only that the update succeeded.
                    setResult(Activity.RESULT_OK, null)
                    closePage()
                }

                override fun failed(result: HttpResult<*>?) {
                    // The page stays open, so the user can edit the name and tap the right button
                    // again.
                    showToast("修改信息失败")
                }

            })
    }
}
