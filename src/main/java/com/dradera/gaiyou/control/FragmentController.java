/*
 * Static helpers that run single support-library fragment transactions on an activity's fragment
 * manager. Each one commits right away, without adding to the back stack. initFragment and
 * replaceFragment also tell a BaseFragment which container it lives in.
 */
package com.dradera.gaiyou.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dradera.gaiyou.common.BaseFragment;

public class FragmentController implements FragmentManager.OnBackStackChangedListener {

    public static void initFragment(FragmentActivity activity, Fragment fragment, int container) {
        initFragment(activity, fragment, container, true);
    }

    /**
     * With tab set, the container view must exist in the activity's layout, because its id is
     * resolved through findViewById before the add.
     */
    public static void initFragment(FragmentActivity activity, Fragment fragment, int container, boolean tab) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (tab) {
            ft.add(activity.findViewById(container).getId(), fragment, null);
        } else {
            ft.add(container, fragment, null);
        }
        // commit only schedules the transaction; the container id is recorded on the fragment
        // right after, without waiting.
        ft.commit();

        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setContainerId(container);
        }
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int container){
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // replace removes every fragment currently in the container; show un-hides the new one if
        // it was hidden before.
        ft.replace(container, fragment);
        ft.show(fragment);
        ft.commit();

        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setContainerId(container);
        }
    }

    /**
     * Unlike initFragment, this does not record the container id on a BaseFragment.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, int container){
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(container, fragment);
        ft.show(fragment);
        ft.commit();
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment){
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    public static void removeFragment(FragmentActivity activity, int container){
        // Removes whichever fragment currently occupies the container, and does nothing when the
        // container is empty.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(container);
        if(f != null){
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commit();
        }
    }


    @Override
    public void onBackStackChanged() {

    }
}
