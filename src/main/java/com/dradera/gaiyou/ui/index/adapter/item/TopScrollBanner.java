/*
 * Builds the top home row: an auto-turning banner carousel over a background image, plus a strip
 * listing recent messages. initViews binds the layout and pushes the strip and banner down, and
 * setupViews sizes the banner from the screen width. bindData sets the carousel pages and then
 * picks the background. With floor fields it shows a tall, clickable floor image; otherwise it
 * shows a shorter image that follows the selected banner page. IndexMsgAdapter and IndexMsgItem
 * render the message rows, and each row opens MessageActivity on click.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.databinding.IndexScrollBannerLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.message.MessageActivity;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.imageslide.CustomBanner;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopScrollBanner extends BaseItemHandler<CommonBean> {
    private CustomBanner banner;
    private boolean isHeadPage;
    private IndexScrollBannerLayoutBinding binding;
    /**
     * Banner width in pixels, set in setupViews and read by each page creator when it sizes its
     * image.
     */
    int bannerWidth;

    public TopScrollBanner(boolean isHeadPage) {
        this.isHeadPage = isHeadPage;
    }

    @Override
    public void setupViews() {
        // Relies on initViews having set banner first. The width is the screen less 30dp and the
        // height follows the fixed ratio, so 990px wide gives 315px high.
        bannerWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(30);
        FrameLayout.LayoutParams mLayoutParams = ((FrameLayout.LayoutParams) banner.getLayoutParams());
        mLayoutParams.width = bannerWidth;
        // 按固定宽高比计算高度
        mLayoutParams.height = (int) (mLayoutParams.width * 0.3188406F);
        banner.setLayoutParams(mLayoutParams);

    }

    @Override
    protected void initViews() {

        binding = DataBindingUtil.bind(getItemView());
        banner= (CustomBanner) findView(R.id.banner);
        // The home header lies over this row, 60dp plus the status bar as HomeFragment sizes it:
        // the layout starts the message strip and banner 60dp down, this adds the status bar.
        ((FrameLayout.LayoutParams) ((View) binding.rlMsg.getParent()).getLayoutParams()).topMargin += DeviceUtil.getStatusBarHeight();

    }

    @Override
    protected void bindData(CommonBean item, int p) {
        // The URL list and the page index i used in the creator below both follow the order of
        // item's sub-field list.
        List<String> mAliBenefitItemOneList = new ArrayList<>();
        // A null item or null sub-field list throws here and is only printed, which skips
        // setPages. The listener and background steps below still start running.
        try {
            for (CommonBean bean : item.getSubFieldList()) {

                //将每个对象的url添加进集合
                mAliBenefitItemOneList.add(bean.fieldImgUrl);
            }

            banner.setPages(new CustomBanner.ViewCreator<String>() {
                @Override
                public View createView(final Context context, final int i) {

                    View view = LayoutInflater.from(TopScrollBanner.this.context)
                            .inflate(R.layout.widget_banner_item_view, null);
                    ZAImageView imageView = (ZAImageView) view.findViewById(R.id.iv_image);
                    int mBannerImageWidth = bannerWidth;
                    int mBannerImageHeight = (int) (bannerWidth * 0.3188406F);
                    LinearLayout.LayoutParams mbParam = new LinearLayout.LayoutParams(mBannerImageWidth, mBannerImageHeight);
                    imageView.setLayoutParams(mbParam);
                    ImageLoader.loadImage(TopScrollBanner.this.context, item.getSubFieldList().get(i).getFieldImgUrl(), imageView);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Each click passes the entry's link and a source parameter to
                            // UriJumpUtls.jumpWithParams.
                            hashMap.put("source", "banner位");
                            UriJumpUtls.jumpWithParams(TopScrollBanner.this.context,
                                    item.getSubFieldList().get(i).getFieldLinkUrl(),
                                    hashMap);
                        }
                    });
                    return view;

                }


                @Override
                public void updateView(Context context, View view, final int i, String str) {

                    final CommonBean value = item.getSubFieldList().get(i);
                    // Tracks each displayed page with its page index as the position and the head
                    // or tail label chosen by isHeadPage.
                    SSTrackerUtil.trackViewEvent(view.findViewById(R.id.iv_image), value.elementContent, "", value.getFieldLinkUrl(),
                            String.valueOf(i), "首页",
                            "banner管理", isHeadPage?"页首":"页尾");
                }
            }, mAliBenefitItemOneList)
                    .startTurning(4000);
            // startTurning(4000) is invoked both on setPages' result and here.
            startAutoScroll();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The background follows the carousel only when there is no floor image. In that
                // case the selected page's second image URL is loaded with a fade-in. Here data is
                // the handler's field, while item is the bind argument.
                if(data ==null||data.floorFieldList == null ||data.floorFieldList.size()<=0){
                    binding.ivBlurImg.setAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
                    ImageLoader.loadImage(item.getSubFieldList().get(i).fieldImgUrlTwo,binding.ivBlurImg);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // The background spans the full screen width; its height depends on which case applies
        // below.
        int mBannerWidth=DeviceUtil.getScreenWidth();
        binding.ivBlurImg.setVisibility(View.VISIBLE);
        if(data !=null && data.floorFieldList != null && data.floorFieldList.size()>0){
            // With floor fields the background is tall: a 1080px screen gives (int)(1080 *
            // 0.90133333) = 973px. Only the first floor entry is shown and made clickable.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mBannerWidth,(int)(mBannerWidth*0.90133333F));
            binding.ivBlurImg.setLayoutParams(lp);
            ImageLoader.loadImage(data.floorFieldList.get(0).getFieldImgUrl(),binding.ivBlurImg);
            binding.ivBlurImg.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    openUrl(data.floorFieldList.get(0).fieldLinkUrl);
                }
            });
            binding.ivHalfCircle.setVisibility(View.INVISIBLE);

        }else{
            // Without floor fields the background is shorter, for example (int)(1080 * 0.53333336)
            // = 576px. It starts on the first page's second image until onPageSelected swaps it.
            int mBannerHeight= (int) (mBannerWidth*0.53333336F);
            binding.ivHalfCircle.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mBannerWidth,mBannerHeight);
            binding.ivBlurImg.setLayoutParams(lp);
            if (item.getSubFieldList() != null && item.getSubFieldList().size() > 0) {
                ImageLoader.loadImage(item.getSubFieldList().get(0).fieldImgUrlTwo,binding.ivBlurImg);
            }
        }

        // The message strip is wired only when there are messages, and a new IndexMsgAdapter is
        // created on every such bind.
        if( data.msgList != null && data.msgList.size()>0) {
            RVUtils.setLinearLayout(binding.rvMsg);
            binding.rvMsg.setAdapter(new IndexMsgAdapter((Activity) context, data.msgList));
            // Tapping the strip opens the message screen and hides the red dot. context must
            // implement IBaseActivity.
            binding.rlMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((IBaseActivity) context).openActivity(MessageActivity.class);
                    binding.redDot.setVisibility(View.INVISIBLE);

                }
            });
            SSTrackerUtil.trackViewSimple(binding.rlMsg,"消息中心");
            binding.ivIconArrow.setVisibility(View.VISIBLE);
        }else{
            // Without messages, only the arrow icon changes here.
            binding.ivIconArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the carousel set up in initViews. startAutoScroll resumes it with the same 4000
     * argument used in bindData.
     */
    public void stopAutoScroll() {
        banner.stopTurning();
    }

    public void startAutoScroll() {
        banner.startTurning(4000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_scroll_banner_layout;
    }

     /**
      * Message-list adapter whose context must be an Activity. Every item type maps to
      * IndexMsgItem.
      */
     static final class IndexMsgAdapter extends BaseRvAdapter {

        public IndexMsgAdapter(Activity context, List items) {
            super(context, items);
        }

        @Override
        @NonNull
        public AdapterItem createItem(Object type) {
            // The type argument is ignored, so all rows share one layout.
            return new IndexMsgItem();
        }
    }

     /**
      * One message row showing a title, a label and a relative time.
      */
     static final class IndexMsgItem extends BaseItemHandler<CommonBean> {
        TextView titleView,markView,timeView;

        @Override
        public void setupViews() {
            // Each row tracks clicks as a message-center entry and opens MessageActivity. context
            // must implement IBaseActivity.
            SSTrackerUtil.trackViewClickWithFloor(getItemView(),"消息中心","首页","首页消息入口","");
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((IBaseActivity) context).openActivity(MessageActivity.class);
                }
            });
        }

        @Override
        protected void initViews() {
            titleView = (TextView) findView(R.id.tv_msg_title);
            markView = (TextView) findView(R.id.tv_msg_mark);
            timeView = (TextView) findView(R.id.tv_time_ago);
        }

        @Override
        protected void bindData(CommonBean data,int p) {
            // data is read without a null check, so every message entry must be non-null.
            titleView.setText(data.fieldTitle);
            markView.setText(data.label);
            // The raw time value is first converted by DateUtil.convertTime, then formatted as
            // time-ago text.
            timeView.setText(DateUtil.formatTimeAgo(DateUtil.convertTime(data.time)));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_msg_layout;
        }
    }
}
