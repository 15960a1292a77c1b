/*
 * Shows the outcome of a completed scan payment using the SFPayOrderBean found in the activity
 * intent under "order": the paid amount, the merchant and, when the order amount is above the paid
 * amount, the original amount and the discount. A details link opens a dialog with the pay number,
 * time and payment method. A NearbyDiscountFragment limited to three items is embedded below, and
 * its label and container show only when it reports data.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.FragmentController;
import com.dradera.gaiyou.databinding.FragmentSfpaySuccessBinding;
import com.dradera.gaiyou.model.SFPayOrderBean;
import com.dradera.gaiyou.ui.recommend.NearbyDiscountFragment;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SFSuccessFragment extends BaseFragment {
    private FragmentSfpaySuccessBinding binding;
    private SFPayOrderBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sfpay_success;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        // Any failure while reading the extra leaves orderBean null and ends in the
        // toast-and-finish branch below.
        try {
            orderBean = (SFPayOrderBean) getActivity().getIntent().getSerializableExtra("order");
        } catch (Throwable e) {
        }
        if (orderBean == null) {
            showToast("获取订单出错");
            finishActivity();
            return;
        }
        String payStr = FinanceUtils.formatBigDecimalScale(orderBean.payAmount, 2) + "元";
        binding.tvMoney.setText(payStr);
        binding.tvName.setText(orderBean.merchantName);
        // Both values are rounded half-up to two places before subtracting. For example, an order
        // of 100.00 paid with 88.50 gives 11.50, shown as "¥100.00" and "¥11.50". A zero or
        // negative difference hides both rows.
        BigDecimal payMoney = orderBean.payAmount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal consumeMoney = orderBean.orderAmount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal discountMoney = consumeMoney.subtract(payMoney);
        if (discountMoney.doubleValue() > 0.001f) {
            binding.contConsume.setVisibility(View.VISIBLE);
            binding.contDiscount.setVisibility(View.VISIBLE);
            String consume = "¥" + consumeMoney.toString();
            String discount = "¥" + discountMoney.toString();
            binding.tvConsumeMoney.setText(consume);
            binding.tvDiscountMoney.setText(discount);
        } else {
            binding.contConsume.setVisibility(View.GONE);
            binding.contDiscount.setVisibility(View.GONE);
        }
        SSTrackerUtil.trackViewSimple(binding.btnSubmit, "完成按钮");
        SSTrackerUtil.trackViewSimple(binding.tvDetail, "订单详情");
        binding.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderDetailDialog();
            }
        });
        // Finishing returns to whatever screen is below, while the back icon navigates to
        // SFPayMainActivity instead.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        binding.ivBackSf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SFPayMainActivity.class);
            }
        });
        NearbyDiscountFragment nearbyCoupFragment = new NearbyDiscountFragment();
        nearbyCoupFragment.setPageSize(3);
        nearbyCoupFragment.setListener(new NearbyDiscountFragment.INearbyDataListener() {
            @Override
            public void onDataLoaded(boolean haveData) {
                binding.tvNearbyLabel.setVisibility(haveData ? View.VISIBLE : View.GONE);
                binding.flNearbyCoup.setVisibility(haveData ? View.VISIBLE : View.GONE);
            }
        });
        // The nearby list is placed into fl_nearby_coup through the host activity's fragment
        // controller.
        FragmentController.replaceFragment(appCompatActivity, nearbyCoupFragment, R.id.fl_nearby_coup);
    }

    /**
     * With a card, the text is built as bank name, then a type label chosen by bankCardType "1"
     * versus any other value, then the last four digits of cardNo, so a number ending 6789 shows
     * "(6789)". Without a card, payTypeDesc is shown.
     */
    private void showOrderDetailDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sf_order_detail, null);
        TextView tvOrder = contentView.findViewById(R.id.tv_order);
        tvOrder.setText(orderBean.payNo);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        tvTime.setText(orderBean.orderDate);

        if (orderBean.bankCardDto != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(orderBean.bankCardDto.bankName);
            builder.append(" ");
            if ("1".equals(orderBean.bankCardDto.bankCardType)) {
                builder.append("借记卡");
            } else {
                builder.append("行用卡");
            }
            builder.append("(");
            String lastFour = orderBean.bankCardDto.cardNo.substring(orderBean.bankCardDto.cardNo.length() - 4);
            builder.append(lastFour).append(")");
            TextView tvPayType = contentView.findViewById(R.id.tv_pay_type);
            tvPayType.setText(builder.toString());
        } else {
            TextView tvPayType = contentView.findViewById(R.id.tv_pay_type);
            tvPayType.setText(orderBean.payTypeDesc);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(contentView);
        // A null listener makes the close button simply dismiss the dialog.
        dialogBuilder.setNegativeButton("关闭", null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.show();
    }
}
