/*
 * Shows the detail of one expense record passed from TradeFragment. initContentViews reads the
 * MarketAcctFlow.Record parcelable under TradeFragment.detailRecordArg and writes each field into
 * a row of the binding; with no record the rows are left untouched.
 */
package com.dradera.gaiyou.ui.withdraw;

import android.text.TextUtils;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityTradeOutDetailBinding;
import com.dradera.gaiyou.model.MarketAcctFlow;

import java.math.RoundingMode;

public class TradeOutDetailActivity extends BaseToolBarActivity {
    ActivityTradeOutDetailBinding detailBinding;

    @Override
    protected void initContentViews() {
        detailBinding = (ActivityTradeOutDetailBinding) this.binding;
        MarketAcctFlow.Record flow = getIntent().getParcelableExtra(TradeFragment.detailRecordArg);
        if (null == flow) {
            return;
        }
        // flowAmt must be non-null; amounts with more than two decimals are rounded half up.
        detailBinding.flowAmt.setRightSingleText("¥".concat(flow.flowAmt.setScale(2, RoundingMode.HALF_UP).toString()));
        detailBinding.flowBizType.setRightSingleText(flow.flowBizType);
        detailBinding.flowNo.setRightSingleText(flow.flowNo);
        // An empty or null trade time or card info displays as an empty string.
        detailBinding.tradeClosedTime.setRightSingleText(TextUtils.isEmpty(flow.tradeTime)?"":flow.tradeTime);
        // concat requires handlingChargeAmt and actualReceiveAmt to be non-null; "¥" is prefixed
        // to them as they are, with no rounding.
        detailBinding.handlingChargeAmt.setRightSingleText("¥".concat(flow.handlingChargeAmt));
        detailBinding.actualReceiveAmt.setRightSingleText("¥".concat(flow.actualReceiveAmt));
        detailBinding.chargeCardInfo.setRightSingleText(TextUtils.isEmpty(flow.chargeCardInfo)?"":flow.chargeCardInfo);
        // Status "110" shows 成功 (success), "130" shows 失败 (failure), and any other value shows 处理中
        // (processing), the same mapping the list rows use.
        if ("110".equals(flow.tradeStatus)) {
            detailBinding.tradeStatus.setRightSingleText("成功");
        } else if ("130".equals(flow.tradeStatus)) {
            detailBinding.tradeStatus.setRightSingleText("失败");
        } else {
            detailBinding.tradeStatus.setRightSingleText("处理中");
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_trade_out_detail;
    }

    @Override
    protected String getTitleText() {
        return "支出详情";
    }
}
