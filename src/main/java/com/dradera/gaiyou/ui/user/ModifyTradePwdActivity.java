/*
 * Hosts the trade-password change flow as a stack of fragments in R.id.content. Each step fragment
 * calls showChooseCardFragment with itself once its input passes. The activity picks the next step
 * from the caller's type: the old-password step leads to the first new-password step, and that
 * step leads to the repeat-entry step. A CommonEvent of type 7 received over EventBus closes the
 * page.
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
 * Describe:修改交易密码页面
 */
public class ModifyTradePwdActivity extends BaseDataBindingActivity implements ICommonFragmentListener {

    /**
     * Tags under which each step is added; each also names that step's back-stack entry.
     */
    private final String newPwdFragmentTag = "ModifyTradePwdNewPwdFragment";
    private final String firstFragmentTag = "ModifyTradePwdFirstFragment";
    private Fragment firstFragment;
    private Fragment newPwdFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifytradepwd;
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void showChooseCardFragment(Fragment fragment) {
        // add rather than replace keeps the previous step under the new one, and addToBackStack
        // lets Back pop to it. The same slide animation serves for enter, exit, pop-enter and
        // pop-exit. A caller of any other type opens nothing.
        if (fragment instanceof ModifyTradePwdOldPwdFragment) {// 第一个页面验证完后，打开另一个页面
            firstFragment = new ModifyTradePwdFirstFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.add(R.id.content, firstFragment, firstFragmentTag);
            transaction.addToBackStack(firstFragmentTag);
            transaction.commit();
        } else if (fragment instanceof ModifyTradePwdFirstFragment) {// 第二个页面验证完后，打开第三个页面
            newPwdFragment = new ModifyTradePwdNewPwdFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.add(R.id.content, newPwdFragment, newPwdFragmentTag);
            transaction.addToBackStack(newPwdFragmentTag);
            transaction.commit();
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event == null) {
            return;
        }

        // A null event or any other type is ignored.
        if (event.getType() == 7) {
            finishPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in registerEventBus; without it the default bus keeps a
        // reference to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
