/*
 * Renders a merchandise floor: a title bar with an optional subtitle and a more link, a themed
 * background, a nested RecyclerView of the floor's sub-entries, and a countdown view. initViews
 * binds the layout through data binding and records the title bar's original padding. If a
 * Fragment was set beforehand, it also ties the countdown to that Fragment's lifecycle. bindData
 * restores or overrides padding and background on each bind but does not start the countdown. The
 * countdown is driven separately through refreshCountDown and hideCountDown, which read the
 * handler's data and reuse the same view.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.control.ConfigManager;
import com.dradera.gaiyou.databinding.MallMerchandiseBannerLayoutBinding;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.MallAdapter;
import com.dradera.gaiyou.ui.mall.adapter.MallMerchandiseAdapter;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.countdown.WidgetSimpleCountTime;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class MerchandiseBanner extends BaseItemHandler< MerchandiseBean >
{
    MallMerchandiseBannerLayoutBinding binding;
    /**
     * Must be set before initViews runs; a fragment set later never gets the countdown registered
     * as a lifecycle observer.
     */
    public Fragment fragment;
    private MallAdapter adapter;
    WidgetSimpleCountTime countDownView;
    private int titlePaddingLeft, titlePaddingTop, titlePaddingRight, titlePaddingBottom;

    public MerchandiseBanner ( MallAdapter adapter )
    {
        this.adapter = adapter;
    }

    public void setFragment ( Fragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    protected void initViews ()
    {
        binding = DataBindingUtil.bind( getItemView() );
        RVUtils.setupRecyclerView( binding.merchandiseRvList );
        // The layout's own padding is kept so a recycled row can return to it after a floor with a
        // background changed it to 0/10 dp.
        titlePaddingLeft = binding.llTitle.getPaddingLeft();
        titlePaddingTop = binding.llTitle.getPaddingTop();
        titlePaddingRight = binding.llTitle.getPaddingRight();
        titlePaddingBottom = binding.llTitle.getPaddingBottom();
        countDownView = findView( R.id.countDownView );
        if ( fragment != null )
        {
            fragment.getLifecycle().addObserver( countDownView );
        }
    }

    @Override
    protected void bindData ( final MerchandiseBean item, int position )
    {
        // Tracking data is attached to the more button on every bind, before its click listener is
        // replaced below.
        SSTrackerUtil.trackViewClick( binding.tvMore, item.elementContent, item.elementTargetUrl, item.elementId );
        // This first visibility choice is overridden later in bindData, where only an empty field
        // title hides the title bar.
        if ( TextUtils.isEmpty( item.subFieldTitle ) && TextUtils.isEmpty( item.title ) && TextUtils.isEmpty( item.fieldLinkUrl ) )
        {
            binding.llTitle.setVisibility( View.GONE );
        }
        else
        {
            binding.llTitle.setVisibility( View.VISIBLE );
        }

        binding.tvTitle.setText( item.getFieldTitle() );
        binding.tvSubTitle.setVisibility( TextUtils.isEmpty( item.fieldSubTitle ) ? View.GONE : View.VISIBLE );
        binding.tvSubTitle.setText( item.fieldSubTitle );
        binding.tvMore.setOnClickListener( new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick ( View v )
            {
                UriJumpUtls.jumpTo( context, item.fieldLinkUrl );
                SensorsDataAutoTrackHelper.trackViewOnClick( v );
            }
        } );
        try
        {

            if ( !TextUtils.isEmpty( item.levelSubTitleColor ) )
            {
                // parseColor throws on a malformed value. The catch then uses the default color.
                binding.tvSubTitle.setTextColor( Color.parseColor( item.levelSubTitleColor.trim() ) );
            }
            else
            {
                binding.tvSubTitle.setTextColor( ContextCompat.getColor( context, R.color.base_gray_b3b3b3 ) );
            }
        }
        catch ( Exception e )
        {
            binding.tvSubTitle.setTextColor( ContextCompat.getColor( context, R.color.base_gray_b3b3b3 ) );
        }
        // Cleared first so a recycled row does not keep the previous floor's background image when
        // the new floor uses a color or none.
        binding.ivFloorBg.setImageDrawable( null );
        try
        {
            // An empty type gives a white background and the original padding. Type "1" parses
            // backgroundValue as a color and leaves the background unchanged when the value is
            // empty. Any other type loads backgroundValue as an image into ivFloorBg.
            if ( TextUtils.isEmpty( item.backgroundType ) )
            {
                getItemView().setBackgroundResource( R.color.white );
                binding.llTitle.setPadding( titlePaddingLeft, titlePaddingTop, titlePaddingRight, titlePaddingBottom );
            }
            else
            {
                binding.llTitle.setPadding( 0, DeviceUtil.dpToPx( 10.0f ), 0, DeviceUtil.dpToPx( 10.0f ) );
                if ( TextUtils.equals( item.backgroundType, "1" ) )
                {
                    if ( !TextUtils.isEmpty( item.backgroundValue ) )
                        getItemView().setBackgroundColor( Color.parseColor( item.backgroundValue.trim() ) );
                }
                else
                {
                    ImageLoader.loadImage( context, item.backgroundValue, binding.ivFloorBg );
                }
            }
        }
        catch ( Exception e )
        {
            // A malformed color falls back to white, but the 0/10 dp padding set before the parse
            // stays.
            getItemView().setBackgroundResource( R.color.white );
        }

        binding.tvMore.setVisibility( TextUtils.isEmpty( item.fieldLinkUrl ) ? View.GONE : View.VISIBLE );
        if ( TextUtils.isEmpty( item.getFieldTitle() ) )
        {
            binding.llTitle.setVisibility( View.GONE );
        }
        else
        {
            binding.llTitle.setVisibility( View.VISIBLE );
        }
        // The cast requires the handler's context to be an Activity; a new adapter is created on
        // every bind.
        binding.merchandiseRvList.setAdapter( new MallMerchandiseAdapter( ( Activity ) context,
                item.getSubFieldList(), item.getFieldTitle() ) );
    }

    private void startCountDown ( final MerchandiseBean item )
    {
        if ( item == null )
        {
            return;
        }
        try
        {
            // An endTime of 0 or less means no countdown; the view is hidden, but this method does
            // not stop its ticking.
            if ( item.endTime > 0L )
            {

                // isCountDown marks the item, so the server time offset is computed through
                // ConfigManager only once per item.
                if ( !item.isCountDown )
                {
                    ConfigManager.getInstance().calTimeDif( item.serviceTime );
                    item.isCountDown = true;
                }
                // endTime is compared with ConfigManager's timestamp as is, but the view receives
                // it multiplied by 1000, so 1000 becomes 1,000,000. The view hides itself when its
                // timer finishes.
                if ( ConfigManager.getInstance().getTimeStamp() < item.endTime )
                {
                    countDownView.setServerTime( item.serviceTime );
                    countDownView.setmEndTime( item.endTime * 1000L );
                    countDownView.setOnCountTimerFinishListener( new WidgetSimpleCountTime.OnCountTimerFinishListener()
                    {
                        @Override
                        public void onFinish ()
                        {
                            countDownView.setVisibility( View.INVISIBLE );
                        }
                    } );
                    countDownView.startTicking();
                }
                else
                {
                    countDownView.setVisibility( View.INVISIBLE );
                }
            }
            else
            {
                countDownView.setVisibility( View.INVISIBLE );
            }
        }
        catch ( Exception e )
        {
            countDownView.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * Reads the handler's data directly, so it needs a bound item; a null data throws here and is
     * not caught.
     */
    public void refreshCountDown ()
    {
        if ( data.endTime > 0L )
            startCountDown( data );
        else
            hideCountDown();
    }

    /**
     * Unlike the hide paths inside startCountDown, this also stops the ticking.
     */
    public void hideCountDown ()
    {
        countDownView.setVisibility( View.INVISIBLE );
        countDownView.stopTicking();
    }

    @Override
    public void setupViews ()
    {
    }

    @Override
    public int getLayoutId ()
    {
        return R.layout.mall_merchandise_banner_layout;
    }
}
