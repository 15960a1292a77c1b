/*
 * Shows a "try again later" screen for a loan application; start puts lockTime and lockUnit into
 * the intent, and initView reads them back.
 */
package com.dradera.gaiyou.ui.index;

import android.content.Intent;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityMoreLoanChanceLayoutBinding;

public class MoreLoanChanceActivity extends BaseDataBindingActivity {
    private ActivityMoreLoanChanceLayoutBinding binding;
    private int lockTime = 0;
    private String lockUnit;

    public static void start(BaseActivity activity,int lockTime, String lockUnit){
        Intent intent = new Intent(activity, MoreLoanChanceActivity.class);
        intent.putExtra("lockTime",lockTime);
        intent.putExtra("lockUnit",lockUnit);
        // openIntent is a base-activity helper; the extras must use the same keys that initView
        // reads.
        activity.openIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_loan_chance_layout;
    }

    @Override
    protected void initView() {
        binding = (ActivityMoreLoanChanceLayoutBinding) dataBinding;
        Intent intent = getIntent();
        lockTime = intent.getIntExtra("lockTime",0);
        lockUnit = intent.getStringExtra("lockUnit");
        // The subtitle is set only for a positive lockTime; for example 3 with unit "小时" shows
        // "请在3小时后再次申请", while 0 keeps the layout's text.
        if (lockTime > 0){
            binding.tvSubTitle.setText("请在"+lockTime+lockUnit+"后再次申请");
        }
    }
}
