/*
 * Binds one merchandise entry as a square-image card in a horizontal list: image, title, sale
 * price, struck-through original price, an optional subtitle and up to two tags. bindData sizes
 * the card from the screen width and hides each price and title view whose value is empty. It then
 * sends a view-tracking event for the whole card. The click listener set in setupViews reads the
 * handler's data when clicked rather than capturing an item. The showSubTitle flag is fixed at
 * construction and picks both the subtitle visibility and the image background drawable.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

public class MerSlideItem extends BaseItemHandler< MerchandiseBean >
{

    private ImageView imageView;
    private TextView titleView;
    private TextView salePriceView;
    private TextView originPriceView;
    private LinearLayout tagsLayout;
    private TextView subTitleView;
    /**
     * Set once in the constructor, so every bind of this handler uses the same subtitle mode.
     */
    private boolean showSubTitle;

    public MerSlideItem ( boolean showSubTitle )
    {
        this.showSubTitle = showSubTitle;
    }

    @Override
    protected void initViews ()
    {
        tagsLayout = findView( R.id.ll_tags );
        imageView = findView( R.id.iv_image );
        titleView = findView( R.id.tv_title );
        salePriceView = findView( R.id.tv_sale_price );
        originPriceView = findView( R.id.tv_origin_price );
        subTitleView = findView( R.id.tv_sub_title );
    }

    @Override
    protected void bindData ( MerchandiseBean item, int position )
    {
        LinearLayout root = findView( R.id.ll_root );
        // Card side is the screen width minus 50 dp, divided by 2.5, so two cards and half of a
        // third fit across. For example, 1080 px at density 3 gives (1080 − 150) / 2.5 = 372 px.
        int w = ( int ) ( ( DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx( 50.0f ) ) / 2.5f ) ;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( w, w );

        // The root must already hold RecyclerView layout params, and its width is set on that
        // existing object. The 10 dp end margin is applied only from API 17, where setMarginEnd
        // exists.
        RecyclerView.LayoutParams layoutParams = ( RecyclerView.LayoutParams ) root.getLayoutParams();
        layoutParams.width = w;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            layoutParams.setMarginEnd(DeviceUtil.dpToPx( 10.0f ));
        }
        imageView.setLayoutParams(params);

        ImageLoader.loadImage( context, item.fieldImgUrl, imageView );

        if ( TextUtils.isEmpty( item.fieldTitle ) )
        {
            titleView.setVisibility( View.GONE );
        }
        else
        {
            titleView.setText( item.fieldTitle );
            titleView.setVisibility( View.VISIBLE );
        }

        if ( TextUtils.isEmpty( item.salePrice ) )
        {
            salePriceView.setVisibility( View.GONE );
        }
        else
        {
            salePriceView.setText( context.getString( R.string.str_unit_money, item.salePrice ) );
            salePriceView.setVisibility( View.VISIBLE );
        }

        if ( TextUtils.isEmpty( item.originPrice ) )
        {
            originPriceView.setVisibility( View.GONE );
        }
        else
        {
            originPriceView.setText( context.getString( R.string.str_unit_money, item.originPrice ) );
            originPriceView.setVisibility( View.VISIBLE );
            // Strike-through is OR-ed into the paint's existing flags, so flags already set, such
            // as anti-aliasing, stay set.
            originPriceView.getPaint().setFlags( originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        }

        if ( showSubTitle )
        {
            // subFieldTitle is set without an empty check, so an empty value still leaves the
            // subtitle view visible.
            subTitleView.setText( item.subFieldTitle );
            subTitleView.setVisibility( View.VISIBLE );
            imageView.setBackgroundResource( R.drawable.shape_f7f7f7_top_left_right_8_bg );
        }
        else
        {
            subTitleView.setVisibility( View.GONE );
            imageView.setBackgroundResource( R.drawable.shape_f7f7f7_border_8_bg );
        }

        try
        {
            int size = 0;
            if ( item.tagList != null )
            {
                size = item.tagList.size();
            }

            // Only the first two children of ll_tags are used, and they must be TextViews. With
            // three or more tags the extra ones are ignored; with one tag the second child is
            // hidden.
            if ( item.tagList != null && size > 0 )
            {
                tagsLayout.setVisibility( View.VISIBLE );
                if ( size >= 2 )
                {
                    for ( int i = 0; i < 2; i++ )
                    {
                        TextView label = ( TextView ) tagsLayout.getChildAt( i );
                        label.setText( item.tagList.get( i ).tagName );
                        label.setVisibility( View.VISIBLE );
                    }
                }
                else
                {
                    TextView label = ( TextView ) tagsLayout.getChildAt( 0 );

                    label.setText( item.tagList.get( 0 ).tagName );
                    label.setVisibility( View.VISIBLE );
                    View second = tagsLayout.getChildAt( 1 );
                    if ( second != null )
                    {
                        second.setVisibility( View.GONE );
                    }
                }
                tagsLayout.setVisibility( View.VISIBLE );
            }
            else
            {
                tagsLayout.setVisibility( View.GONE );
            }
        }
        catch ( Exception e )
        {
            // A failed cast or missing child is only printed, which leaves the tag views as they
            // were.
            e.printStackTrace();
        }

        SSTrackerUtil.trackViewEvent( getItemView(), item.elementContent, "",
                item.elementTargetUrl, item.elementId,item.elementPage,item.elementModule,item.elementFloor
        );
    }

    @Override
    public void setupViews ()
    {
        getItemView().setOnClickListener( new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick ( View v )
            {
                // When data is null, the jump uses an empty URL instead of throwing.
                UriJumpUtls.jumpTo( context, data!=null?data.getFieldLinkUrl():"" );
                SensorsDataAutoTrackHelper.trackViewOnClick( v );
            }

        } );
    }

    @Override
    public int getLayoutId ()
    {
        return R.layout.mall_merchandise_slide_image_item_layout;
    }
}
