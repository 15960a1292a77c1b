/*
 * Shows a pay order together with a barcode of its voucher number and the same number split into
 * spaced groups. setPayOrder must be called before initViews, which binds the order and passes its
 * voucher number to showVoucher.
 */
package com.dradera.gaiyou.ui.trading;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentSfOrderSucCloseLayoutBinding;
import com.dradera.gaiyou.model.TransBean;
import com.dradera.gaiyou.qrcode.EncodingHandler;
import com.dradera.gaiyou.utils.DeviceUtil;

public class SFPayOrderSucCloseFragment extends BaseFragment {
    FragmentSfOrderSucCloseLayoutBinding binding;
    private TransBean.PayOrder payOrder;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        binding.setPayOrder(payOrder);
        showVoucher(payOrder.voucherNum);
    }

    private void showVoucher(String voucherNum) {
        // A null or empty voucher leaves both the barcode image and the number text as the layout
        // set them.
        if (!TextUtils.isEmpty(voucherNum)) {
            // Converting from dp gives the barcode the same physical size on any screen density.
            int w = DeviceUtil.dpToPx(300);
            int h = DeviceUtil.dpToPx(90);
            // Any exception from encoding is caught and ignored, and the formatted text below is
            // still set.
            try {
                Bitmap bitmap = EncodingHandler.createBarcode(voucherNum, w, h);
                if (bitmap != null) {
                    binding.imgOneDim.setImageBitmap(bitmap);
                }
            } catch (Exception e) {

            }
            binding.tvBarNum.setText(formatVoucherNum(voucherNum));
        }
    }

    // Each complete block of four characters is prefixed with three spaces; a shorter rest is appended as is.
    private String formatVoucherNum(String voucherNum) {
        StringBuilder strings = new StringBuilder();
        int k = 0;
        StringBuilder temp = new StringBuilder();
        // For "1234567890", the loop emits "   1234" and then "   5678", and the remainder "90"
        // follows with no separator, giving "   1234   567890".
        for (int i = 0, size = voucherNum.length(); i < size; i++) {
            temp.append(voucherNum.charAt(i));
            k++;
            if (k == 4) {
                strings.append("   ");
                strings.append(temp.toString());
                k = 0;
                temp = new StringBuilder();
            }
        }
        if (temp.length() > 0) {
            strings.append(temp.toString());
        }
        return strings.toString();
    }

    public void setPayOrder(TransBean.PayOrder payOrder) {
        this.payOrder = payOrder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sf_order_suc_close_layout;
    }
}
