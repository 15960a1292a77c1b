/*
 * Shows a first-launch guide of three top-aligned image pages in a ViewPager with a dot indicator,
 * and then opens MainActivity and closes itself. initData builds the pages before wiring the
 * pager, stores whether the device is rooted under "unsafe_root", and sends a new-user report with
 * the channel and version code whose result is ignored. The start button is visible only on the
 * last page; that button, a tap on the third page, and any exception while building the pages each
 * lead to MainActivity.
 */
package com.dradera.gaiyou.ui;

import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.FirstStartPagerAdapter;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RootUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstStartActivity extends BaseActivity {

    /**
     * Pages in display order; the index of the last one decides when the start button appears.
     */
    private List<View> pages = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firststart;
    }

    @Override
    protected void initData() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        initPages();
        initViewPager();

        // Stored as a Boolean through BasePreferenceUtil, so it must be read back with a Boolean
        // default.
        BasePreferenceUtil.putValue("unsafe_root", RootUtil.isRooted());

        // The JSON is built by hand, e.g. channel abc and version code 12 give
        // {"chanel":"abc","versionCode":12,"desc":...} with the version as a bare number.
        String body = "{\"chanel\":\"" + FinanceUtils.getChannelName() + "\",\"versionCode\":" + DeviceUtil.getVersionCode() + ",\"desc\":\"监控app新用户\"}";
        ApiHelper.enqueue(new BusinessHandler(this) {
            @Override
            public void onSuccess(String s, Object o) {
                onReported(s, (String) o);
            }

            public void onReported(String s, String s2) {
            }

            @Override
            public void onFail(HttpResult result) {
            }
        }, ApiHelper.getTrackApi().report("Android", body));
    }

    /**
     * Set in initPages from the size of the first page image.
     */
    private boolean fitsScreen;

    private void initPages() {
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // Decodes only the image size into outWidth and outHeight, without allocating the
            // bitmap.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.page1, op);
            int height = op.outHeight;
            int width = op.outWidth;
            int screenWidth = DeviceUtil.getScreenWidth();
            int screenHeight = DeviceUtil.getScreenHeight();
            // True only when the image is at least as large as the screen in both sizes, e.g. a
            // 1080x1920 image on a 1080x2160 screen gives false.
            fitsScreen = width >= screenWidth && height >= screenHeight;

            View page1 = createPageView(R.drawable.page1);
            pages.add(page1);

            View page2 = createPageView(R.drawable.page2);
            pages.add(page2);

            View page3 = createPageView(R.drawable.page3);
            pages.add(page3);
            // Only the third, last page responds to a tap, leaving the guide the same way as the
            // start button.
            page3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openActivity(MainActivity.class);
                    closeActivity();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // If measuring or building the pages fails, the guide is skipped and the user goes
            // straight to the main screen.
            openActivity(MainActivity.class);
            closeActivity();
        }
    }

    private View createPageView(int resId) {
        RelativeLayout pageView = new RelativeLayout(this);
        // A 42dp top gap, and with FIT_START the image keeps its aspect ratio and sits at the top
        // left of the page.
        pageView.setPadding(0, DeviceUtil.dpToPx(42f), 0, 0);
        ImageView image = new ImageView(this);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        image.setImageResource(resId);
        pageView.addView(image, rllp);
        return pageView;
    }

    @Override
    protected void skipToMain() {
        openActivity(MainActivity.class);
        closeActivity();
    }

    private void initViewPager() {      //初始化viewpager

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // With three pages, only index 2 shows the start button; any other index hides it
                // again when the user swipes back.
                if (i == pages.size() - 1) {

                    findViewById(R.id.btn_first_start).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.btn_first_start).setVisibility(View.GONE);
                }

                updateIndicator(i);
            }
        });

        findViewById(R.id.btn_first_start).setOnClickListener(v -> skipToMain());
        // The adapter is set only when at least one page was built.
        if (pages != null && pages.size() > 0)
            viewPager.setAdapter(new FirstStartPagerAdapter(pages));
        // ViewPager does not call onPageSelected for the first page, so the first dot is
        // highlighted here.
        updateIndicator(0);

    }

    /**
     * Every child of ll_index must be an ImageView; the child at the given index gets the yellow
     * dot and all others white, so an index past the last child leaves every dot white.
     */
    private void updateIndicator(int currenttIndex) {
        LinearLayout llIndex = (LinearLayout) findViewById(R.id.ll_index);

        for (int i = 0; i < llIndex.getChildCount(); i++) {
            ImageView child = (ImageView) llIndex.getChildAt(i);
            if (i == currenttIndex) {
                child.setBackgroundResource(R.drawable.shape_cirlcle_border_black_inner_yellow);
            } else {
                child.setBackgroundResource(R.drawable.shape_cirlcle_border_black_inner_white);
            }
        }
    }
}
