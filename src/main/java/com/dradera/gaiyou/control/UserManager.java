/*
 * Holds the signed-in user's session in one shared instance: login identifiers, profile, personal
 * info, loan data, bank cards and a key/value object for contract parameters. The constructor
 * restores the login identifiers from the app cache. updateLoginInfo replaces them and logout
 * clears them. Profile and personal info are fetched over the network, kept in memory and mirrored
 * to the cache, so their getters can fall back to the cache after a restart. Gesture-lock data
 * lives in a preferences file per user id, so each gesture method writes nothing or returns a
 * default until userId is set. Trade-password requests send each failure, by its server code, to a
 * verification screen, the calling screen or a toast.
 */
package com.dradera.gaiyou.control;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.finance.lib.controller.AppLibController;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.ACache;
import com.finance.lib.util.DateFormatUtil;
import com.finance.lib.util.LogUtil;
import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.api.impl.UserApiHelperImpl;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.LoanBasicBean;
import com.dradera.gaiyou.model.PersonalInfoBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.user.IdentityVerificationActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存用户基本信息和贷款申请信息，单例模式
 */
public class UserManager {

    /**
     * Login identifiers come from the cached login record in the constructor or from
     * updateLoginInfo, and logout sets them to null. isLogin depends on accessKey alone.
     */
    private String userId;
    private String accessKey;
    private String thirdUserNo;
    private String ticketDrawStatus;
    private UserInfoBean userInfoBean;
    private PersonalInfoBean personalInfoBean;
    private LoanBasicBean loanBasicBean;
    /**
     * Holds the full card list as last passed to updateCards. getCards filters it on every call
     * and returns null while it is unset.
     */
    private List<BankCardBean> allCards;
    /**
     * Created in the constructor and set to null by logout, so getToContractBean can return null
     * between a logout and the next putToContractBean.
     */
    private JSONObject toContractBean;
    /**
     * In-memory copy of the platform flag. updateUserInfo sets it and persists it under
     * CACHE_KEY_LOAN_PLATFORM, and isXGD() rereads that preference.
     */
    private boolean isXGD = false;
    private static UserManager instance;
    /**
     * A single background thread, so the user-info cache writes submitted by updateUserInfo run
     * one at a time, in submission order.
     */
    private ExecutorService singleExecutor;
    /**
     * Keys for the three JSON records in the app cache. logout removes all three.
     */
    private final String CACHE_KEY_LOGIN = "UserManager.Login";
    private final String CACHE_KEY_USERINFO = "UserManager.UserInfo";
    private final String CACHE_KEY_PERSONALINFO = "UserManager.PersonalInfo";
    private final String CACHE_KEY_LOAN_PLATFORM = "loanPlatform";
    /**
     * The gesture file name is this prefix followed by the user id, so each account on the device
     * keeps its own gesture, enabled flag and error count.
     */
    private final String SP_FILE_GESTURE = "sp_file_gesture";
    private final String SP_KEY_GESTURE_PWD = "sp_key_pwd";
    private final String SP_KEY_GESTRUE_STATE = "sp_key_state";
    private final String SP_KEY_ERROR_TIMES = "error_times";

    /**
     * While the app cache exists, the persisted flag wins, with false when nothing was stored.
     * Without a cache, the in-memory field is returned.
     */
    public boolean isXGD() {
        if (AppLibController.getInstance().getCache() != null) {
            isXGD = (boolean) BasePreferenceUtil.get(CACHE_KEY_LOAN_PLATFORM, false);
        }
        return isXGD;
    }

    /**
     * Created lazily on the first call. If the app cache is still null at that moment, the saved
     * login is never restored into this instance.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Restores only the four login fields. Profile and personal info are read from the cache
     * later, on demand, by their getters.
     */
    private UserManager() {
        ACache aCache = AppLibController.getInstance().getCache();
        if (aCache != null) {
            String loginJsonCache = aCache.getAsString(CACHE_KEY_LOGIN);
            if (!TextUtils.isEmpty(loginJsonCache)) {
                UserInfoBean.LoginBean loginBean = JsonUtil.fromJson(loginJsonCache, UserInfoBean.LoginBean.class);
                if (loginBean != null) {
                    userId = loginBean.userId;
                    accessKey = loginBean.accessKey;
                    thirdUserNo = loginBean.thirdUserNo;
                    ticketDrawStatus = loginBean.ticketDrawStatus;
                }
            }
        }
        singleExecutor = Executors.newSingleThreadExecutor();
        toContractBean = new JSONObject();
    }

    public void setLoanBasicBean(LoanBasicBean loanBasicBean) {
        this.loanBasicBean = loanBasicBean;
    }

    public LoanBasicBean getLoanBasicBean() {
        return loanBasicBean;
    }

    //////////////////////////////////////////  网络请求 ///////////////////////////////////////////////////////

    public void requestUserInfo(final BaseActivity activity, final UserInfoListener listener) {
        // Sends an empty parameter map. On success, the response goes through updateUserInfo
        // before the listener is called, so the listener can already read it from
        // getUserInfoBean(). A null response is passed to the listener without being stored.
        HashMap<String, String> map = new HashMap<>();
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<UserInfoBean>(activity) {
            @Override
            public void onSuccess(String s, UserInfoBean response) {
                LogUtil.logVerbose("request UserInfoBean success");
                UserManager.getInstance().updateUserInfo(response);
                if (listener != null) {
                    listener.success(response);
                }
            }

            @Override
            public void onFail(HttpResult result) {
                if (listener != null) {
                    listener.failed(result);
                }
            }
        }, ApiHelper.getUserService().getUserInfo(map));
    }


    /**
     * The map is wrapped by NetworkWrapper before sending. Nothing is cached here, and the raw
     * response string goes to the listener when there is one.
     */
    public void updatePersonalizedInfo(final BaseActivity activity, final Map<String, Object> map, final PersonalizedInfoListener listener) {
        ApiHelper.request(new BusinessHandler<String>(activity) {
            @Override
            public void onSuccess(String s, String response) {
                LogUtil.logVerbose("request PersonalizedInfo success");
                if (listener != null) {
                    listener.success(response);
                }
            }

            @Override
            public void onFail(HttpResult result) {
                if (listener != null) {
                    listener.failed(result);
                }
            }
        }, ApiHelper.getUserService().updatePersonalizedInfo(NetworkWrapper.wrap(map)));
    }

    /////////////////////// 登录成功后存储信息以及手势密码 ///////////////////////////

    public void updateLoginInfo(String from, UserInfoBean.LoginBean loginBean) {
        // Null login data is ignored and leaves the current session untouched.
        if (loginBean == null) {
            return;
        }
        LogUtil.logDebug("注册信鸽用户ID：" + loginBean.userId);
        // 注册信鸽推送平台
        XGPushManager.bindAccount(AppLibController.getInstance().getApplication(), loginBean.userId, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.logDebug("注册成功，设备token为：" + data);
                // The store-recommendation check runs only after the push binding succeeds, so a
                // failed binding skips it for this login.
                getRecommendStore();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.logDebug("注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        // 注册个推平台
        Application application = AppLibController.getInstance().getApplication();
        LogUtil.logDebug(loginBean.userId + "=======" + PushManager.getInstance().getClientid(application));
        // Binds the user id as an alias on the second push service, together with that service's
        // current client id.
        PushManager.getInstance().bindAlias(application, loginBean.userId, PushManager.getInstance().getClientid(application));

        //用户ID
        userId = loginBean.userId;
        //用户密钥
        accessKey = loginBean.accessKey;
        //第三方用户编号
        thirdUserNo = loginBean.thirdUserNo;
        //挸奖信息
        ticketDrawStatus = loginBean.ticketDrawStatus;
        // The whole login record is serialised, so the constructor can restore all four fields on
        // the next launch.
        String cacheStr = JsonUtil.toJson(loginBean);
        ACache aCache = AppLibController.getInstance().getCache();
        if (aCache != null) {
            aCache.put(CACHE_KEY_LOGIN, cacheStr);
        }
        //记录sensorsdata_唯一标示
        SensorsDataAPI.sharedInstance(DianDianApplication.getInstance()).login(userId);

    }

    /**
     * Saving a gesture also switches the gesture lock on. Nothing is written when there is no user
     * id or the gesture is empty. commit() writes synchronously, and any exception is printed and
     * swallowed.
     */
    public void updateGesture(String gesture) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(gesture)) {
            return;
        }
        try {
            SharedPreferences sp = AppLibController.getInstance().getApplication().getSharedPreferences(SP_FILE_GESTURE + userId, android.content.Context.MODE_PRIVATE);
            if (sp != null) {
                sp.edit().putString(SP_KEY_GESTURE_PWD, gesture).putBoolean(SP_KEY_GESTRUE_STATE, true).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the event first, then switches the lock off and removes both the stored gesture and
     * the error count, so a later enable starts counting from zero.
     */
    public void closeGesture() {
        if (!TextUtils.isEmpty(userId)) {
            EventBus.getDefault().post(new CommonEvent(12));
            SharedPreferences sp = AppLibController.getInstance().getApplication().getSharedPreferences(SP_FILE_GESTURE + userId, android.content.Context.MODE_PRIVATE);
            if (sp != null) {
                sp.edit().putBoolean(SP_KEY_GESTRUE_STATE, false).remove(SP_KEY_GESTURE_PWD).remove(SP_KEY_ERROR_TIMES).commit();
            }
        }
    }

    /**
     * Returns false when no user id is set or the flag was never saved.
     */
    public boolean getGestureState() {
        if (!TextUtils.isEmpty(userId)) {
            return AppLibController.getInstance().getApplication().getSharedPreferences(SP_FILE_GESTURE + userId, android.content.Context.MODE_PRIVATE).getBoolean(SP_KEY_GESTRUE_STATE, false);
        }
        return false;
    }

    /**
     * Returns the gesture exactly as updateGesture stored it, or an empty string when no user id
     * is set or nothing is stored.
     */
    public String getGesture() {
        if (!TextUtils.isEmpty(userId)) {
            return AppLibController.getInstance().getApplication().getSharedPreferences(SP_FILE_GESTURE + userId, android.content.Context.MODE_PRIVATE).getString(SP_KEY_GESTURE_PWD, "");
        }
        return "";
    }

    /**
     * Returns 0 when no user id is set or no count was saved, and also after closeGesture removes
     * the count.
     */
    public int getErrorTimes() {
        if (!TextUtils.isEmpty(userId)) {
            return AppLibController.getInstance().getApplication().getSharedPreferences(SP_FILE_GESTURE + userId, android.content.Context.MODE_PRIVATE).getInt(SP_KEY_ERROR_TIMES, 0);
        }
        return 0;
    }

    /**
     * Writes synchronously with commit() and does nothing when no user id is set.
     */
    public void setErrorTimes(int times) {
        if (!TextUtils.isEmpty(userId)) {
            AppLibController.getInstance().getApplication().getSharedPreferences(SP_FILE_GESTURE + userId, android.content.Context.MODE_PRIVATE).edit().putInt(SP_KEY_ERROR_TIMES, times).commit();
        }
    }


    /**
     * The phone is stored as given, but the password only as a salted hash, so the stored value
     * can't be read back as the password.
     */
    public void cachePhonePwd(String phone, String pwd) {
        BasePreferenceUtil.put("user_phone", phone);
        BasePreferenceUtil.put("user_pwd", saltedHash(pwd));
    }

    /** A salted PBKDF2 hash (salt:hash, Base64), so the cached value is no password equivalent. */
    private static String saltedHash(String pwd) {
        // A fresh 16-byte salt on each call means the same password gives a different stored value
        // every time. A later comparison must hash with the salt taken from before the colon.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // Runs 10000 PBKDF2 iterations with HMAC-SHA1 and produces a 256-bit, 32-byte key. In
            // Base64, the 16-byte salt takes 24 characters and the hash takes 44, so the result is
            // 69 characters with the colon.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // On failure, cachePhonePwd stores this empty string in place of a hash.
            return "";
        }
    }

    /**
     * Also called by logout.
     */
    public void cleanCachePhonePwd() {
        BasePreferenceUtil.remove("user_phone");
        BasePreferenceUtil.remove("user_pwd");
    }

    /**
     * Stores the list reference as given, and logout passes null.
     */
    public void updateCards(List<BankCardBean> allCards) {
        this.allCards = allCards;
    }

    /**
     * An empty or null type returns the unfiltered list itself. "1" keeps cards of type "1", and
     * any other value keeps type "2". For example, cards of types 1, 2, 2 asked for with "3" give
     * the two type-2 cards.
     */
    public List<BankCardBean> getCards(String bankCardType) {
        if (TextUtils.isEmpty(bankCardType)) {
            return allCards;
        } else if ("1".equals(bankCardType)) {
            if (allCards == null) {
                return null;
            }
            List<BankCardBean> tmp = new ArrayList<>();

            for (BankCardBean bankCardBean : allCards) {
                if ("1".equals(bankCardBean.bankCardType)) {
                    tmp.add(bankCardBean);
                }
            }
            return tmp;
        } else {
            if (allCards == null) {
                return null;
            }
            List<BankCardBean> tmp = new ArrayList<>();

            for (BankCardBean bankCardBean : allCards) {
                if ("2".equals(bankCardBean.bankCardType)) {
                    tmp.add(bankCardBean);
                }
            }
            return tmp;
        }
    }


    /**
     * Persists the phone first and then posts the event, so handlers already read the new value
     * from getLastPhone.
     */
    public void updateLastPhone(String phone) {
        BasePreferenceUtil.put("last_login_phone", phone);
        EventBus.getDefault().post(new CommonEvent(10));
    }

    public String getLastPhone() {
        return (String) BasePreferenceUtil.get("last_login_phone", "");
    }

    /**
     * The memory copy and flag change at once, and the platform flag is persisted right away. The
     * cache write runs later on the executor thread. A bizModeEnum of "XGD" sets isXGD to true;
     * any other value, null included, sets false.
     */
    public void updateUserInfo(final UserInfoBean userbean) {
        if (userbean == null) {
            return;
        }
        userInfoBean = userbean;
        isXGD = "XGD".equals(userbean.getBizModeEnum());
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String cacheStr = JsonUtil.toJson(userbean);
                ACache aCache = AppLibController.getInstance().getCache();
                if (aCache != null) {
                    aCache.put(CACHE_KEY_USERINFO, cacheStr);
                }
            }
        });
        BasePreferenceUtil.put(CACHE_KEY_LOAN_PLATFORM, isXGD);
    }

    /**
     * Unlike updateUserInfo, this writes the cache on the calling thread. Null input is ignored.
     */
    public void updatePersonalInfo(PersonalInfoBean personalInfoBean) {
        if (personalInfoBean == null) {
            return;
        }
        this.personalInfoBean = personalInfoBean;
        String cacheStr = JsonUtil.toJson(personalInfoBean);
        ACache aCache = AppLibController.getInstance().getCache();
        if (aCache != null) {
            aCache.put(CACHE_KEY_PERSONALINFO, cacheStr);
        }
    }

    /**
     * Reads the cache only while the field is null. Once loaded, the memory copy is returned until
     * logout clears it.
     */
    public PersonalInfoBean getPersonalInfoBeanFromACache() {
        if (personalInfoBean == null) {
            ACache aCache = AppLibController.getInstance().getCache();
            if (aCache != null) {
                String cacheStr = aCache.getAsString(CACHE_KEY_PERSONALINFO);
                if (!TextUtils.isEmpty(cacheStr)) {
                    personalInfoBean = JsonUtil.fromJson(cacheStr, PersonalInfoBean.class);
                }
            }
        }
        return personalInfoBean;
    }

    /**
     * Asks the server only when neither memory nor the cache holds personal info. Otherwise the
     * listener is called synchronously with the stored value, and no request is made.
     */
    public void getPersonalInfoBean(final BaseActivity activity, final UserPersonalInfoListener listener) {
        if (getPersonalInfoBeanFromACache() == null) {
            ApiHelper.request(new BusinessHandler<PersonalInfoBean>(activity) {
                @Override
                public void onSuccess(String s, PersonalInfoBean response) {
                    LogUtil.logVerbose("request UserPersonalInfo success");
                    UserManager.this.updatePersonalInfo(response);
                    if (listener != null) {
                        listener.success(response);
                    }
                }

                @Override
                public void onFail(HttpResult result) {
                    if (listener != null) {
                        listener.failed(result);
                    }
                }
            }, ApiHelper.getUserService().getPersonalInfo("param"));
        } else {
            if (listener != null) {
                listener.success(getPersonalInfoBeanFromACache());
            }
        }
    }

    /**
     * With false, returns only what is in memory. That may be null after a restart even though the
     * cache holds a record.
     */
    public UserInfoBean getUserInfoBean(boolean getFromCache) {
        if (getFromCache && userInfoBean == null) {
            ACache aCache = AppLibController.getInstance().getCache();
            if (aCache != null) {
                String cacheStr = aCache.getAsString(CACHE_KEY_USERINFO);
                if (!TextUtils.isEmpty(cacheStr)) {
                    userInfoBean = JsonUtil.fromJson(cacheStr, UserInfoBean.class);
                }
            }
        }
        return userInfoBean;
    }

    /**
     * Same as passing true, so a cached record is loaded into memory when the field is empty.
     */
    public UserInfoBean getUserInfoBean() {
        return getUserInfoBean(true);
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getThirdUserNo() {
        return thirdUserNo;
    }

    public String getticketDrawStatus() {
        return ticketDrawStatus;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Both push unbind calls read userId, so the fields are nulled only after them. Gesture
        // preferences and the last login phone are left in place.
        ACache aCache = AppLibController.getInstance().getCache();
        if (aCache != null) {
            aCache.remove(CACHE_KEY_LOGIN);
            aCache.remove(CACHE_KEY_USERINFO);
            aCache.remove(CACHE_KEY_PERSONALINFO);
        }
        CreditUtil.getInstance().clear();
        // 注销信鸽推送账号
        XGPushManager.delAccount(AppLibController.getInstance().getApplication(), userId);
        // 注销个推推送账号
        Application application = AppLibController.getInstance().getApplication();
        PushManager.getInstance().unBindAlias(application, userId, true, PushManager.getInstance().getClientid(application));
        BasePreferenceUtil.remove(CACHE_KEY_LOAN_PLATFORM);
        //清除本地数据
        userId = null;
        accessKey = null;
        thirdUserNo = null;
        ticketDrawStatus = null;
        userInfoBean = null;
        loanBasicBean = null;
        toContractBean = null;
        personalInfoBean = null;
        isXGD = false;
        updateCards(null);
        cleanCachePhonePwd();
    }

    /**
     * True as soon as the constructor restores a cached login, before any server check.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(accessKey);
    }

    /**
     * 请求推荐门店
     */
    public void getRecommendStore() {
        // Requests recommended stores at most once a day. date_today holds the date of the last
        // successful request, and the request runs only when today is after it and LoginUtil
        // reports a login.
        String dateToday = (String) BasePreferenceUtil.get("date_today", "");
        LogUtil.logInfo("recommendStore==" + DateUtil.formatDate(dateToday, DateFormatUtil.FORMAT_YYYYMMDD) + "==" + DateUtil.getCurrentDate());
        if (DateUtil.isAfter(DateUtil.getCurrentDate(), DateUtil.formatDate(dateToday, DateFormatUtil.FORMAT_YYYYMMDD)) && LoginUtil.isLoggedIn()) {
            recommendStore();
        }
    }


    /**
     * Saves today's date only on success and ignores failures, so a failed request is tried again
     * on a later call to getRecommendStore.
     */
    private void recommendStore() {
        LogUtil.logInfo("recommendStore==");
        ApiHelper.request(new BusinessHandler<String>() {
            @Override
            public void onSuccess(String s, String stringHttpResult) {
                BasePreferenceUtil.put("date_today", DateUtil.getCurrentDate());
            }

            @Override
            public void onFail(HttpResult result) {

            }
        }, ApiHelper.getStoreService().recommendStore());
    }

    /**
     * Returns the live object, not a copy, so callers see later puts.
     */
    public JSONObject getToContractBean() {
        return toContractBean;
    }

    /**
     * A JSONException from put, for example on a non-finite number, is printed and that key is
     * skipped.
     */
    public void putToContractBean(String key, Object object) {
        {
            try {
                // cleared on logout, so recreate it for the next session
                if (toContractBean == null) {
                    toContractBean = new JSONObject();
                }
                toContractBean.put(key, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends initType 0, with mobile, code, card number and ID number all null.
     */
    public void setTradePwd(final BaseActivity activity, String pwd, TradePwdListener tradePwdListener) {
        setTradePwd(activity, null, null, pwd, null, null, 0, tradePwdListener);
    }

    /**
     * Sends initType 1 with the mobile and one-time code, and with no card or ID number.
     */
    public void setTradePwd(final BaseActivity activity, final String mobile, final String otp, final String pwd, TradePwdListener tradePwdListener) {
        setTradePwd(activity, mobile, otp, pwd, null, null, 1, tradePwdListener);
    }

    public void setTradePwd(final BaseActivity activity, final String mobile, final String otp, final String pwd, String cardNo, String idNo, final int initType, final TradePwdListener tradePwdListener) {
        // On success, marks the in-memory profile as having a trade password, so screens see it
        // without refetching. The cached copy is not rewritten here.
        UserApiHelperImpl.resetPassword(mobile, otp, pwd, cardNo, idNo, initType, new BusinessHandler<String>() {
            @Override
            public void onSuccess(String s, String data) {
                activity.showToast("交易密码设置成功");
                EventBus.getDefault().post(new CommonEvent(6));
                LogUtil.logDebug("调试闪付跳转===============");
                UserInfoBean bean = UserManager.getInstance().getUserInfoBean();
                if (bean != null) {
                    bean.setIsTxnPwdSet(1);
                }
                if (tradePwdListener != null) {
                    tradePwdListener.success();
                }
            }

            @Override
            public void onFail(HttpResult<String> result) {
                // The first code opens the identity verification screen with the mobile, code,
                // password and init type. The second goes to handlePwdError only when the caller
                // is a SetTradePwdActivity, and shows nothing otherwise. Other codes show the
                // server message. The listener hears every failure afterwards.
                if ("9005".equals(result.getCode())) {
                    Intent intent = new Intent(activity, IdentityVerificationActivity.class);
                    intent.putExtra("trade_mobile", mobile);
                    intent.putExtra("trade_otp", otp);
                    intent.putExtra("trade_pwd", pwd);
                    intent.putExtra("init_type", initType);
                    activity.openActivity(intent);
                } else if ("01010".equals(result.getCode())) {
                    if (activity != null && activity instanceof SetTradePwdActivity) {
                        ((SetTradePwdActivity) activity).handlePwdError();
                    }
                } else {
                    activity.showToast(result.getMessage());
                }
                if (tradePwdListener != null) {
                    tradePwdListener.failed(result);
                }
            }
        });
    }

    /**
     * Callbacks for updatePersonalizedInfo. success receives the raw response string.
     */
    public interface PersonalizedInfoListener {
        void success(String s);

        void failed(HttpResult result);
    }

    /**
     * Callbacks for requestUserInfo. success runs after the response has been stored.
     */
    public interface UserInfoListener {
        void success(UserInfoBean response);

        void failed(HttpResult result);
    }

    /**
     * Used by getPersonalInfoBean. success may be called synchronously with stored data, without
     * any request.
     */
    public interface UserPersonalInfoListener {
        void success(PersonalInfoBean response);

        void failed(HttpResult result);
    }

    /**
     * Called by setTradePwd after its own toast, event or screen change has run.
     */
    public interface TradePwdListener {
        void success();

        void failed(HttpResult<String> result);
    }

}
