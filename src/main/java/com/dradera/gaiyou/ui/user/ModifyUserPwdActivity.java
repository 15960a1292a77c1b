/*
 * Hosts the login-password change flow. Whenever a step calls showChooseCardFragment, the activity
 * adds a ModifyUserPwdNewPwdFragment over it on the back stack, whatever fragment is passed. A
 * CommonEvent of type 5 over EventBus closes the page.
 */
package com.dradera.gaiyou.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:修改登录密码页面
 */
public class ModifyUserPwdActivity extends BaseDataBindingActivity implements ICommonFragmentListener {
    private final String fragmentTag = "ModifyUserPwdActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_userpwd;
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void showChooseCardFragment(Fragment fragment) {
        // 第一个页面验证完后，打开另一个页面
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out);
        // Each call adds a new instance under the same tag and back-stack name, so repeated calls
        // stack several copies.
        transaction.add(R.id.content, new ModifyUserPwdNewPwdFragment(), fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 5) {
            finishPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus; it stops the default bus from delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
