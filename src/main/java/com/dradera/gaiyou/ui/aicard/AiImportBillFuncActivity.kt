/*
 * Shows the ways to add a bill: a mail import row and a list of bank cards, each of which hands an
 * import request to MoxieJumpUtil. start writes a type under funTypeKey, and initContentViews
 * reads it back and hides the mail option when it equals bankFuncValue. initContentViews then
 * registers the card observer and asks AiBankBillViewModel for the card list, passing it the
 * loadingLayout view. Each cardList emission rebuilds ll_bank_list in bindBankCards, and tapping a
 * card row starts a credit-card login for that bank and closes this page.
 */
package com.dradera.gaiyou.ui.aicard

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.moxie.client.model.MxLoginCustom
import com.moxie.client.model.MxParam
import com.za.gaiyou.R
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.common.BaseToolBarActivity
import com.dradera.gaiyou.model.CardListBean
import com.dradera.gaiyou.utils.DeviceUtil
import com.dradera.gaiyou.utils.ImageLoader
import com.dradera.gaiyou.utils.ViewUtil
import com.dradera.gaiyou.vm.AiBankBillViewModel
import com.dradera.gaiyou.widget.ZAImageView
import com.dradera.gaiyou.widget.loading.LoadingLayout

/**
 * 添加账单方式选择页
 */

class AiImportBillFuncActivity : BaseToolBarActivity(), View.OnClickListener {

    /**
     * Created in initContentViews and null until then, so every use goes through ?. .
     */
    private var viewModel: AiBankBillViewModel? = null

    companion object {
        /**
         * The same name is used when start writes the type and when initContentViews reads it.
         */
        val funTypeKey = "import_fun_type"
        private val funTypeExtraKey = "import_fun_type"
        val bankFuncValue = "import_fun_bank"     //银行卡更新

        /**
         * funcType is stored as given; any value other than bankFuncValue, such as an empty
         * string, keeps the mail option visible.
         */
        fun start(activity: BaseActivity, funcType: String) {
            val intent = Intent(activity, AiImportBillFuncActivity::class.java)
            intent.putExtra(funTypeKey, funcType)
            activity.startPage(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return com.dradera.gaiyou.R.layout.ai_import_bill_func_layout
    }

    override fun getTitleText(): String {
        return "添加账单"
    }

    override fun initContentViews() {
        mToolBar.titleBarView.setDividerVisible(false)
        viewModel = ViewModelProviders.of(this).get(AiBankBillViewModel::class.java)

        // getStringExtra gives null when the page is started without the extra, as
        // AiUnCreditBillFragment does, and TextUtils.equals treats null as unequal, so the mail
        // option then stays visible.
        val funType = intent.getStringExtra(funTypeKey)
        if (TextUtils.equals(funType, bankFuncValue)) {
            // Both the mail heading and its row are hidden; the row's click listener is still set
            // below, but a GONE view cannot be tapped.
            findViewById<TextView>(com.dradera.gaiyou.R.id.tv_mail_import).visibility = View.GONE
            val mailRl = findViewById<RelativeLayout>(com.dradera.gaiyou.R.id.rl_mail_import)
            mailRl.visibility = View.GONE
        }
        // The observer is registered before the query starts, so the list the query produces is
        // delivered to bindBankCards.
        observeBankCards()
        viewModel?.queryCardList(this, findViewById<LoadingLayout>(com.dradera.gaiyou.R.id.loadingLayout))
        // Clicks are handled in onClick, which matches the view id against rl_mail_import.
        findViewById<RelativeLayout>(com.dradera.gaiyou.R.id.rl_mail_import).setOnClickListener(this)
    }

    private fun observeBankCards() {
        // Tied to this activity's lifecycle, so onChanged runs only while the page is active and
        // stops once it is destroyed.
        viewModel?.cardList?.observe(this, object : Observer<CardListBean> {
            override fun onChanged(cardList: CardListBean?) {
                bindBankCards(cardList)
            }
        })
    }

    /**
     * A null list draws nothing. Existing rows in ll_bank_list are removed first, so each
     * emission of cardList replaces the shown cards with its full set.
     */
    private fun bindBankCards(bankInfoBean: CardListBean?) {
        if (null != bankInfoBean) {
            findViewById<LinearLayout>(com.dradera.gaiyou.R.id.ll_bank_list).removeAllViews()
            for (bankCard in bankInfoBean.bankInfoList) {
                // Each card becomes one RelativeLayout row: the logo on the left, the bank name
                // right of it, an arrow at the right edge and, for auto-updating cards, a hint
                // left of the arrow.
                val rlLayout = RelativeLayout(this@AiImportBillFuncActivity)
                rlLayout.setPadding(
                    DeviceUtil.dpToPx(15f),
                    0,
                    DeviceUtil.dpToPx(12f),
                    0
                )
                rlLayout.setBackgroundResource(com.dradera.gaiyou.R.drawable.common_center_item_bg)
                val iconImageView = ZAImageView(this@AiImportBillFuncActivity)
                val param = LinearLayout.LayoutParams(
                    DeviceUtil.dpToPx(41f),
                    DeviceUtil.dpToPx(41f)
                )
                param.gravity = Gravity.CENTER_VERTICAL
                param.setMargins(
                    0,
                    DeviceUtil.dpToPx(15f),
                    0,
                    DeviceUtil.dpToPx(15f)
                )
                iconImageView.layoutParams = param
                ImageLoader.loadImageWithHierarchy(
                    this@AiImportBillFuncActivity,
                    bankCard.logoUrl,
                    iconImageView
                )
                // Generated ids are needed because RelativeLayout rules refer to siblings by id:
                // the name is placed RIGHT_OF the logo and the hint LEFT_OF the arrow.
                val ivId = ViewUtil.generateId()
                iconImageView.id = ivId
                val textView = TextView(this@AiImportBillFuncActivity)
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.textSize = 16f
                textView.setPadding(
                    DeviceUtil.dpToPx(15f),
                    0,
                    0,
                    0
                )
                textView.text = bankCard.bankName
                textView.gravity = Gravity.CENTER_VERTICAL

                val layoutParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                layoutParams.addRule(RelativeLayout.RIGHT_OF, ivId)
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                textView.layoutParams = layoutParams

                val rightIvId = ViewUtil.generateId()
                val rightIv = ImageView(this@AiImportBillFuncActivity)
                rightIv.id = rightIvId
                val updateHit = TextView(this@AiImportBillFuncActivity)
                // Only an updateFlag of exactly "1" gives the hint its text and position; for any
                // other value, including null, updateHit is still added to the row but stays
                // empty.
                if (TextUtils.equals(bankCard.updateFlag, "1")) {
                    updateHit.text = "支持自动更新"
                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    layoutParams.addRule(RelativeLayout.LEFT_OF, rightIvId)
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    updateHit.layoutParams = layoutParams
                }
                val layoutParamsRight =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL)
                rightIv.layoutParams = layoutParamsRight
                rightIv.setImageResource(com.dradera.gaiyou.R.drawable.ic_right_arrow)
                // RelativeLayout resolves RIGHT_OF and LEFT_OF by id, so the order in which
                // children are added does not change their placement.
                rlLayout.addView(updateHit)
                rlLayout.addView(rightIv)
                rlLayout.addView(iconImageView)
                rlLayout.addView(textView)
                rlLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // A tap builds a "bank" task with this card's bankCode as a "CREDITCARD"
                        // login and sets setCallbackTaskInfo(true). It hands the params to
                        // MoxieJumpUtil and then closes this page.
                        val mxParam = MxParam()
                        mxParam.setTaskType("bank")
                        mxParam.setCallbackTaskInfo(true)
                        val loginCustom = MxLoginCustom()
                        loginCustom.setLoginType("CREDITCARD")
                        loginCustom.setLoginCode(bankCard.bankCode)
                        mxParam.setLoginCustom(loginCustom)
                        MoxieJumpUtil.getInstance().start4(this@AiImportBillFuncActivity, mxParam)
                        closePage()
                    }
                })
                // Each row is appended, so the rows follow the order of bankInfoList.
                findViewById<LinearLayout>(com.dradera.gaiyou.R.id.ll_bank_list).addView(rlLayout)
            }
        }
    }

    /**
     * Only the mail row is registered with this listener. It starts an "email" task and, unlike a
     * card row, leaves this page open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_mail_import -> {
                val mxParam = MxParam()
                mxParam.setTaskType("email")
                MoxieJumpUtil.getInstance().start4(this@AiImportBillFuncActivity, mxParam)
            }
        }
    }
}
