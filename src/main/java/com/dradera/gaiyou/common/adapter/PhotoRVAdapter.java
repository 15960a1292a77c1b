/*
 * Feeds photo paths to a RecyclerView, giving each row a PhotoItemHandler that shares the caller's
 * selection set and click listener; the item list and selection set are the caller's objects, so
 * changes here show there.
 */
package com.dradera.gaiyou.common.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.common.adapter.item.PhotoItemHandler;

import java.util.HashSet;
import java.util.List;

public class PhotoRVAdapter extends BaseRvAdapter {

    public interface ItemClickListener {
        void onItemClick(View v, int position, Uri uri);
    }

    private ItemClickListener itemClickListener;
    private HashSet<String> selected;

    public PhotoRVAdapter(Activity activity, List<?> files, HashSet<String> selected, ItemClickListener itemClickListener) {
        super(activity, files);
        this.itemClickListener = itemClickListener;
        this.selected = selected;
    }

    /**
     * Empties the caller's list too, since items is the same list object passed to the
     * constructor.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdapterItem<?> createItem(Object object) {
        return new PhotoItemHandler(itemClickListener, selected);
    }

    /**
     * Each item is its own type key, so each distinct path object gets its own view type index.
     */
    @Override
    public Object getItemType(Object items) {
        return items;
    }

}
