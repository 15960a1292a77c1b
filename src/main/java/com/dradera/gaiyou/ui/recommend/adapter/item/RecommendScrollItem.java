/*
 * Shows a horizontally auto-playing image banner for one recommend row. initViews sizes the banner
 * from the screen width, and bindData builds one page per entry of the row's levelFieldList,
 * reading each page's image, click target and tracking fields from that entry by page index. Each
 * page opens its fieldUrl on click and reports a view event when it is shown. pauseAutoScroll and
 * startAutoScroll let the owning list stop and resume the 4000 ms auto play, and they only work
 * after initViews has set the banner.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.imageslide.CustomBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendScrollItem extends BaseItemHandler<RecommendBean.DataListItem> {

    /**
     * Per instance, so each row keeps its own banner. The view set in initViews is the one
     * bindData, pauseAutoScroll and startAutoScroll act on.
     */
    private CustomBanner banner;
    /**
     * Passed as the last argument of every view-tracking event that the banner pages report.
     */
    private String trackSource;

    public RecommendScrollItem(String from) {
        this.trackSource = from;
    }

    @Override
    protected void initViews() {
        banner = (CustomBanner) findView(R.id.banner);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        params.width = DeviceUtil.getScreenWidth();
        // With a 1080 px wide screen the height comes to (int) (1080 * 0.23188406) = 250 px.
        params.height = (int) (params.width * 0.23188406F);// fixed aspect ratio to the screen width
        banner.setLayoutParams(params);
    }

    @Override
    protected void bindData(final RecommendBean.DataListItem data, int position) {
        // A null levelFieldList throws in the loop below. It is caught here, and the banner is
        // stopped and hidden.
        try {
            final List<RecommendBean.RecommendItem> levelFields = data.levelFieldList;
            ArrayList<String> list = new ArrayList<>();
            // The URL list sets the page count, and its order matches levelFields, so page index i
            // below always refers to levelFields.get(i).
            for (RecommendBean.RecommendItem recommendItem : levelFields) {
                list.add(recommendItem.fieldPicUrl);
            }

            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CustomBanner.ViewCreator<String>() {
                @Override
                public View createView(Context context, final int i) {
                    // Only the ZAImageView is returned as the page. updateView then finds it by
                    // its own id, because a view's findViewById matches the view itself.
                    View v = LayoutInflater.from(RecommendScrollItem.this.context).inflate(R.layout.item_recommend_scroll_view, null);
                    ZAImageView imageView = (ZAImageView) v.findViewById(R.id.iv_banner_item);
                    ImageLoader.loadImage(RecommendScrollItem.this.context, levelFields.get(i).fieldPicUrl, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            // Every banner click is tagged with the same fixed source value,
                            // whatever the page.
                            map.put("source", "banner位");
                            UriJumpUtls.jumpWithParams(RecommendScrollItem.this.context, levelFields.get(i).fieldUrl, map);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return imageView;
                }

                @Override
                public void updateView(Context context, View view, int i, String s) {

                    // Runs on each page update, so a page that is shown again reports again, with
                    // its index as the position string.
                    SSTrackerUtil.trackViewEvent(view.findViewById(R.id.iv_banner_item),
                            levelFields.get(i).elementContent, "", levelFields.get(i).fieldUrl, String.valueOf(i), "",
                            "交叉营销管理", trackSource);
                }
            }, list).startAutoPlay(4000);

            // Auto play is started a second time with the same 4000 ms interval.
            startAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
            banner.stopAutoPlay();
            // Hiding the banner keeps a row with bad data from showing stale pages from an earlier
            // bind.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Meant for the owner to call when the row leaves the screen. It needs initViews to have run
     * first.
     */
    public void pauseAutoScroll() {
        banner.stopAutoPlay();
    }

    public void startAutoScroll() {
        banner.startAutoPlay(4000);
    }


    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.recomment_scroll_banner_layout;
    }
}
