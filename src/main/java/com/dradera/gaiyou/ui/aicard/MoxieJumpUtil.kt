/*
 * Launches the Moxie SDK data-import flow from a BaseActivity and turns the SDK's result codes
 * into toasts, log lines or follow-up actions. Both entry points take the same path. They read
 * UserManager, write the user id, api key, name, id card and phone into the caller's MxParam, then
 * pass it to MoxieSDK with an anonymous MoxieCallBack. startForeground runs the SDK in foreground
 * mode and forwards progress and email or bank results to an IMoxieCallBackListener, while start4
 * uses the plain start call and opens AiImportResultActivity for those results. The only shared
 * state is the lazily created singleton.
 */
package com.dradera.gaiyou.ui.aicard

import android.text.TextUtils
import com.finance.lib.util.LogUtil
import com.moxie.client.exception.ExceptionType
import com.moxie.client.exception.MoxieException
import com.moxie.client.manager.MoxieCallBack
import com.moxie.client.manager.MoxieCallBackData
import com.moxie.client.manager.MoxieContext
import com.moxie.client.manager.MoxieSDK
import com.moxie.client.manager.MoxieSDKRunMode
import com.moxie.client.model.MxParam
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.common.Constants
import com.dradera.gaiyou.control.UserManager
import com.dradera.gaiyou.listener.IMoxieCallBackListener
import com.dradera.gaiyou.model.UserInfoBean

/**
 * Built only through getInstance because the constructor is private; the instance holds nothing
 * but a log tag, so one object serves every caller.
 */
class MoxieJumpUtil private constructor() {
    /**
     * Used as the log tag by start4's callbacks; startForeground's log calls pass their own tag or
     * none.
     */
    private val tag = "MoxieSDK"

    /**
     * Mutates the caller's MxParam in place before handing it to the SDK; every callback captures
     * activity for toasts and moxieCallBack for results.
     */
    fun startForeground(activity: BaseActivity, mxParam: MxParam, moxieCallBack: IMoxieCallBackListener) {
        //前台模式
        val userManager = UserManager.getInstance()
        var mUserId: String? = userManager?.userId
        // The id sent to the SDK is the stored user id joined to a fixed suffix by a comma, so
        // "123" becomes "123,NYDDXJD".
        mUserId = mUserId + "," +"NYDDXJD"
        mxParam.userId = mUserId
        mxParam.apiKey = Constants.getAppKey()

        // Fixed name and id card values are written first so they stay in place when UserManager
        // has no UserInfoBean.
        mxParam.setAutoPresentDisable(false)
        mxParam.idcard = "110101199001011234"
        mxParam.name = "张三"
        mxParam.setCallbackTaskInfo(true)
        val userInfoBean: UserInfoBean? = userManager.userInfoBean
        // With a bean present, name and id card are replaced only when the bean's value is
        // non-empty, while phone is copied as is. For example, userName "" keeps the default name,
        // and certNo "X" replaces the id card.
        if (null != userInfoBean) {
            mxParam.name = if (TextUtils.isEmpty(userInfoBean?.userName)) "张三" else userInfoBean?.userName
            mxParam.phone = userInfoBean?.phoneNo
            mxParam.setIdcard(if (TextUtils.isEmpty(userInfoBean?.certNo)) "110101199001011234" else userInfoBean?.certNo)
        }
        // Foreground run mode is requested explicitly; the anonymous callback below is the only
        // channel through which results come back.
        MoxieSDK.getInstance().startInMode(activity, MoxieSDKRunMode.MoxieSDKRunModeForeground, mxParam, object : MoxieCallBack() {
            override fun onStatusChange(moxieContext: MoxieContext?, moxieCallBackData: MoxieCallBackData?) {
                super.onStatusChange(moxieContext, moxieCallBackData)
                // Progress reaches the listener only when the SDK reports background run mode, is
                // not in the foreground, and the data carries a wait code. In every other case
                // progress is only logged below.
                if (MoxieSDK.getInstance().getRunMode() == MoxieSDKRunMode.MoxieSDKRunModeBackground && !MoxieSDK.getInstance().isForeground) {
                    if (moxieCallBackData != null && moxieCallBackData.getWaitCode() != null) {
                        LogUtil.logError("当前进度" + moxieCallBackData.getProgress())
                        if (moxieCallBack != null) {
                            moxieCallBack.onCallBackMessage(moxieCallBackData.getProgress())
                        }
                    }
                }
                // Runs on every status change, so in the forwarded case the same progress is
                // logged twice.
                LogUtil.logError("当前进度" + moxieCallBackData?.getProgress())
            }

            // Returns true only for code 1, after finishing the SDK context; every other code, and
            // null data, returns false.
            override fun callback(moxieContext: MoxieContext?, moxieCallBackData: MoxieCallBackData?): Boolean {
                if (null != moxieCallBackData) {
                    LogUtil.logDebug("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString())
                    // Codes 0, -2, -3 and -4 are failures shown as toasts, with -4 appending the
                    // SDK message. -1 and 2 are only logged, and any other code does nothing.
                    when (moxieCallBackData.getCode()) {
                        0 -> activity.showToast("导入失败")
                        -3 -> activity.showToast("导入失败(魔蝎数据服务异常)")
                        -4 -> activity.showToast("导入失败(" + moxieCallBackData.getMessage() + ")")
                        -2 -> activity.showToast("导入失败(平台方服务问题)")
                        -1 -> LogUtil.logDebug("任务未开始")
                        1 -> {
                            //导入成功
                            LogUtil.logDebug("任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态")
                            // For email and bank tasks the whole callback data goes to the
                            // listener; any other task type just shows a success toast.
                            when (moxieCallBackData.getTaskType()) {
                                "email" -> {
                                    LogUtil.logError("当前进度" + moxieCallBackData.getProgress())
                                    moxieCallBack.onCallBackData(moxieCallBackData)
                                }
                                "bank" -> {
                                    LogUtil.logError("当前进度" + moxieCallBackData.getProgress())
                                    moxieCallBack.onCallBackData(moxieCallBackData)
                                }
                                else -> activity.showToast("导入成功")
                            }
                            // The SDK context is closed before reporting true; the non-null
                            // assertion throws if the SDK passes a null context.
                            moxieContext!!.finish()
                            return true
                        }
                        // A code-2 task only logs whether login has completed; the logged text
                        // says the final status arrives from the server after the SDK exits.
                        2 -> {
                            if (moxieCallBackData != null) {
                                if (moxieCallBackData.isLoginDone()) {
                                    LogUtil.logDebug("任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态")
                                } else {
                                    LogUtil.logDebug("任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态")
                                }
                            }
                        }
                    }
                }
                return false
            }

            // After the superclass handler runs, a null exception is rethrown as
            // NullPointerException. Only the three listed types are toasted with their message,
            // but every non-null exception is logged.
            override fun onError(moxieContext: MoxieContext?, moxieException: MoxieException?) {
                super.onError(moxieContext, moxieException)
                if (moxieException == null) {
                    throw NullPointerException()
                } else {
                    if (moxieException.getExceptionType() === ExceptionType.SDK_HAS_STARTED) {
                        activity.showToast(moxieException.message)
                    } else if (moxieException.getExceptionType() === ExceptionType.SDK_LACK_PARAMETERS) {
                        activity.showToast(moxieException.message)
                    } else if (moxieException.getExceptionType() === ExceptionType.WRONG_PARAMETERS) {
                        activity.showToast(moxieException.message)
                    }
                    LogUtil.logDebug("BigdataFragment", "MoxieSDK onError : " + moxieException.toString())
                }
            }
        })
    }

    /**
     * Builds the MxParam the same way as startForeground but starts the SDK through start without
     * an explicit run mode and with no listener.
     */
    fun start4(activity: BaseActivity, mxParam: MxParam) {
        var mUserId: String? = UserManager.getInstance()?.userId
        mUserId = mUserId + "," +"NYDDXJD"
        mxParam.setUserId(mUserId)

        mxParam.setApiKey(Constants.getAppKey())
        mxParam.setIdcard("110101199001011234")
        mxParam.setName("张三")
        mxParam.setCallbackTaskInfo(true)
        val userInfoBean: UserInfoBean? = UserManager.getInstance().getUserInfoBean()
        if (userInfoBean != null) {
            mxParam.setName(if (TextUtils.isEmpty(userInfoBean?.userName)) "张三" else userInfoBean?.userName)
            mxParam.setPhone(userInfoBean?.phoneNo)
            mxParam.setIdcard(if (TextUtils.isEmpty(userInfoBean?.certNo)) "110101199001011234" else userInfoBean?.certNo)
        }

        MoxieSDK.getInstance().start(activity, mxParam, object : MoxieCallBack() {
            override fun callback(moxieContext: MoxieContext?, moxieCallBackData: MoxieCallBackData?): Boolean {
                if (null != moxieCallBackData) {
                    LogUtil.logDebug("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString())
                    when (moxieCallBackData.getCode()) {
                        -2 -> activity.showToast("导入失败(平台方服务问题)")
                        -4 -> activity.showToast("导入失败(" + moxieCallBackData.getMessage() + ")")
                        0 -> activity.showToast("导入失败")
                        -3 -> activity.showToast("导入失败(魔蝎数据服务异常)")
                        -1 -> LogUtil.logDebug(tag, "任务未开始")
                        1 -> {
                            LogUtil.logDebug(tag, "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态")
                            // Bank and email successes open AiImportResultActivity with the task
                            // id, AiImportResultActivity.getFailValue(), the append result and the
                            // task type string; other types only toast.
                            when (moxieCallBackData.getTaskType()) {
                                "bank" -> AiImportResultActivity.start(activity, moxieCallBackData.getTaskId(), AiImportResultActivity.getFailValue(), moxieCallBackData.getAppendResult(),
                                        "bank")
                                "email" -> {
                                    LogUtil.logError(moxieCallBackData.getTaskId() + "taskId===appendResult====" + moxieCallBackData.getAppendResult())
                                    AiImportResultActivity.start(activity, moxieCallBackData.getTaskId(), AiImportResultActivity.getFailValue(), moxieCallBackData.getAppendResult(), "email")
                                }
                                else -> activity.showToast("导入成功")
                            }
                            // As in startForeground, the context is finished before returning
                            // true, and a null context throws here.
                            moxieContext!!.finish()
                            return true
                        }
                        2 -> if (moxieCallBackData != null) {
                            if (moxieCallBackData.isLoginDone()) {
                                LogUtil.logDebug(tag, "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态")
                            } else {
                                LogUtil.logDebug(tag, "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态")
                            }
                        }
                    }
                }
                // Every code other than 1 leaves the SDK context open and reports false.
                return false
            }

            // Mirrors startForeground's error handling: a null exception throws, three exception
            // types are toasted, and every non-null one is logged.
            override fun onError(moxieContext: MoxieContext?, moxieException: MoxieException?) {
                super.onError(moxieContext, moxieException)
                if (moxieException == null) {
                    throw NullPointerException()
                } else {
                    if (moxieException.getExceptionType() === ExceptionType.SDK_HAS_STARTED) {
                        activity.showToast(moxieException.message)
                    } else if (moxieException.getExceptionType() === ExceptionType.SDK_LACK_PARAMETERS) {
                        activity.showToast(moxieException.message)
                    } else if (moxieException.getExceptionType() === ExceptionType.WRONG_PARAMETERS) {
                        activity.showToast(moxieException.message)
                    }
                    LogUtil.logDebug("BigdataFragment", "MoxieSDK onError : " + moxieException.toString())
                }
            }
        })
    }

    companion object {
        /**
         * 单例工具类
         */
        @Volatile
        private var instance: MoxieJumpUtil? = null
        /**
         * Double-checked locking: the volatile field lets a thread see an instance built by
         * another, and the second null check inside the lock stops two threads that passed the
         * first check from creating two objects.
         */
        fun getInstance(): MoxieJumpUtil {
                if (instance == null) {
                    synchronized(MoxieJumpUtil::class.java) {
                        if (instance == null) {
                            instance = MoxieJumpUtil()
                        }
                    }
                }
                // Either the field was already set or it was assigned inside the lock just above,
                // so the assertion holds.
                return instance!!
            }
    }
}
