/*
 * A header RelativeLayout that inflates view_headselect into itself and keeps references to its
 * title, select text, arrow icon and text container. Subclasses drive the title and arrow and
 * record selections. Callers read the current choice through getCurrentSelectItem and receive
 * changes through HeadSelectViewListener.
 */
package com.dradera.gaiyou.widget.headselectview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;

public abstract class HeadSelectBaseView extends RelativeLayout {

    Context context;
    TextView titleView;
    TextView selectView;
    ImageView iconView;
    LinearLayout textLayout;
    HeadSelectViewListener listener;
    LayoutInflater inflater;
    /**
     * Starts at 0; only subclasses change it, for example HeadSelectAlbumView on a row tap.
     */
    protected int selectedItem = 0;

    public TextView getTv_title() {
        return titleView;
    }

    public HeadSelectBaseView(Context context) {
        super(context, null);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout directly, so initView can find
        // the children with findViewById.
        inflater.inflate(R.layout.view_headselect, this);
        this.context = context;
        initView();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        selectView = (TextView) findViewById(R.id.tv_select);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        textLayout = (LinearLayout) findViewById(R.id.ly_text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHeadSelectViewListener(HeadSelectViewListener listener) {
        this.listener = listener;
    }

    public int getCurrentSelectItem() {
        return selectedItem;
    }

    public interface HeadSelectViewListener {
        void onItemSelected(int position);
    }

}
