/*
 * Shows the outcome of a product purchase from the "result" string extra, choosing the icon, the
 * texts and which buttons are visible. A SUCCESS result shows the contButtons group and hides
 * btnMainBig; WAIT and any other value do the reverse. The buttons and onNavigateBack all clear
 * the task and restart at MainActivity, and the my-finance button also puts MyFinanceActivity on
 * top of it.
 */
package com.dradera.gaiyou.ui.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityFinanceResultBinding;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.index.MainActivity;

public class FinanceResultActivity extends BaseToolBarActivity {
    private ActivityFinanceResultBinding resultBinding;

    @Override
    protected void initContentViews() {
        // The base class supplies a generic binding; it is cast to this layout's generated type so
        // the views below can be reached.
        resultBinding = (ActivityFinanceResultBinding) binding;
        String result=getIntent().getStringExtra("result");
        // A null or empty extra returns here, before this method attaches any click listener.
        if(TextUtils.isEmpty(result)){
            showToast("无法获取结果");
            return;
        }
        // result is non-null past the check above; any value that is neither SUCCESS nor WAIT,
        // unknown ones included, takes the failure branch.
        if(result.equals(FinancePrdBean.BuyResultBean.BuyState.SUCCESS)){
            resultBinding.imgIcon.setImageResource(R.drawable.icon_finance_buy_success);
            resultBinding.tvTitle.setText("恭喜,投资成功");
            resultBinding.tvDesc.setText("您可以在\"我的赚点\"查看详情哦");

            resultBinding.contButtons.setVisibility(View.VISIBLE);
            resultBinding.btnMainBig.setVisibility(View.GONE);
        }else if(result.equals(FinancePrdBean.BuyResultBean.BuyState.WAIT)){
            resultBinding.imgIcon.setImageResource(R.drawable.icon_finance_buy_waiting);
            resultBinding.tvTitle.setText("别着急,投资正在处理中");
            resultBinding.tvDesc.setText("请稍后在\"我的赚点\"查看投资结果");

            resultBinding.contButtons.setVisibility(View.GONE);
            resultBinding.btnMainBig.setVisibility(View.VISIBLE);
        }else{
            resultBinding.imgIcon.setImageResource(R.drawable.icon_finance_buy_fail);
            resultBinding.tvTitle.setText("抱歉，购买不成功");
            resultBinding.tvDesc.setText("请稍后在\"我的赚点\"查看投资结果");

            resultBinding.contButtons.setVisibility(View.GONE);
            resultBinding.btnMainBig.setVisibility(View.VISIBLE);
        }

        resultBinding.btnMainBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMain();
            }
        });
        resultBinding.btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMain();
            }
        });
        resultBinding.btnMyFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyFinance();
            }
        });
    }

    private void returnToMain(){
        Intent intent=new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so
        // MainActivity becomes its root and the purchase screens cannot be reached with back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent(intent);
    }
    private void openMyFinance(){
        Intent main=new Intent(this, MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent myFinance=new Intent(this,MyFinanceActivity.class);
        // startActivities shows the last intent on top, so MyFinanceActivity appears with
        // MainActivity beneath it and going back lands on MainActivity; the flags on the first
        // intent clear the old task.
        startActivities(new Intent[]{main,myFinance});
    }
    @Override
    protected void onNavigateBack() {
        // Going back leaves through MainActivity instead of returning to the purchase flow.
        returnToMain();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finance_result;
    }

    @Override
    protected String getTitleText() {
        return "投资结果";
    }
}
