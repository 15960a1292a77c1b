/*
 * Gates app features on the user's credit flow and account setup, keeping one shared instance
 * whose fields hold the last user info, per-step flags and pending tag data. Entry points first
 * log in through LoginUtil and fetch user info from UserManager when none is cached. They then
 * either route through the credit steps by the server's flow list and credit status, or check
 * access for a feature tag and report through CreditCallBack. The per-step flags are derived from
 * the cached flow list by updateFlowStatus, so they are current only after it runs; setCreditStep
 * edits the cached list and then refreshes them.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.bankcard.CreditPseudoBindCardActivity;
import com.dradera.gaiyou.ui.checkout.PayCapacityBankCardActivity;
import com.dradera.gaiyou.ui.credit.CertificationActivity;
import com.dradera.gaiyou.ui.credit.CreditBasicInfoActivity;
import com.dradera.gaiyou.ui.credit.CreditFaceDetecActivity;
import com.dradera.gaiyou.ui.credit.CreditPhoneOperatorsActivity;
import com.dradera.gaiyou.ui.credit.CreditProcessActivity;
import com.dradera.gaiyou.ui.credit.CreditStepActivity;
import com.dradera.gaiyou.ui.credit.SimpleRealNameAuthActivity;
import com.dradera.gaiyou.ui.shanfu.SFOpenUpActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreditUtil {
    /**
     * Set to the current time each time requestZhimaAuth starts, and cleared by clear.
     */
    public Date requestTime;
    /**
     * Written only by the callback in isSFAccessible and by clear, and read back as that method's
     * result.
     */
    boolean creditAvailable = false;
    /**
     * Created on the first getInstance call and then reused, so every caller shares the state
     * below.
     */
    private static CreditUtil instance;

    /**
     * Only TYPE_STEP is told apart: when real-name auth is pending, navigateToNextFlowStep opens
     * CreditStepActivity for it and CertificationActivity for the other two values.
     */
    public enum CreditShowType {
        TYPE_ALERT,
        TYPE_STEP,
        TYPE_OTHER
    }

    /**
     * User info captured by the login flows. routeAccessCheck, handleTxnPwdAccess and
     * showTxnPwdDialog read it without a null check, so one of those flows must have set it first.
     * The other readers take a fresh copy from UserManager instead.
     */
    UserInfoBean userInfo;
    /**
     * Tag and data held for other callers through the getters and setters below; this class itself
     * only clears them, in clearPendingData and clear.
     */
    private String pendingFlowTag;
    private String pendingFlowData;
    /**
     * updateFlowStatus sets each of these six flags from the matching flow entry: false when that
     * entry's status is "1", true for any other status, and unchanged when the list has no such
     * entry.
     */
    public boolean realNameAuthPending = false;             //实名认证 true 已完成 false 待完成
    public boolean bindCardPending = false;             //绑定储蓄卡 true 已完成 false 待完成
    public boolean contactInfoPending = false;           //基本信息 true 已完成 false 待完成
    public boolean phoneOperatorPending = false;        //电话认证 true 已完成 false 待完成
    public boolean zhimaPending = false;             //芝麻认证 true 已完成 false 待完成
    public boolean facePending = false;                   //视频认证 true 已完成 false 待完成

    public static CreditUtil getInstance() {
        if (instance == null) {
            instance = new CreditUtil();
        }
        return instance;
    }

    /**
     * Refreshes the flags from the cached flow list first, so the result follows the latest
     * setCreditStep or user info change; true means the step's status is not "1".
     */
    public boolean isRealNameAuthPending() {
        updateFlowStatus();
        return realNameAuthPending;
    }

    /**
     * Same refresh as above, for the debit-card step.
     */
    public boolean isBindCardPending() {
        updateFlowStatus();
        return bindCardPending;
    }

    public void clearPendingData() {
        this.pendingFlowTag = null;
        this.pendingFlowData = null;
    }

    /**
     * Starts true; updateFlowStatus clears it when any known step has status "1" or when no user
     * info is cached.
     */
    private boolean flowUnknown = true;

    /**
     * Resets the flag before refreshing, so the result is true only when user info is cached and
     * none of the six steps is at status "1", which includes an empty flow list; with no cached
     * info it is false.
     */
    public boolean isFlowUnknown() {
        flowUnknown = true;
        updateFlowStatus();
        return flowUnknown;
    }

    // ============================================ 授信流程 ============================================
    public void checkCreditAndGo(final BaseActivity activity, final CreditCallBack callBack, final CreditShowType type, final boolean showAlert) {
        // Everything runs after login succeeds. When no user info is cached it is fetched first,
        // and if that fetch fails nothing more happens and callBack is never called.
        LoginUtil.login(activity, new LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                userInfo = UserManager.getInstance().getUserInfoBean();
                if (userInfo == null) {
                    // 获取用户信息
                    UserManager.getInstance().requestUserInfo(activity, new UserManager.UserInfoListener() {
                        @Override
                        public void success(UserInfoBean bean) {
                            userInfo = bean;
                            routeByCreditStatus(activity, callBack, type, showAlert);
                        }

                        @Override
                        public void failed(HttpResult result) {

                        }
                    });

                } else {
                    routeByCreditStatus(activity, callBack, type, showAlert);
                }
            }
        });
    }

    /**
     * Opens the first pending step's screen and then acts on the credit status, so a user can get
     * both a step screen and a toast. With showAlert true, FAILED opens the loan-chance URL and
     * PROCESSING opens CreditProcessActivity; with false, both only toast. Any other status, null
     * included, stops after the step navigation. callBack is reached only on SUCCESS and never
     * gets onFailure.
     */
    private void routeByCreditStatus(BaseActivity activity,
                                     CreditCallBack callBack, CreditShowType type,
                                     boolean showAlert) {
        if (userInfo != null) {
            navigateToNextFlowStep(activity, type);
            //授信失败
            if ("FAILED".equals(userInfo.getCreditStatus())) {
                if (showAlert) {
                    activity.openUrl(URLManager.getLoanChance());
                    activity.showToast("暂无额度，看看别的机会");
                } else {
                    activity.showToast("使用该功能请先申请额度哦");
                }
                //授信中，请耐心等待
            } else if ("PROCESSING".equals(userInfo.getCreditStatus())) {
                if (showAlert) {
                    activity.openActivity(CreditProcessActivity.class);
                } else {
                    activity.showToast("额度正在申请中，请耐心等待");
                }
                //授信成功
            } else if ("SUCCESS".equals(userInfo.getCreditStatus())) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        }
    }

    /**
     * showAlert is fixed to false, so FAILED and PROCESSING only show a toast.
     */
    public void checkCredit(final BaseActivity activity, final CreditCallBack callBack, final CreditShowType type) {
        checkCreditAndGo(activity, callBack, type, false);
    }

    /**
     * Defaults the show type to TYPE_STEP.
     */
    public void checkCredit(final BaseActivity activity, final CreditCallBack callBack) {
        checkCredit(activity, callBack, CreditShowType.TYPE_STEP);
    }

    /**
     * Walks the cached flow list in server order and opens the screen for the first step whose
     * status is "1", then stops. Steps with other statuses and unknown names are skipped, and
     * nothing opens when all steps are done. For SAVE_ZHIMA_SCORE it starts the Zhima request with
     * no callback instead of opening a screen. It reads user info from UserManager, not from the
     * userInfo field.
     */
    private void navigateToNextFlowStep(BaseActivity activity, CreditShowType type) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null) {
            for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                if ("REAL_NAME_AUTH".equals(flow.flowName)                  //实名认证 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    if (type == CreditShowType.TYPE_STEP) {
                        activity.openActivity(CreditStepActivity.class);
                    } else {
                        activity.openActivity(CertificationActivity.class);
                    }
                    break;
                } else if ("BIND_DEBIT_CARD".equals(flow.flowName)             //准贷记绑定卡 0:已绑定储蓄卡,1:未绑定储蓄卡
                        && "1".equals(flow.flowStatus)) {
                    activity.openActivity(CreditPseudoBindCardActivity.class);
                    break;
                } else if ("COLLECT_CONTACT_INFO".equals(flow.flowName)        //基本信息 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    activity.openActivity(CreditBasicInfoActivity.class);
                    break;
                } else if ("PHONE_OPERATOR".equals(flow.flowName)         //电话认证 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    activity.openActivity(CreditPhoneOperatorsActivity.class);
                    break;
                } else if ("SAVE_ZHIMA_SCORE".equals(flow.flowName)       //芝麻认证 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    requestZhimaAuth(activity, null);
                    break;
                } else if ("RECOGNIZE_FACE".equals(flow.flowName)
                        && "1".equals(flow.flowStatus)) {
                    activity.openActivity(CreditFaceDetecActivity.class);
                    break;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Finds the first pending step and reports its 1-based position and a status text; the map
     * stays empty when no known step is pending or no user info is cached. REAL_NAME_AUTH and
     * BIND_DEBIT_CARD both reset the index to 1, and each later known step adds one whether done
     * or not, so the index depends on list order. Example: REAL_NAME_AUTH "0", BIND_DEBIT_CARD
     * "0", COLLECT_CONTACT_INFO "0", PHONE_OPERATOR "1" gives 1, 1, 2, 3, so the result is
     * currentIndex 3 with "运营商待绑定".
     */
    public Map<String, Object> getFlowProgress() {
        Map<String, Object> flowProgress = new HashMap<>();
        int currentIndex = 1;
        String currentStatus = "";
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null) {
            for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                if ("REAL_NAME_AUTH".equals(flow.flowName)) {               // 实名认证或绑定储蓄卡
                    currentIndex = 1;
                    if ("1".equals(flow.flowStatus)) {
                        flowProgress.put("currentIndex", currentIndex);
                        currentStatus = "实名认证待完成";
                        flowProgress.put("currentStatus", currentStatus);
                        break;
                    }
                } else if ("BIND_DEBIT_CARD".equals(flow.flowName)) {
                    currentIndex = 1;
                    if ("1".equals(flow.flowStatus)) {
                        flowProgress.put("currentIndex", currentIndex);
                        // BIND_DEBIT_CARD shares step 1 and the same status text as real-name
                        // auth.
                        currentStatus = "实名认证待完成";
                        flowProgress.put("currentStatus", currentStatus);
                        break;
                    }
                } else if ("COLLECT_CONTACT_INFO".equals(flow.flowName)) {   // 基本信息认证
                    currentIndex = currentIndex + 1;
                    if ("1".equals(flow.flowStatus)) {
                        flowProgress.put("currentIndex", currentIndex);
                        currentStatus = "基本信息待填写";
                        flowProgress.put("currentStatus", currentStatus);
                        break;
                    }
                } else if ("PHONE_OPERATOR".equals(flow.flowName)) {         // 电话认证
                    currentIndex = currentIndex + 1;
                    if ("1".equals(flow.flowStatus)) {
                        flowProgress.put("currentIndex", currentIndex);
                        currentStatus = "运营商待绑定";
                        flowProgress.put("currentStatus", currentStatus);
                        break;
                    }
                } else if ("SAVE_ZHIMA_SCORE".equals(flow.flowName)) {       // 芝麻认证
                    currentIndex = currentIndex + 1;
                    if ("1".equals(flow.flowStatus)) {
                        flowProgress.put("currentIndex", currentIndex);
                        currentStatus = "芝麻信用待验证";
                        flowProgress.put("currentStatus", currentStatus);
                        break;
                    }
                } else if ("RECOGNIZE_FACE".equals(flow.flowName)) {
                    currentIndex = currentIndex + 1;
                    if ("1".equals(flow.flowStatus)) {
                        flowProgress.put("currentIndex", currentIndex);
                        currentStatus = "人脸识别待完成";
                        flowProgress.put("currentStatus", currentStatus);
                        break;
                    }
                }
            }
        }
        return flowProgress;
    }

    /**
     * Counts the known steps whose status is "1", walking the list in order. REAL_NAME_AUTH or
     * BIND_DEBIT_CARD at "1" sets the count to 1, discarding anything counted before them, and
     * each later match adds one. Example: COLLECT_CONTACT_INFO "1", REAL_NAME_AUTH "1",
     * PHONE_OPERATOR "1" gives 1, then 1, then 2. Steps at other statuses and unknown names change
     * nothing.
     */
    public int getCompletedStepCount() {
        int completedStep = 0;
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null) {
            for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                if ("REAL_NAME_AUTH".equals(flow.flowName)                  //实名认证 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    completedStep = 1;
                } else if ("BIND_DEBIT_CARD".equals(flow.flowName)             //准贷记绑定卡 0:已绑定储蓄卡,1:未绑定储蓄卡
                        && "1".equals(flow.flowStatus)) {
                    completedStep = 1;
                } else if ("COLLECT_CONTACT_INFO".equals(flow.flowName)        //基本信息 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    completedStep++;
                } else if ("PHONE_OPERATOR".equals(flow.flowName)        //电话认证 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    completedStep++;
                } else if ("SAVE_ZHIMA_SCORE".equals(flow.flowName)      //芝麻认证 0:已认证,1:未认证
                        && "1".equals(flow.flowStatus)) {
                    completedStep++;
                } else if ("RECOGNIZE_FACE".equals(flow.flowName)
                        && "1".equals(flow.flowStatus)) {
                    completedStep++;
                } else {
                    continue;
                }
            }
        }
        return completedStep;
    }

    //MARK: 芝麻信用验证
    public void requestZhimaAuth(final BaseActivity activity, final CreditCallBack callBack) {
        // Records the request time, then posts the cached user's name and certificate number to
        // the Zhima params endpoint behind a loading dialog. Cached user info must exist, because
        // it is read without a null check.
        requestTime = new Date();
        // 用户信息
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        Map<String, Object> map = new HashMap<>();
        map.put("certName", userInfo.getUserName());
        map.put("certNo", userInfo.getCertNo());
        // 发送请求
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(activity, "查询芝麻授信..."))).execute(new BusinessHandler() {
            @Override
            public void onSuccess(String type, Object object) {
                // callBack runs before the response is parsed, so it fires even if the JSON cannot
                // be read. The response's encryptionStr value, empty if absent, is appended with
                // the Zhima code to build the page URL, which opens under the SCHEMA_ZHIMA tag.
                String json = (String) object;
                try {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    //拼接芝麻信用链接
                    activity.openWebPage("https://prism.example/zhima/authH5?zhimaCode=" + URLManager.getZhiMaCode() + "&params=" + jsonObject.optString("encryptionStr"), null, "SCHEMA_ZHIMA");

                } catch (Exception e) {
                    // Parse and page-open errors are only printed; callBack has already run by
                    // this point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(HttpResult result) {
                // Failures are only logged; callBack gets no failure call.
                LogUtil.logDebug(result.getCode());
            }
        }, ApiHelper.getUserApi().getZhimaAuthParams(map));
    }

    /**
     * Walks every entry of the cached flow list, so when a name appears twice the last entry wins.
     * Within this method flowUnknown is only ever cleared, never set; isFlowUnknown resets it
     * before calling.
     */
    public void updateFlowStatus() {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null) {
            for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                if ("REAL_NAME_AUTH".equals(flow.flowName)) {
                    if ("1".equals(flow.flowStatus)) {
                        realNameAuthPending = false;
                        flowUnknown = false;
                    } else {
                        realNameAuthPending = true;
                    }
                }

                // 绑定储蓄卡
                if ("BIND_DEBIT_CARD".equals(flow.flowName)) {
                    if ("1".equals(flow.flowStatus)) {
                        bindCardPending = false;
                        flowUnknown = false;
                    } else {
                        bindCardPending = true;
                    }
                }

                // 基本信息
                if ("COLLECT_CONTACT_INFO".equals(flow.flowName)) {
                    if ("1".equals(flow.flowStatus)) {
                        contactInfoPending = false;
                        flowUnknown = false;
                    } else {
                        contactInfoPending = true;
                    }
                }
                // 电话认证
                if ("PHONE_OPERATOR".equals(flow.flowName)) {
                    if ("1".equals(flow.flowStatus)) {
                        phoneOperatorPending = false;
                        flowUnknown = false;
                    } else {
                        phoneOperatorPending = true;
                    }
                }
                // 芝麻认证
                if ("SAVE_ZHIMA_SCORE".equals(flow.flowName)) {
                    if ("1".equals(flow.flowStatus)) {
                        zhimaPending = false;
                        flowUnknown = false;
                    } else {
                        zhimaPending = true;
                    }
                }
                // 视频认证
                if ("RECOGNIZE_FACE".equals(flow.flowName)) {
                    if ("1".equals(flow.flowStatus)) {
                        facePending = false;
                        flowUnknown = false;
                    } else {
                        facePending = true;
                    }
                }
            }
        } else {
            // No cached user info also counts as known, and the step flags keep their previous
            // values.
            flowUnknown = false;
        }
    }

    /**
     * Overwrites the status of every entry named flowName in the cached user info. Empty or null
     * arguments, or missing user info, do nothing. The step flags are not refreshed here;
     * setCreditStep does both.
     */
    public void setFlowDetailStatus(String status, String flowName) {
        if(!TextUtils.isEmpty(status) && !TextUtils.isEmpty(flowName)) {
            UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
            if (userInfo != null) {
                for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                    if (flowName.equals(flow.flowName)) {
                        flow.flowStatus = status;
                    }
                }
            }
        }
    }

    /**
     * 闪付首页
     */
    public void checkSFAccess(Context context, CreditCallBack back) {
        // Shows UI with clip false, so a user with no transaction password is sent to
        // SFOpenUpActivity and the result arrives only through back.
        checkAccessWithTag(true, context, null, back, "tagSF");
    }

    /**
     * Opens clazz when the check passes and has no callback to notify.
     */
    public void checkSFAccessAndGo(Context context, Class<?> clazz) {
        checkAccessWithTag(true, context, clazz, null, "tagSF");
    }

    public void checkSFAccessWithRealName(Context context, CreditCallBack back) {
        // clip true lets a user with no transaction password go straight to the target instead of
        // SFOpenUpActivity.
        loginThenCheckAccess(true, true, context, null, back, "tagSF");
    }

    /**
     * Runs the SF check without UI and returns creditAvailable straight after starting it. The
     * value reflects this check only if login and the user info lookup finish and call back before
     * the method returns; otherwise it is the result of an earlier check, or false.
     */
    public boolean isSFAccessible(Context context) {
        checkAccessWithTag(false, context, null, new CreditCallBack() {
            @Override
            public void onSuccess() {
                creditAvailable = true;
            }

            @Override
            public void onFailure() {
                creditAvailable = false;
            }
        }, "tagSF");

        return creditAvailable;
    }

    /**
     * 提现权限
     */
    public void checkWithdrawAccess(Context context, CreditCallBack callBack) {
        // The withdraw, checkout and finance checks all show UI and take the non-SF branch of
        // routeAccessCheck, keyed by their tag.
        checkAccessWithTag(true, context, null, callBack, "tagWithDraw");
    }

    /**
     * 分期付款权限
     */
    public void checkCheckoutAccess(Context context, CreditCallBack callBack) {
        checkAccessWithTag(true, context, null, callBack, "tagCheckOut");
    }

    /**
     * 理财入口
     */
    public void checkFinanceAccess(Context context, CreditCallBack callBack) {
        checkAccessWithTag(true, context, null, callBack, "tagFinance");
    }

    /**
     * clip is always false on this path.
     */
    private void checkAccessWithTag(boolean showUI, final Context context, final Class<?> clazz, final CreditCallBack callBack, final String tag) {
        loginThenCheckAccess(false, showUI, context, clazz, callBack, tag);
    }

    /**
     * 登录后校验入口
     */
    private void loginThenCheckAccess(final boolean clip, final boolean showUI, final Context context, final Class<?> clazz, final CreditCallBack callBack, final String tag) {
        // context is cast to BaseActivity when user info must be fetched, and to IBaseActivity or
        // BaseActivity later, so it has to be an activity of that kind. A failed fetch ends with
        // no callback.
        LoginUtil.login(context, new LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                userInfo = UserManager.getInstance().getUserInfoBean();
                if (userInfo == null) {
                    // 获取用户信息
                    UserManager.getInstance().requestUserInfo((BaseActivity) context, new UserManager.UserInfoListener() {
                        @Override
                        public void success(UserInfoBean bean) {
                            userInfo = bean;
                            routeAccessCheck(clip, showUI, context, clazz, callBack, tag);
                        }

                        @Override
                        public void failed(HttpResult result) {
                        }
                    });
                } else {
                    routeAccessCheck(clip, showUI, context, clazz, callBack, tag);
                }
            }
        });
    }

    /**
     * 按入口标签判断权限
     */
    private void routeAccessCheck(boolean clip, boolean showUI, Context context, Class<?> clazz, CreditCallBack callBack, String tag) {
        // Refreshes the step flags from the cached list, because the non-SF branch below reads
        // realNameAuthPending.
        updateFlowStatus();

        // SF path: a missing quick-pay account, an empty certificate number, or no channel debit
        // card with no credit card and no local bind are checked in that order. Each one opens
        // SFOpenUpActivity when showUI is set and reports failure.
        if (FinanceUtils.isSFTag(tag)) {
            if (userInfo.isOpenQuickPayAcct == 0) {
                if (showUI) {
                    ((IBaseActivity) context).openActivity(SFOpenUpActivity.class);
                }
                notifyAccessDenied(callBack);
                return;
            }

            if (TextUtils.isEmpty(userInfo.getCertNo())) {
                if (showUI) {
                    ((IBaseActivity) context).openActivity(SFOpenUpActivity.class);
                }
                notifyAccessDenied(callBack);
                return;
            } else if ((userInfo.getChannelDebitCardInfoList() == null
                    || userInfo.getChannelDebitCardInfoList().size() <= 0)
                    && (userInfo.getCreditCardInfoList() == null
                    || userInfo.getCreditCardInfoList().size() <= 0)
                    && !userInfo.isLocalBindCard) {
                if (showUI) {
                    ((IBaseActivity) context).openActivity(SFOpenUpActivity.class);
                }
                notifyAccessDenied(callBack);
                return;
            } else {
                // Without a transaction password, showUI with clip false sends the user to
                // SFOpenUpActivity and fails. Otherwise the check passes anyway, opening clazz if
                // given and calling onSuccess.
                if (userInfo.getIsTxnPwdSet() == 0) {
                    if (showUI && !clip) {
                        ((IBaseActivity) context).openActivity(SFOpenUpActivity.class);
                        notifyAccessDenied(callBack);
                    } else {
                        // 跳过交易密码校验直接进入
                        if (clazz != null) {
                            ((IBaseActivity) context).openActivity(clazz);
                        }

                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                    return;
                } else {
                    // 开通资料，交易密码都有
                    handleTxnPwdAccess(showUI, context, clazz, callBack, tag);
                }
            }
        } else {
            // realNameAuthPending is true when the REAL_NAME_AUTH step is not at status "1";
            // either that or a certificate number lets the user on. Checkout, withdraw and finance
            // tags then need a channel debit card or a local bind, and on failure open the
            // matching card page, PayCapacityBankCardActivity for checkout. Any other tag is
            // denied and sent to CapacityBankCardActivity.
            if (realNameAuthPending || !TextUtils.isEmpty(userInfo.getCertNo())) {
                // 已实名,提现、分期、理财留意银行卡绑定状态
                if (FinanceUtils.isCheckOutTag(tag) || FinanceUtils.isWithDrawTag(tag) || FinanceUtils.isFinanceTag(tag)) {
                    if ((userInfo.getChannelDebitCardInfoList() == null || userInfo.getChannelDebitCardInfoList().size() <= 0) && !userInfo.isLocalBindCard) {
                        notifyAccessDenied(callBack);
                        // 分期、提现、理财需要绑定储蓄卡
                        if (FinanceUtils.isCheckOutTag(tag)) {
                            PayCapacityBankCardActivity.start((BaseActivity) context, "");
                        } else {
                            CapacityBankCardActivity.start((BaseActivity) context, "1", false, tag);
                        }
                        return;
                    } else {
                        // 开通资料都有，还需要提示设置交易密码
                        handleTxnPwdAccess(showUI, context, clazz, callBack, tag);
                    }
                } else {
                    notifyAccessDenied(callBack);
                    CapacityBankCardActivity.start((BaseActivity) context, "1", false, tag);
                }
                return;
            } else {
                // 未实名，提示先实名
                SimpleRealNameAuthActivity.start((BaseActivity) context, tag);
                // The real-name page has been opened, and on this path callBack gets neither
                // onSuccess nor onFailure.
                return;
            }
        }
    }

    /**
     * 交易密码校验
     */
    public void handleTxnPwdAccess(boolean showUI, final Context context, final Class<?> clazz, final CreditCallBack callBack, final String tag) {
        // Reads the userInfo field, which the login flows must have set. With no password it
        // prompts (when showUI) and fails; otherwise it opens clazz if given and succeeds.
        if (userInfo.getIsTxnPwdSet() == 0) {
            if (showUI) {
                // 未设置
                promptTxnPwdSetup(context, tag);
            }

            notifyAccessDenied(callBack);
            return;
        } else {
            if (clazz != null) {
                ((IBaseActivity) context).openActivity(clazz);
            }

            if (callBack != null) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * Null callbacks are allowed throughout; failure is reported only when one is given.
     */
    private void notifyAccessDenied(CreditCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure();
        }
    }

    /**
     * 设置密码
     */
    public void requireTxnPwdAfterLogin(final Context context) {
        // Logs in, makes sure user info is loaded, then shows the password prompt with an empty
        // tag; the prompt appears only when no password is set.
        LoginUtil.login(context, new LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                userInfo = UserManager.getInstance().getUserInfoBean();
                if (userInfo == null) {
                    // 获取用户信息
                    UserManager.getInstance().requestUserInfo((BaseActivity) context, new UserManager.UserInfoListener() {
                        @Override
                        public void success(UserInfoBean bean) {
                            userInfo = bean;
                            promptTxnPwdSetupDefault(context);
                        }

                        @Override
                        public void failed(HttpResult result) {
                        }
                    });
                } else {
                    promptTxnPwdSetupDefault(context);
                }
            }
        });
    }

    public void showTxnPwdDialog(final Context context, final String tag, final boolean canFinish) {
        // Does nothing when a transaction password is set, and needs the userInfo field set.
        // onConfirm tracks the decline and closes the current page. onCancel tracks the setup
        // choice, dismisses the dialog and opens SetTradePwdActivity with tag.
        if (userInfo.getIsTxnPwdSet() == 0) {
            AlertDialogUtil.getInstance().showTipDialog((BaseActivity) context, "设置交易密码", SpannableString.valueOf("您还未设置交易密码，为了交易安全，请前往设置"), "暂不设置", "去设置", new AlertDialogUtil.OnDialogClick() {
                @Override
                public void onConfirm() {
                    SSTrackerUtil.trackActivityClick((Activity) context, "暂不设置交易密码");
                    ((IBaseActivity) context).closePage();
                }

                @Override
                public void onCancel() {
                    SSTrackerUtil.trackActivityClick((Activity) context, "去设置交易密码");
                    AlertDialogUtil.getInstance().dismissDialog();
                    SetTradePwdActivity.start(context, tag);
                    // canFinish also closes the current page once setup opens; promptTxnPwdSetup
                    // passes false.
                    if (canFinish) {
                        ((IBaseActivity) context).closePage();
                    }
                }
            });
        }
    }

    public void promptTxnPwdSetup(final Context context, final String tag) {
        showTxnPwdDialog(context, tag, false);
    }

    private void promptTxnPwdSetupDefault(final Context context) {
        promptTxnPwdSetup(context, "");
    }

    public String getPendingFlowTag() {
        return pendingFlowTag;
    }

    public void setPendingFlowTag(String pendingFlowTag) {
        this.pendingFlowTag = pendingFlowTag;
    }

    public String getPendingFlowData() {
        return pendingFlowData;
    }

    public void setPendingFlowData(String pendingFlowData) {
        this.pendingFlowData = pendingFlowData;
    }
    // ============================================ 授信进度 ============================================

    /** Whether flowName is one of the credit steps handled above. */
    private static boolean isKnownFlow(String flowName) {
        return "REAL_NAME_AUTH".equals(flowName) || "BIND_DEBIT_CARD".equals(flowName)
                || "COLLECT_CONTACT_INFO".equals(flowName) || "PHONE_OPERATOR".equals(flowName)
                || "SAVE_ZHIMA_SCORE".equals(flowName) || "RECOGNIZE_FACE".equals(flowName);
    }

    /**
     * Credit counts as started once the server reports a credit status, or once any known step of
     * the cached flow list is done (status other than "1"). false without cached user info.
     */
    public boolean isCreditStarted() {
        // A non-empty credit status returns true even if every step is still pending; an unknown
        // flow name never counts.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo == null) {
            return false;
        }
        if (!TextUtils.isEmpty(userInfo.getCreditStatus())) {
            return true;
        }
        if (userInfo.getFlowDetail() != null) {
            for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                if (isKnownFlow(flow.flowName) && !"1".equals(flow.flowStatus)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Known steps still pending (status "1"). REAL_NAME_AUTH and BIND_DEBIT_CARD together make the
     * first step (as in getFlowProgress), so they count once. 0 without cached user info.
     */
    public int getRemainingSteps() {
        // Example: REAL_NAME_AUTH "1", BIND_DEBIT_CARD "1", PHONE_OPERATOR "1", RECOGNIZE_FACE "0"
        // gives remaining 1, plus one for the shared first step, so 2.
        int remaining = 0;
        boolean firstStepPending = false;
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null && userInfo.getFlowDetail() != null) {
            for (UserInfoBean.FlowDetail flow : userInfo.getFlowDetail()) {
                if (!"1".equals(flow.flowStatus) || !isKnownFlow(flow.flowName)) {
                    continue;
                }
                if ("REAL_NAME_AUTH".equals(flow.flowName) || "BIND_DEBIT_CARD".equals(flow.flowName)) {
                    firstStepPending = true;
                } else {
                    remaining++;
                }
            }
        }
        return firstStepPending ? remaining + 1 : remaining;
    }

    /** true when user info is cached and no known step is pending. */
    public boolean isCreditFinished() {
        // A cached user with no flow list, or an empty one, also counts as finished, because
        // getRemainingSteps then returns 0.
        return UserManager.getInstance().getUserInfoBean() != null && getRemainingSteps() == 0;
    }

    /** Starts (or resumes) the credit flow at the first pending step; see checkCredit. */
    public void startCredit(BaseActivity activity, CreditCallBack callBack) {
        // Same as checkCredit with TYPE_STEP; showAlert stays false.
        checkCredit(activity, callBack);
    }

    /**
     * Logs in, then routes by credit status: pending steps open their screens, FAILED and
     * PROCESSING show a toast, and SUCCESS calls callBack.onSuccess().
     */
    public void checkCreditStatus(BaseActivity activity, CreditCallBack callBack) {
        // Makes the same call as startCredit; the two differ only in name.
        checkCredit(activity, callBack);
    }

    /** Whether the cached credit allows the SF (闪付) pages; see isSFAccessible. */
    public boolean isCreditValid(Context context) {
        // Has the same timing as isSFAccessible, so the result may come from an earlier check.
        return isSFAccessible(context);
    }

    /** Sets the status of the named step in the cached flow list and refreshes the flags. */
    public void setCreditStep(String status, String flowName) {
        // Order matters: the cached status is written before the flags are recomputed from it.
        setFlowDetailStatus(status, flowName);
        updateFlowStatus();
    }

    /** Forgets all credit state of the logged-out user. */
    public void clear() {
        // Resets only this singleton's fields. UserManager's cached user info is untouched, so
        // methods that read it keep returning its data. flowUnknown returns to its initial true.
        requestTime = null;
        creditAvailable = false;
        userInfo = null;
        clearPendingData();
        realNameAuthPending = false;
        bindCardPending = false;
        contactInfoPending = false;
        phoneOperatorPending = false;
        zhimaPending = false;
        facePending = false;
        flowUnknown = true;
    }
}
