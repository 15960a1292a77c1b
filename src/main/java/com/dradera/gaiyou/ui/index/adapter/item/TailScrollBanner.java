/*
 * Runs an auto-turning image carousel whose pages come from the bean's sub-field list. initViews
 * sizes the banner once from the screen width. bindData collects the image URLs and hands
 * CustomBanner a ViewCreator that inflates, sizes and loads each page, wires its click to the
 * entry's link, and records a view-tracking event when a page is updated. Position i in the
 * creator indexes the same sub-field list the URL list was built from, so the two stay in step.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.imageslide.CustomBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TailScrollBanner extends BaseItemHandler<CommonBean> {

    private CustomBanner banner;
    private int bannerWidth;
    /**
     * Chooses the head or tail label in each page's tracking event.
     */
    private boolean isHeadPage;

    public TailScrollBanner(boolean isHeadPage) {
        this.isHeadPage = isHeadPage;
    }

    @Override
    protected void initViews() {
        banner = (CustomBanner) findView(R.id.banner);
        // The banner is the screen width less 30dp. For example, a 1080px screen at density 3
        // gives 1080 - 90 = 990px wide and (int)(990 * 0.3188406) = 315px high.
        bannerWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30);
        FrameLayout.LayoutParams mLayoutParams = ((FrameLayout.LayoutParams) banner.getLayoutParams());
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.width = bannerWidth;
        // 按固定宽高比计算高度
        mLayoutParams.height = (int) (mLayoutParams.width * 0.3188406F);
        banner.setLayoutParams(mLayoutParams);
    }

    @Override
    protected void bindData(CommonBean item,int position) {
        List<String> mAliBenefitItemOneList = new ArrayList<>();
        // A null item or null sub-field list throws inside this try, so setPages is skipped and
        // the exception is only printed.
        try {
            for (CommonBean bean : item.getSubFieldList()) {

                //将每个对象的url添加进集合
                mAliBenefitItemOneList.add(bean.fieldImgUrl);
            }

            banner.setPages(new CustomBanner.ViewCreator<String>() {
                @Override
                public View createView(final Context context, final int i) {

                    // Inflates with the handler's context rather than the context argument. The
                    // page image gets the same width and height as the banner container.
                    View view = LayoutInflater.from(TailScrollBanner.this.context)
                            .inflate(R.layout.widget_banner_item_view, null);
                    ZAImageView imageView = (ZAImageView) view.findViewById(R.id.iv_image);
                    int mBannerImageWidth = bannerWidth;
                    int mBannerImageHeight = (int) (bannerWidth * 0.3188406F);
                    LinearLayout.LayoutParams mbParam = new LinearLayout.LayoutParams(mBannerImageWidth, mBannerImageHeight);
                    imageView.setLayoutParams(mbParam);
                    ImageLoader.loadImage(TailScrollBanner.this.context, item.getSubFieldList().get(i).getFieldImgUrl(), imageView);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click builds a fresh map that carries a source parameter
                            // alongside the entry's link.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("source", "banner位");
                            UriJumpUtls.jumpWithParams(TailScrollBanner.this.context,
                                    item.getSubFieldList().get(i).getFieldLinkUrl(),
                                    hashMap);
                        }
                    });
                    return view;

                }


                @Override
                public void updateView(Context context, View view, final int i, String str) {

                    final CommonBean value = item.getSubFieldList().get(i);
                    // The page index i, not the row position, is sent as the tracking position.
                    SSTrackerUtil.trackViewEvent(view.findViewById(R.id.iv_image), value.elementContent, "", value.getFieldLinkUrl(),
                            String.valueOf(i), "首页",
                            "banner管理", isHeadPage?"页首":"页尾");
                }
            }, mAliBenefitItemOneList)
                    .startTurning(4000);
            // startTurning is invoked with 4000 twice on each bind: once on setPages' result and
            // once here.
            startAutoScroll();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startAutoScroll() {
        banner.startTurning(4000);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.index_tail_scroll_banner_layout;
    }
}
