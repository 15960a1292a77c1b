/*
 * Shows one finance product fetched by code and starts the buy flow from it. loadProduct requests
 * the detail, binds the product to the layout and calls fillDetail, which rebuilds the intro bars,
 * insurance image and remark lines. The same load runs again whenever a CommonEvent of type 17
 * arrives, which FinanceEnsureActivity posts after a buy reply. Tapping buy, when the product is
 * not finished, passes a finance access check and a risk evaluation query. The result either opens
 * a web evaluation, shows a risk dialog, or goes straight to FinanceEnsureActivity. Its result
 * code 0x2760 brings the web evaluation back into the same dialog.
 */
package com.dradera.gaiyou.ui.finance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.BusinessBean;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityFinanceProductDetailLayoutBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.widget.ZAItemIntroBar;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FinanceProductDetailActivity extends BaseDataBindingActivity implements View.OnClickListener {
    ActivityFinanceProductDetailLayoutBinding binding;
    FinancePrdBean.ProductBean product;
    /**
     * Starts at -1, which no offset can produce, so the first offset change always sets the
     * content alpha.
     */
    private double lastAlpha = -1;
    /**
     * Intro bars and remark lines added by fillDetail, removed again before the next fill.
     */
    private final List<View> addedDetailViews = new ArrayList<>();

    /**
     * The code is passed under "key_extra_product_code", which loadProduct reads each time it
     * runs.
     */
    public static void start(BaseActivity activity, String productCode) {
        Intent intent = new Intent(activity, FinanceProductDetailActivity.class);
        intent.putExtra("key_extra_product_code", productCode);
        activity.openActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_product_detail_layout;
    }

    @Override
    protected void initView() {
        binding = (ActivityFinanceProductDetailLayoutBinding) dataBinding;
        // Listeners are set before the first load. The buy listener reads the product field, which
        // stays null until a reply sets it.
        initListeners();
        loadProduct();

        EventBus.getDefault().register(this);
    }

    /**
     * This runs on first open and again on every type 17 event. The loading layout shows progress
     * while the request is in flight.
     */
    private void loadProduct() {
        String productCode = getIntent().getStringExtra("key_extra_product_code");
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder()
                .addLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout}));

        helper.execute(new BusinessHandler<FinancePrdBean>() {
                           @Override
                           public void onSuccess(String businessCode, FinancePrdBean data) {
                               handleProductLoaded(businessCode, data);
                           }

                           @Override
                           public void onFail(HttpResult httpResult) {

                           }

                           public void handleProductLoaded(String businessCode, FinancePrdBean data) {
                               // The field is replaced even with null. In that case the buy button
                               // is not enabled and the loading layout shows the empty message.
                               product = data.financeProduct;
                               if (product != null) {
                                   binding.setProductBean(data.financeProduct);
                                   FinanceProductDetailActivity.this.setPageTitle(product.productName);
                                   binding.tvBuy.setEnabled(true);
                                   fillDetail();
                               } else {
                                   binding.loadingLayout.showEmpty("暂无产品信息");
                               }
                           }
                       }
                , ApiHelper.getFinanceHelper().getProductDetail(productCode, "NYDDLC"));

    }

    /**
     * Because loadProduct can run more than once, the views added by the last fill are removed
     * first so the intro bars and remarks are not doubled. Each added view is passed to both
     * containers so it leaves whichever one holds it.
     */
    private void fillDetail() {
        binding.progressSurplus.setProgress(BigDecimalUtil.toInt(product.salePercent, 0));
        for (View added : addedDetailViews) {
            binding.llIntroItem.removeView(added);
            binding.llRemarks.removeView(added);
        }
        addedDetailViews.clear();
        // One clickable bar is added per otherDesc entry. The arrow shows only when the entry has
        // a link, and desc, when present, fills the right-hand text.
        if (product.otherDesc != null) {
            for (final BusinessBean item : product.otherDesc) {
                ZAItemIntroBar itemIntroBar = new ZAItemIntroBar(this);
                itemIntroBar.setLayoutParamsH(DeviceUtil.dpToPx(50.0F));
                itemIntroBar.setIntroTitle(item.title);
                itemIntroBar.setShowBottomLine2(true);
                itemIntroBar.setShowArrow(true);
                itemIntroBar.setTitleAppearance(R.style.TextMedium);
                itemIntroBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        openUrl(item.linkUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (TextUtils.isEmpty(item.linkUrl)) {
                    itemIntroBar.setShowArrow(false);
                } else {
                    itemIntroBar.setShowArrow(true);
                }
                if (!TextUtils.isEmpty(item.desc)) {
                    itemIntroBar.setRightSingleText(item.desc);
                }
                binding.llIntroItem.addView(itemIntroBar);
                addedDetailViews.add(itemIntroBar);
            }
        }
        // A finished product only changes the button's look and text. The tap itself is blocked in
        // onClick by the same isFinish check.
        if (product.isFinish()) {
            binding.tvBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.base_btn_disable_gray_d3));
            binding.tvBuy.setTextColor(ContextCompat.getColor(this, R.color.base_white));
            binding.tvBuy.setText("抢完了");
        }
        if (product.insurances != null && !product.insurances.isEmpty()) {
            binding.ivInsurance.setVisibility(View.VISIBLE);
            // Only the first insurance entry is shown, and tapping it opens that entry's link.
            final BusinessBean bean = product.insurances.get(0);
            final ViewGroup.LayoutParams lp = binding.ivInsurance.getLayoutParams();
            BaseControllerListener listener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                    ImageInfo info = (ImageInfo) imageInfo;
                    if (info == null) {
                        return;
                    }
                    int height = info.getHeight();
                    int width = info.getWidth();
                    int screenRealWidth = DeviceUtil.getScreenWidth();
                    lp.width = screenRealWidth;
                    // The image is stretched to screen width with its aspect ratio kept. A 750x300
                    // image on a 1080 px wide screen gets a height of 300*1080/750 = 432.
                    lp.height = (int) ((float) (height * screenRealWidth) / (float) width);
                    binding.ivInsurance.setLayoutParams(lp);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    throwable.printStackTrace();
                }
            };
            ImageLoader.loadImage(bean.imgUrl, binding.ivInsurance, listener);
            binding.ivInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(bean.linkUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            binding.ivInsurance.setVisibility(View.GONE);
        }
        // Each remark becomes a TextView with a 5 dp dot drawable on its left. Each one is
        // recorded in addedDetailViews so the next fill can remove it.
        if (product.remarks != null && !product.remarks.isEmpty()) {
            binding.llRemarks.setVisibility(View.VISIBLE);
            for (String bean : product.remarks) {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.LEFT);
                tv.setCompoundDrawablePadding(DeviceUtil.dpToPx(5.0F));
                Drawable drawable = getResources().getDrawable(R.drawable.shape_909090_bg_dot);
                drawable.setBounds(0, 0, DeviceUtil.dpToPx(5.0F), DeviceUtil.dpToPx(5.0F));
                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setTextAppearance(this, R.style.Text14_Gray65);
                tv.setText(bean);
                binding.llRemarks.addView(tv);
                addedDetailViews.add(tv);
            }
        } else {
            binding.llRemarks.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Type 17 is posted by FinanceEnsureActivity after a buy reply, so the detail here, such
        // as the sale progress, reloads after each purchase attempt.
        if (event.getType() == 17) {
            loadProduct();
        }
    }

    private void initListeners() {
        binding.barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i runs from 0 down to minus the total scroll range, so alpha falls
                // from 1 to 0. With a range of 300 and i = -150, alpha is 0.5.
                double alpha = 1.0f - (float) -i / appBarLayout.getTotalScrollRange();
                if (lastAlpha == alpha) {
                    return;
                }
                lastAlpha = alpha;
                binding.llContent.setAlpha((float) alpha);
            }
        });
        binding.llCal.setOnClickListener(this);
        binding.tvBuy.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_cal) {
            FinanceCalculateActivity.start(this, product);
        } else if (id == R.id.tv_buy) {
            // The calculator entry above and this check both use product as it is, so they rely on
            // a product having loaded.
            if (product.isFinish()) {
                showToast("已经抢完了");
            } else {
                // The risk evaluation is only queried after checkFinanceAccess reports success
                // through its callback.
                CreditUtil.getInstance().checkFinanceAccess(this, new CreditCallBack() {
                    @Override
                    public void onSuccess() {
                        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder()
                                .setLoadingProgress(new LoadingProgress(FinanceProductDetailActivity.this, "风险测评..."))
                        );

                        helper.execute(new BusinessHandler<String>() {
                                           @Override
                                           public void onSuccess(String businessCode, String data) {
                                               handleRiskEval(businessCode, data);
                                           }

                                           public void handleRiskEval(String businessCode, String data) {
                                               try {
                                                   JSONObject obj = new JSONObject(data);
                                                   String evalStatus = obj.optString("evalStatus");
                                                   String riskOver = obj.optString("riskOver");
                                                   String evalUrl = obj.optString("evalUrl");
                                                   // A DONE evaluation with riskOver "Y" asks for
                                                   // confirmation in the risk dialog, and any other
                                                   // DONE result opens the purchase page directly. When
                                                   // the evaluation is not DONE, the evalUrl page is
                                                   // opened for the user to take it.
                                                   if ("DONE".equals(evalStatus)) {
                                                       if ("Y".equals(riskOver)) {
                                                           showRiskDialog(riskOver);
                                                       } else {
                                                           FinanceEnsureActivity.start(FinanceProductDetailActivity.this, product);
                                                       }
                                                   } else {
                                                       // With no evaluation URL nothing happens. A reply
                                                       // that is not valid JSON also ends here without any
                                                       // message.
                                                       if (TextUtils.isEmpty(evalUrl)) {
                                                           return;
                                                       }
                                                       Intent intent = new Intent(FinanceProductDetailActivity.this, WebActivity.class);
                                                       intent.putExtra("url", evalUrl);
                                                       // The web page's "result" extra comes back through
                                                       // onActivityResult under this same request code.
                                                       FinanceProductDetailActivity.this.startActivityForResult(intent, 0x2760);
                                                   }
                                               } catch (Exception e) {

                                               }
                                           }

                                           @Override
                                           public void onFail(HttpResult httpResult) {
                                               showToast(httpResult.getMessage());
                                           }
                                       }
                                , ApiHelper.getInvestApi().queryRiskEvaluation(product.productCode));
                    }
                });
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the evaluation request opens the dialog, using the page's "result"
        // value as the riskOver flag.
        if (resultCode == RESULT_OK && requestCode == 0x2760) {
            showRiskDialog(data.getStringExtra("result"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only "Y" is treated as too risky; any other value, including null, shows the in-range
     * message. Either way the dialog cannot be dismissed by back or outside taps.
     */
    private void showRiskDialog(String riskOver) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("风险评测结果");
        if ("Y".equals(riskOver)) {
            builder.setMessage("本次投资计划风险高于您的风险预期，请谨慎考虑");
            // The give-up button only records the click. The dialog closes and the user stays on
            // the detail page.
            builder.setNegativeButton("放弃购买", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialogInterface, int i) {
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
        } else {
            builder.setMessage("本次投资计划的风险在您的风险接受范围内");
        }
        builder.setCancelable(false);
        // Continue opens the purchase page in both cases, including after the over-risk warning.
        builder.setPositiveButton("继续购买", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                FinanceEnsureActivity.start(FinanceProductDetailActivity.this, product);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.create().show();
    }
}
