/*
 * Lists the banks that support one card type as a column of rows, each with an icon and a name.
 * newInstance stores the card type and business type as arguments. initViews binds the layout and
 * calls loadSupportBanks only when arguments exist. The loading layout covers the request, and the
 * success handler parses the JSON reply and appends one row per bank to llBankContainer.
 */
package com.dradera.gaiyou.ui.bankcard;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.GsonUtils;
import com.finance.lib.widget.BaseLoadingLayout;
import com.google.gson.JsonObject;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.databinding.FragmentLoanSupportBankBinding;
import com.dradera.gaiyou.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SupportBankFragment extends BaseFragment {

    public static BaseFragment newInstance(String bankCardType,String businessType) {
        SupportBankFragment fragment = new SupportBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_card_type", bankCardType);
        bundle.putString("key_business_type", businessType);
        fragment.setArguments(bundle);
        return fragment;
    }


    FragmentLoanSupportBankBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_support_bank;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);



        // Without arguments no request is made and the loading layout is left unchanged.
        if (getArguments() != null) {
            loadSupportBanks(getArguments().getString("key_card_type"),getArguments().getString("key_business_type"));
        }
    }

    /**
     * 获取支持的银行卡
     */
    private void loadSupportBanks(String type,String businessType) {
        // bankCardType is always sent. A "business_checkout" business type also adds businessType
        // "SDM" and calls the checkout endpoint. Any other value, including null, uses the general
        // endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardType",type);
        Call<String> call;
        if(TextUtils.equals("business_checkout",businessType)){
            params.put("businessType","SDM");
            call = ApiHelper.getService().getCheckoutSupportBanks(params);
        }else{
            call = ApiHelper.getService().getSupportBanks(params);
        }
        new ApiHelper(new BaseApiHelper.Builder().setLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout}))
                .execute(new BusinessHandler<String>() {
            @Override
            public void onSuccess(String businessTag, String bean) {
                renderBankCards(businessTag,bean);
            }

            // Switches to the content state before parsing, so a reply without bankCardList leaves
            // the container empty. Each entry is read as a map, with bankCode for the icon and
            // bankName for the label.
            private void renderBankCards(String businessTag,String json) {
                JsonObject rootJson = GsonUtils.parseJsonObject(json);
                binding.loadingLayout.showContent();

                if(rootJson.has("bankCardList")){
                    ArrayList<Map> bankCards = (ArrayList<Map>) GsonUtils.fromJson(rootJson.getAsJsonArray("bankCardList").toString());
                    for(Map bank : bankCards){
                        // Each row is a vertical layout with 15dp left padding that holds the
                        // label and a 1px divider spanning the full width.
                        LinearLayout rootLayout = new LinearLayout(appCompatActivity);
                        rootLayout.setOrientation(LinearLayout.VERTICAL);
                        rootLayout.setPadding(DeviceUtil.dpToPx(15),0,0,0);

                        TextView bankCard = new TextView(appCompatActivity);
                        bankCard.setCompoundDrawablePadding(DeviceUtil.dpToPx(10));

                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BankImgManager.getInstance().getIcon2((String)bank.get("bankCode")));
                        // The bitmap's minimum size is passed to dpToPx as a dp value, so a bitmap
                        // 40 pixels wide gets bounds dpToPx(40) wide. setCompoundDrawables draws a
                        // drawable only once its bounds are set.
                        bitmapDrawable.setBounds(0,0,DeviceUtil.dpToPx(bitmapDrawable.getMinimumWidth()),DeviceUtil.dpToPx(bitmapDrawable.getMinimumHeight()));
                        bankCard.setCompoundDrawables(bitmapDrawable,null,null,null);

                        bankCard.setGravity(Gravity.CENTER_VERTICAL);
                        bankCard.setTextSize(15);
                        bankCard.setText(((String) bank.get("bankName")).toString());
                        bankCard.setHeight(DeviceUtil.dpToPx(50));

                        View line = new View(appCompatActivity);
                        line.setBackgroundResource(R.color.line_color);
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));


                        rootLayout.addView(bankCard);
                        rootLayout.addView(line);
                        binding.llBankContainer.addView(rootLayout);
                    }
                }

            }

            @Override
            public void onFail(HttpResult result) {
                // On failure only the server message is toasted, and no rows are added.
                showToast(result.getMessage());
            }
        }, call);
    }

}
