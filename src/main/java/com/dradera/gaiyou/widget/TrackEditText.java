/*
 * Edit text that reports each context-menu action, such as cut, copy or paste, to an optional
 * IMenuListener before the default handling runs.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dradera.gaiyou.utils.tracker.IMenuEditText;
import com.dradera.gaiyou.utils.tracker.IMenuListener;

public class TrackEditText extends AppCompatEditText implements IMenuEditText {
    IMenuListener  menuListener;
    public TrackEditText(Context context) {
        super(context);
    }

    public TrackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMenuListener(IMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * The listener receives the item id first. The return value is always the default result, so
     * listening never changes what the action does.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (menuListener != null) {
            menuListener.onMenuItemSelected(id);
        }
        return super.onTextContextMenuItem(id);
    }
}
