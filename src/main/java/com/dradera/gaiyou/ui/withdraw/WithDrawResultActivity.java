/*
 * Shows the outcome of a withdrawal request whose server response arrives as a JSON string in the
 * launching intent. launch packs the raw string, and initContentViews wires the three buttons
 * before calling showResult to parse it. A status of "1" fills the success layout with card,
 * amounts and dates; any other status, or any parse error, goes through showFailure. Clicks either
 * open the main screen or step back to the previous screen.
 */
package com.dradera.gaiyou.ui.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityWithDrawResultLayoutBinding;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import org.json.JSONObject;

public class WithDrawResultActivity extends BaseToolBarActivity implements View.OnClickListener {

    ActivityWithDrawResultLayoutBinding resultBinding;

    /**
     * The string is stored unparsed, so bad content only shows up later as the generic error in
     * showResult.
     */
    public static void launch(BaseActivity activity, String result) {
        Intent intent = new Intent(activity, WithDrawResultActivity.class);
        intent.putExtra("key_extra_with_draw_result", result);
        activity.launchIntent(intent);
    }

    @Override
    protected void initContentViews() {
        resultBinding = (ActivityWithDrawResultLayoutBinding) binding;
        // Listeners are attached before showResult so the buttons work whichever layout ends up
        // visible.
        resultBinding.tvTryAgain.setOnClickListener(this);
        resultBinding.tvBackIndex.setOnClickListener(this);
        resultBinding.tvRight.setOnClickListener(this);
        showResult();
    }

    private void showResult() {
        String result = getIntent().getStringExtra("key_extra_with_draw_result");
        try {
            // A null extra or malformed JSON throws here and lands in the catch below with the
            // generic system-error text.
            JSONObject json = new JSONObject(result);

            // optString returns an empty string for a missing key, so an absent status also counts
            // as failure; only the exact value "1" is success.
            String applyStatus = json.optString("withdrawApplyStatus");
            if (TextUtils.isEmpty(applyStatus) || !applyStatus.equals("1")) {
                showFailure(json.optString("withdrawApplyMsg"));
                return;
            }

            resultBinding.viewTip.setBackgroundResource(R.drawable.ic_coin_happy);
            // The success path sets the same views that showFailure sets, but to opposite
            // visibility, so either path leaves a consistent screen.
            resultBinding.llApplyFail.setVisibility(View.GONE);
            resultBinding.rlWithDrawProgress.setVisibility(View.VISIBLE);
            resultBinding.tvTipStatus.setText("提现申请已提交");

            resultBinding.tvTipMessage.setVisibility(View.GONE);
            resultBinding.tvBackIndex.setVisibility(View.VISIBLE);
            resultBinding.tvWithDrawCard.setText(json.optString("withdrawCardInfo"));
            // Amounts are shown as sent with only a yuan prefix; a missing key yields just "¥".
            resultBinding.tvWithDrawAmount.setText("¥"+json.optString("withdrawAmt"));
            resultBinding.handlingChargeAmt.setText("¥"+json.optString("handlingChargeAmt"));
            resultBinding.actualReceiveAmt.setText("¥"+json.optString("actualReceiveAmt"));
            // Each date is reformatted to month-day form, then a line break and a status label are
            // appended.
            resultBinding.tvBeginTime.setText(DateUtil.formatDate(json.optString("withdrawDate"),
                    DateStyle.MM_DD_CN).concat("\n提现处理中"));
            resultBinding.tvEndTime.setText(DateUtil.formatDate(json.optString("expectedClosedDate"),
                    DateStyle.MM_DD_CN).concat("\n预计到账"));


        } catch (Exception e) {
            showFailure("系统错误，请稍后再试");

        }

    }

    private void showFailure(String errorMessage) {

        resultBinding.viewTip.setBackgroundResource(R.drawable.ic_fail_tip);
        resultBinding.tvTipStatus.setText("抱歉，提现申请失败");
        resultBinding.llApplyFail.setVisibility(View.VISIBLE);
        resultBinding.rlWithDrawProgress.setVisibility(View.GONE);
        resultBinding.tvTipMessage.setText(errorMessage);
        resultBinding.tvBackIndex.setVisibility(View.GONE);

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both the back-to-index button and the toolbar right button open MainActivity; try-again
        // only leaves this screen.
        switch (v.getId()) {
            case R.id.tv_back_index:

                launchActivity(MainActivity.class);
                break;
            case R.id.tv_right:
                launchActivity(MainActivity.class);
                break;
            case R.id.tv_try_again:
                goBack();
                break;
        }
        // Runs for every click after the switch so analytics records each tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override

    protected int getContentLayoutId() {
        return R.layout.activity_with_draw_result_layout;
    }

    @Override
    protected String getTitleText() {
        return "提现结果";
    }
}
