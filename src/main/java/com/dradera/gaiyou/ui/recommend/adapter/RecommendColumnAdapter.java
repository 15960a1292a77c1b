/*
 * Adapter that shows a list of RecommendItem entries in one of two row styles, picked by the
 * columnStyle string given at construction. Every row it creates uses the same style:
 * "double_column" gives RecommendDoubleColumnItem, and any other value, null included, gives
 * RecommendSingleColumnItem. Both inner handlers follow the same order. initViews binds the row's
 * data-binding object, setupViews attaches a click listener, and bindData logs an exposure event
 * and then fills the image and four text views. The trackSource string is passed into each handler
 * so that it travels with the tracking events.
 */
package com.dradera.gaiyou.ui.recommend.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;

import com.finance.lib.IBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.databinding.ItemLoanChanceLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendListLayoutBinding;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.List;

public class RecommendColumnAdapter extends BaseRvAdapter {

    /**
     * Compared with "double_column" on each createItem call; it is fixed for the adapter's
     * lifetime, so all rows share one style.
     */
    private String columnStyle;
    /**
     * Forwarded unchanged to every handler and used as the last argument of its exposure tracking
     * call.
     */
    public  String trackSource;


    public RecommendColumnAdapter(Activity context, List items, String columnStyle, String trackSource) {
        super(context, items);
        this.columnStyle = columnStyle;
        this.trackSource  = trackSource;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        // Constant-first equals, so a null columnStyle falls to the single-column branch instead
        // of throwing.
        if ("double_column".equals(columnStyle)) {
            return new RecommendDoubleColumnItem(trackSource);
        } else {
            return new RecommendSingleColumnItem(trackSource);
        }
    }

    @Override
    public Object getItemType(Object type) {
        return type;
    }

    /**
     * Row handler for the single-column layout; it differs from RecommendDoubleColumnItem only in
     * its layout and binding field names.
     */
    public static final class RecommendSingleColumnItem extends BaseItemHandler<RecommendBean.RecommendItem> {

        public RecommendSingleColumnItem(String trackSource){
            this.trackSource = trackSource;
        }

        public  String trackSource;

        /**
         * Set in initViews; bindData relies on it, so initViews must run before any bind.
         */
        private ItemRecommendListLayoutBinding listBinding;

        @Override
        public void setupViews() {
            // The listener reads the inherited data field when the tap happens, not when bindData
            // ran, so the url it opens follows whatever item the handler holds at that moment; the
            // cast requires the hosting context to implement IBaseActivity.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    ((IBaseActivity) context).openUrl(data.fieldUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        protected void initViews() {
            listBinding = DataBindingUtil.bind(getItemView());
        }

        @Override
        protected void bindData(RecommendBean.RecommendItem bean, int position) {
            // If any step throws, the steps after it are skipped for this row and nothing
            // propagates, so the row can be left partly filled.
            try {
                // Logs an exposure for the row using the item's list position as the index, the
                // fixed marketing category literal and this adapter's trackSource.
                SSTrackerUtil.trackViewEvent(getItemView(), bean.elementContent, "", bean.fieldUrl, String.valueOf(position), "null","交叉营销管理",trackSource);
                ImageLoader.loadImage(context, bean.fieldPicUrl, listBinding.ivImage);
                listBinding.tvBigTitle.setText(bean.fieldDesc);
                listBinding.tvTitleOne.setText(bean.fieldParamSt);
                listBinding.tvTitleTwo.setText(bean.fieldParamNd);
                listBinding.tvTitleThree.setText(bean.fieldParamRd);
            } catch (Exception e) {
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recommend_list_layout;
        }
    }

    /**
     * Row handler for the double-column grid layout; it has the same flow as
     * RecommendSingleColumnItem but binds item_loan_chance_layout.
     */
    static final class RecommendDoubleColumnItem extends BaseItemHandler<RecommendBean.RecommendItem> {

        public RecommendDoubleColumnItem(String trackSource){
            this.trackSource = trackSource;
        }

        /**
         * Filled in initViews from the row view; bindData relies on it being set first.
         */
        ItemLoanChanceLayoutBinding itemBinding;

        public  String trackSource;

        @Override
        public void setupViews() {
            getItemView().setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    ((IBaseActivity) context).openUrl(data.fieldUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        protected void initViews() {
            itemBinding = DataBindingUtil.bind(getItemView());
        }

        @Override
        protected void bindData(RecommendBean.RecommendItem bean, int position) {
            try {
                // The arguments match the single-column handler, so both styles report the same
                // event fields.
                SSTrackerUtil.trackViewEvent(getItemView(), bean.elementContent, "", bean.fieldUrl, String.valueOf(position), "null","交叉营销管理",trackSource);
                ImageLoader.loadImage(context, bean.fieldPicUrl, itemBinding.ivIcon);
                itemBinding.tvTitle.setText(bean.fieldDesc);
                itemBinding.tvOne.setText(bean.fieldParamSt);
                itemBinding.tvTwo.setText(bean.fieldParamNd);
                itemBinding.tvThree.setText(bean.fieldParamRd);
            } catch (Exception e) {
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_loan_chance_layout;
        }
    }
}
