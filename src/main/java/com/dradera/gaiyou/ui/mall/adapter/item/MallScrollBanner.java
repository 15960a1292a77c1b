/*
 * Shows a merchandise item's sub-entries as an auto-turning image carousel inside a RecyclerView
 * row. initViews sizes the banner to the screen width less 20 dp at a 10/23 height and gives the
 * row a 10 dp bottom margin. bindData collects each sub-entry's image URL and hands CustomBanner a
 * ViewCreator that builds, wires and tracks one page per position, then starts turning every 4000
 * ms. Page building, clicks and view tracking all index item.getSubFieldList() by page position,
 * so that list is read again each time.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.imageslide.CustomBanner;

import java.util.ArrayList;
import java.util.HashMap;

public class MallScrollBanner extends BaseItemHandler<MerchandiseBean>
{
    /**
     * Carousel sized once in initViews and given new pages on every bindData; startAutoPlay also
     * drives it.
     */
    private CustomBanner banner;

    @Override
    protected void initViews ()
    {
        banner = findView( R.id.banner );

        int width = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx( 20.0f );
        // The cast needs the banner's parent to be a FrameLayout, and gravity CENTER then centres
        // the narrower banner. For example, a 1080 px screen at density 3 gives width 1020 and
        // height int(1020 × 0.4347826) = 443.
        FrameLayout.LayoutParams params = ( FrameLayout.LayoutParams ) banner.getLayoutParams();
        params.width = width;
        params.gravity = Gravity.CENTER;

        // banner height is 10/23 of its width
        params.height = ( int ) ( params.width * 0.4347826f );
        banner.setLayoutParams( params );
        // The margin is set only when the row already carries RecyclerView layout params; when
        // they are null the row gets no 10 dp gap.
        RecyclerView.LayoutParams rootLayoutParams = ( RecyclerView.LayoutParams ) getItemView().getLayoutParams();
        if ( rootLayoutParams != null )
        {
            rootLayoutParams.bottomMargin = DeviceUtil.dpToPx( 10.0f );
        }
    }

    @Override
    protected void bindData ( final MerchandiseBean item, int position )
    {
        // Pages are sized from screen width minus 20 dp, at the same 10/23 ratio used for the
        // banner.
        int width = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx( 20.0f );

        // Image URLs in sub-entry order. This list goes to setPages with the creator, and a
        // position in it indexes the same sub-entry that the creator reads.
        ArrayList<String> data = new ArrayList<>();
        try
        {

            // Any exception while building pages is printed and the banner is hidden, so no
            // earlier pages stay visible and auto-play is not started.
            for ( MerchandiseBean merchandiseBean: item.getSubFieldList() )
            {
                data.add( merchandiseBean.fieldImgUrl );
            }
            banner.setPages( new CustomBanner.ViewCreator< String >()
            {
                @Override
                public View createView ( Context ctx, final int position )
                {
                    // Each page is inflated with no parent, and the image then gets a fixed width
                    // and a 10/23 height, so every page matches the banner size.
                    View layout = LayoutInflater.from( context ).inflate( R.layout.mall_scroll_banner_item,
                            null );
                    ZAImageView imageView = layout.findViewById( R.id.iv_image );
                    int height = ( int ) ( ( float ) width * 0.4347826f );
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( width,
                            height );

                    imageView.setLayoutParams( layoutParams );
                    ImageLoader.loadImage( context, item.getSubFieldList().get( position ).getFieldImgUrl(),
                            imageView );
                    imageView.setOnClickListener( new View.OnClickListener()
                    {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick ( View v )
                        {
                            // A click opens the sub-entry's link URL with a fixed source parameter
                            // added, then reports the click to Sensors Data.
                            HashMap< String, String > params = new HashMap<>();
                            params.put( "source", "banner位" );
                            UriJumpUtls.jumpWithParams( context,item.getSubFieldList().get( position ).getFieldLinkUrl(), params );
                            SensorsDataAutoTrackHelper.trackViewOnClick( v );
                        }
                    } );
                    return layout;
                }

                @Override
                public void updateUI ( Context context, View rootView, int position, String url )
                {
                    // Called for each shown page; sends a view-tracking event for that page's
                    // image using the sub-entry's element fields.
                    MerchandiseBean data = item.getSubFieldList().get( position );
                    SSTrackerUtil.trackViewEvent( rootView.findViewById( R.id.iv_image ), data.elementContent, "", data.elementTargetUrl, data.elementId, data.elementPage, data.elementModule, data.elementFloor );
                }
            }, data ).startTurning( 4000L );

            startAutoPlay();
            banner.setVisibility( View.VISIBLE );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            banner.setVisibility( View.GONE );
        }

    }

    /**
     * Restarts turning at the same 4000 ms period set in bindData.
     */
    public void startAutoPlay ()
    {
        banner.startTurning( 4000L );
    }


    @Override
    public int getLayoutId ()
    {
        return R.layout.mall_scroll_banner_layout;
    }

    @Override
    public void setupViews ()
    {

    }
}
