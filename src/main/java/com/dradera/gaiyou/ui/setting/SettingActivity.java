/*
 * Settings screen that shows whether the login password, trade password and gesture are set, opens
 * the matching set or modify screens, and handles logout. refreshUserState runs on every resume
 * and rebuilds the labels from UserManager; it hides the login password row and the logout button
 * when no user is loaded. While the activity lives, it is registered on the default EventBus, and
 * onEvent updates single labels when CommonEvents arrive. A hidden tap sequence on two debug
 * views, followed by a code dialog, can turn on debug mode and show a developer bar.
 */
package com.dradera.gaiyou.ui.setting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivitySettingBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.dev.DeveloperActivity;
import com.dradera.gaiyou.ui.gesture.GestureManagerActivity;
import com.dradera.gaiyou.ui.user.ModifyTradePwdActivity;
import com.dradera.gaiyou.ui.user.ModifyUserPwdActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.ui.user.SetUserPwdActivity;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseDataBindingActivity {
    ActivitySettingBinding binding;
    UserInfoBean userInfo;
    /**
     * Counts taps on the left debug view; reaching 6 while the right count is 4 opens the code
     * dialog.
     */
    private int devLeftTapCount = 0;//点击左侧开启开关
    /**
     * Counts taps on the right debug view, but only while the left count is exactly 3.
     */
    private int devRightTapCount = 0;//点击右侧开关
    @Override
    protected void initView() {
        binding = (ActivitySettingBinding) viewDataBinding;
        // These two rows are hidden here; refreshUserState and onEvent still update their labels.
        binding.itemTradePwd.setVisibility(View.GONE);
        binding.itemGesture.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy, so onEvent receives events for the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        // When the stored update flag is true, a badge image is placed on the right side of the
        // about row; the flag defaults to false.
        Boolean versionIsUpdate = (Boolean) BasePreferenceUtil.getValue("version_is_update_key",false);
        if(versionIsUpdate){
            ImageView imageView  = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_new);
            binding.aboutUs.setRightView(imageView);
        }
        setupDevBarListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("==========remove=======onResume");
        // Runs on every resume, so the labels reflect changes made in the password or gesture
        // screens opened from here.
        refreshUserState();
    }

    private void refreshUserState(){
        userInfo = UserManager.getInstance().getUserInfoBean();
        LogUtil.d("==========remove=======" + (userInfo == null));
        // With no user, only the login password row and logout button are hidden. modifyUserPwd
        // and modifyTradePwd read userInfo, so they need it to be non-null.
        if(userInfo == null)
        {
            binding.itemUserPwd.setVisibility(View.GONE);
            binding.tvLoginOut.setVisibility(View.GONE);
            return;
        }
        binding.itemUserPwd.setVisibility(View.VISIBLE);
        binding.tvLoginOut.setVisibility(View.VISIBLE);
        if(userInfo.getIsLoginPwdSet() == 1){
            binding.itemUserPwd.setRightSingleText("已设置");
        }else {
            binding.itemUserPwd.setRightSingleText("未设置");
        }
        // The trade password label is refreshed only when the user has a debit or credit card on
        // file or has already set a trade password; otherwise it keeps its earlier text.
        if((userInfo.getChannelDebitCardInfoList() != null && userInfo.getChannelDebitCardInfoList().size() > 0) || (userInfo.getCreditCardInfoList() != null && userInfo.getCreditCardInfoList().size() > 0) || userInfo.getIsTxnPwdSet() == 1)
        {
            if(userInfo.getIsTxnPwdSet() == 1){
                binding.itemTradePwd.setRightSingleText("已设置");
            }else {
                binding.itemTradePwd.setRightSingleText("未设置");
            }
        }
        // The gesture label depends only on whether UserManager holds a non-empty gesture string.
        if(TextUtils.isEmpty(UserManager.getInstance().getGesture())){
            binding.itemGesture.setRightSingleText("未设置");
        }else {
            binding.itemGesture.setRightSingleText("已设置");
        }
    }
    /**
     * When getIsLoginPwdSet is 1, it opens the modify screen; any other value opens the screen for
     * setting a first password.
     */
    public void modifyUserPwd(View v)
    {
        if(userInfo.getIsLoginPwdSet() == 1){
            openActivity(ModifyUserPwdActivity.class);
        }else {
            openActivity(SetUserPwdActivity.class);
        }
    }
    public void modifyTradePwd(View v){
        if(userInfo.getIsTxnPwdSet() == 1){
            openActivity(ModifyTradePwdActivity.class);
        }else {
            openActivity(SetTradePwdActivity.class);
        }
    }


    public void gotoGesture(View v)
    {
        openActivity(GestureManagerActivity.class);
    }

    public void aboutUs(View v)
    {
        openActivity(AboutUsActivity.class);
    }



    /**
     * The logout request's callbacks do nothing, and the local session is cleared as soon as the
     * request is started rather than on its reply. The CommonEvent(4) post lets other subscribers
     * react, and the refresh before finish hides the user rows.
     */
    private void performLogout(){
        HashMap<String,Object> params = new HashMap<>();
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
        apiHelper.execute(new BusinessHandler<String>(this){
            @Override
            public void onSuccess(String code, String msg) {
                //退出成功
            }

            @Override
            public void onFail(HttpResult result) {

            }
        }, ApiHelper.getUserApi().logout(NetworkWrapper.toPlainParams(params)));
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new CommonEvent(4));
        refreshUserState();
        finish();
    }

    public void logout(View v)
    {
        // The event is tracked when the button is pressed, before the user confirms, so a
        // cancelled dialog is tracked too.
        putTrackProperty("LogoutMode", "主动退出", trackProperties);
        trackEvent("Logout", trackProperties);
        // Only the confirm button runs performLogout; cancel leaves the session as it was.
        showConfirmDialog(null, "确定退出登录?", "确定", "取消", true, new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                LogUtil.d("==========remove=======点击退出");
                performLogout();
            }
        });
    }

    public void toDev(View view){
        openActivity(DeveloperActivity.class);
    }
    @Subscribe
    public void onEvent(CommonEvent event){
        if(event == null)
            return;
        userInfo = UserManager.getInstance().getUserInfoBean();

        switch (event.getType()){
            case 2:
                binding.itemUserPwd.setRightSingleText("已设置");
                break;
            case 6:
                binding.itemTradePwd.setRightSingleText("已设置");
                break;
            case 11:
                binding.itemGesture.setRightSingleText("已设置");
                break;
            case 12:
                binding.itemGesture.setRightSingleText("未设置");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    private void setupDevBarListeners() {
        // In debug mode the bar is shown at once, and the check below then skips attaching the tap
        // listeners.
        if(FinanceUtils.isDebugMode())
            binding.devBar.setVisibility(View.VISIBLE);
        // Worked sequence: tap left 3 times, right 4 times, then left 3 more. On the sixth left
        // tap the counts are 6 and 4, and the dialog opens. Right taps at any other left count are
        // not counted, and the counters never reset within this screen.
        if(binding.devBar.getVisibility() != View.VISIBLE) {
            binding.debugLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    devLeftTapCount++;
                    if (devLeftTapCount == 6 && devRightTapCount == 4)
                        showDevPasswordDialog();
                }
            });
            binding.debugRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (devLeftTapCount == 3)
                        devRightTapCount++;
                }
            });
        }
    }
    private void showDevPasswordDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SettingActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
        View dialogView = inflater.inflate(R.layout.setting_pwd_dialog, null, false);
        EditText passwordInput = (EditText) dialogView.findViewById(R.id.et_pwd);
        builder.setView(dialogView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only an exact match with the fixed code turns on debug mode and shows the bar;
                // any other input just closes the dialog.
                if ("888888".equals(passwordInput.getText().toString())) {
                    FinanceUtils.setDebugMode(true);
                    binding.devBar.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.create().show();
    }
}
