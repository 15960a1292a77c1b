/*
 * Picks a recommend layout for each bean by comparing its fieldComponentType with the
 * RecommendType codes. Each item is built with the source string given to the constructor. A bean
 * that is null, has no sub-field list, or has an unmatched type gets the single-item layout.
 */
package com.dradera.gaiyou.ui.index.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.index.adapter.item.IndexLeftOneRightTwoItem;
import com.dradera.gaiyou.ui.index.adapter.item.IndexOneRowTwoSmallItem;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendOneItem;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendOneRowHeight;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendThreeBannerItem;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendThreeItem;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendTwoBannerItem;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendTwoItem;

import java.util.List;

public class IndexRecommendAdapter extends BaseRvAdapter {

    /**
     * Passed unchanged to every item this adapter creates.
     */
    private String recommendSource;

    public IndexRecommendAdapter(Activity activity, List listData, String source) {
        super(activity, listData);
        this.recommendSource = source;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object data) {
        CommonBean bean = (CommonBean) data;
        // A null bean or a null sub-field list skips type matching and goes straight to the
        // fallback below.
        if (bean != null && bean.getSubFieldList() != null) {
            String type = bean.fieldComponentType;
            // The constant is on the left, so a null type matches nothing and reaches the
            // fallback.
            if (RecommendType.ONE.equals(type)) {
                return new IndexRecommendOneItem(recommendSource);
            }
            else if (RecommendType.TWO.equals(type)) {
                return new IndexRecommendTwoItem(recommendSource);
            }
            else if (RecommendType.THREE.equals(type)) {
                return new IndexRecommendThreeItem(recommendSource);
            }
            else if (RecommendType.LEFT_ONE_RIGHT_TWO.equals(type)) {
                return new IndexLeftOneRightTwoItem(recommendSource);
            }
            else if (RecommendType.ONEROW_TO_SMALL.equals(type)) {
                return new IndexOneRowTwoSmallItem(recommendSource);
            }
            else if (RecommendType.ONE_ROW_HEIGHT_FOLD.equals(type)) {
                return new IndexRecommendOneRowHeight(recommendSource);
            }
            else if (RecommendType.TWO_ITEM_BANNER.equals(type)) {
                return new IndexRecommendTwoBannerItem(recommendSource);
            } else if (RecommendType.THREE_ITEM_BANNER.equals(type)) {
                return new IndexRecommendThreeBannerItem(recommendSource);
            }
        }
        // Fallback for every case that does not match, including a null bean.
        return new IndexRecommendOneItem(recommendSource);
    }

    @Override
    public Object getItemType(Object data) {
        // As in the home adapter, the bean itself is the type key.
        return data;
    }
}
