/*
 * ViewPager adapter for a looping image carousel. The pager sees a practically endless run of
 * positions, and each position is folded back onto a list index with a modulo. Page views are not
 * created here: they come from the imageViews list, matched by index to items. That list must be
 * non-empty and at least as long as items. instantiateItem detaches a view from any earlier
 * parent, adds it to the pager and logs its exposure, and on tap it opens the item's url with a
 * fixed source parameter.
 */
package com.dradera.gaiyou.ui.recommend.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;

import java.util.HashMap;
import java.util.List;

public class RecommendScrollAdapter extends PagerAdapter {

    private Context context;

    private List<RecommendBean.RecommendItem> items;

    private List<ZAImageView> imageViews;

    public RecommendScrollAdapter(Context context, List<RecommendBean.RecommendItem> items, List<ZAImageView> imageViews) {
        this.context = context;
        this.items = items;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        // A single item gets one page, so there is nothing to swipe. Otherwise Integer.MAX_VALUE
        // pages let the user keep swiping in one direction while the pages cycle.
        if (items.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        // Maps a pager position to a list index. For example, with 3 items, position 7 gives 7 % 3
        // = 1.
        int index = position % items.size();
        // Java's % keeps the sign of the dividend, so -1 % 3 is -1. Adding the size turns that
        // into 2 and keeps the index in 0..size-1.
        if (index < 0) {
            index = index + items.size();
        }
        // Removes the shared view for this index, using the same modulo mapping as
        // instantiateItem.
        container.removeView(imageViews.get(index));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        int index = position % items.size();
        if (index < 0) {
            index = index + items.size();
        }
        View imageView = imageViews.get(index);
        ViewParent parent = imageView.getParent();

        // The same view object serves every position with the same index, and a View can have only
        // one parent. The view is therefore removed from wherever it still sits before addView,
        // which would otherwise throw.
        if (null != parent) {
            ((ViewGroup) parent).removeView(imageView);
        }
        // The exposure is logged with the list index, not the pager position, so repeated loops
        // report the same index.
        SSTrackerUtil.trackViewClick(imageView, items.get(index).fieldDesc,items.get(index).fieldUrl,String.valueOf(index));
        container.addView(imageView);
        // The listener needs an effectively final copy, because index is reassigned above.
        final  int finalIndex = index;
        imageView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A fresh map on each tap, passed to the url jump with the fixed source value for
                // this banner.
                HashMap<String, String> params = new HashMap<>();
                params.put("source", "banner位");
                UriJumpUtls.jumpWithParams(context, items.get(finalIndex).fieldUrl, params);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
