/*
 * Runs the identity-check flow by stacking fragments into R.id.content: the card chooser, then the
 * detail form for the chosen card. The chosen card travels through this activity's own Intent
 * under "card", which CheckUserDetailFragment reads when it builds its views. Activity results are
 * passed on to that detail fragment, so scan results reach it.
 */
package com.dradera.gaiyou.ui.user;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.model.BankCardBean;

/**
 * @Description: 身份验证
 */
public class CheckUserActivity extends BaseDataBindingActivity implements ICommonFragmentListener {

    private CheckUserDetailFragment detailFragment;
    private final String detailFragmentTag = "CheckUserDetailFragment";
    private CheckUserChooseCardFragment chooseCardFragment;
    private final String bankCardListFragmentTag = "CheckUserChooseCardFragment";

    @Override
    protected void initActivityViews() {
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_checkuser;
    }

    public void showDetailFragment(BankCardBean card) {
        detailFragment = new CheckUserDetailFragment();
        // Stored on the activity Intent rather than in fragment arguments; the detail fragment
        // reads it back with getSerializableExtra("card").
        getIntent().putExtra("card", card);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).add(R.id.content, detailFragment, detailFragmentTag).addToBackStack(detailFragmentTag).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is null if the detail fragment was never added through showDetailFragment on
        // this instance, so the fragment is looked up by its tag instead.
        if (detailFragment == null) {
            detailFragment = (CheckUserDetailFragment) getSupportFragmentManager().findFragmentByTag(detailFragmentTag);
        }
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showChooseCardFragment(Fragment fragment) {
        // The fragment argument is ignored and a new chooser is always created; with add plus
        // addToBackStack, Back pops it off and shows the view beneath.
        chooseCardFragment = new CheckUserChooseCardFragment();
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).add(R.id.content, chooseCardFragment, bankCardListFragmentTag).addToBackStack(bankCardListFragmentTag).commit();
    }
}
