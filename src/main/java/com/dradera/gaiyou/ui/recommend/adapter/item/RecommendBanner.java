/*
 * Row handler for one recommend section. It sets the section title and an optional "more" link,
 * then fills its own nested RecyclerView with a RecommendItemAdapter built from the section's
 * levelComponentList. initViews creates the binding and prepares the nested list once, and
 * bindData rebuilds the nested adapter on every bind. The section's modelName is passed down as
 * the trackSource for every handler in that nested list.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemRecommendLayoutBinding;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.recommend.adapter.RecommendItemAdapter;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class RecommendBanner extends BaseItemHandler<RecommendBean.RecommendDataList> {
    /**
     * Assigned in initViews; bindData depends on it existing.
     */
    ItemRecommendLayoutBinding binding;

    @Override
    public void setupViews() {
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
        // The nested list is set up once per row view here, so each bind only has to swap the
        // adapter.
        RVUtils.initRecyclerView(binding.recommendRvList);
    }

    @Override
    protected void bindData(final RecommendBean.RecommendDataList item, int position) {
        try {

            // Logs the "more" link's exposure with the section name, link url and row position.
            SSTrackerUtil.trackViewClick(binding.tvMore, item.modelName, item.linkUrl, String.valueOf(position));
            binding.tvTitle.setText(item.modelName);
            // INVISIBLE rather than GONE keeps the link's space in the title row even when it has
            // no text.
            binding.tvMore.setVisibility(TextUtils.isEmpty(item.rightModelName) ? View.INVISIBLE : View.VISIBLE);
            binding.tvMore.setText(item.rightModelName);
            binding.tvMore.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The tap uses rightModelLink, while the exposure above logs linkUrl.
                    UriJumpUtls.jumpTo(context, item.rightModelLink);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Hides the whole title row when there is no section name.
            if (TextUtils.isEmpty(item.modelName)) {
                binding.llTitle.setVisibility(View.GONE);
            } else {
                binding.llTitle.setVisibility(View.VISIBLE);
            }

            // A new RecommendItemAdapter on each bind, with the section name as its trackSource,
            // so the child rows' events carry the section they belong to.
            binding.recommendRvList.setAdapter(new RecommendItemAdapter((Activity) context, item.levelComponentList,item.modelName));
            String longitude = (String) BasePreferenceUtil.getValue("gps_location", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_layout;
    }

}
