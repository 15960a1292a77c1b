/*
 * Drives a ListView from a list of items whose rows are built by AdapterItem objects from
 * createItem. getItemViewType maps each item's type object to an index and keeps that object in a
 * field; getView passes that stored object to createItem when it must inflate a new row, and
 * otherwise reuses the AdapterItem tagged on the recycled row.
 */
package com.dradera.gaiyou.common.adapter.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradera.gaiyou.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements IAdapter<T> {
    /**
     * Must be at least the number of distinct type objects, since indices run from 0 upward.
     */
    private int viewTypeCount = 1;
    private LayoutInflater inflater;
    private List<T> items;
    private AdapterItemUtil itemTypeUtil;
    private int position;
    private Object viewType;

    public BaseListAdapter(@Nullable List<T> items, int viewTypeCount) {
        // A null list becomes empty, so later calls can index items directly.
        this.items = items == null ? new ArrayList<T>() : items;
        this.viewTypeCount = viewTypeCount;
        itemTypeUtil = new AdapterItemUtil();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        this.position = position;
        T item = items.get(position);
        viewType = getItemType(item);
        return itemTypeUtil.getItemIndex(viewType);
    }

    /**
     * The default -1 boxes to the same cached Integer each time, so all rows share index 0.
     */
    public Object getItemType(T item) {
        return -1;
    }


    @Override
    @NonNull
    public Object getConvertedData(T item, Object viewType) {
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        AdapterItem<T> adapterItem;
        View view;
        if (convertView == null) {
            // Uses the type stored by the latest getItemViewType call, so that call must come for
            // this position before getView.
            adapterItem = createItem(viewType);
            view = inflater.inflate(adapterItem.getLayoutId(), parent, false);
            view.setTag(R.id.tag_item, adapterItem);
            adapterItem.attachView(view);
            adapterItem.setupViews();
        } else {
            view = convertView;
            adapterItem = (AdapterItem<T>) convertView.getTag(R.id.tag_item);
        }
        adapterItem.onUpdateViews(((T) getConvertedData(items.get(position), viewType)), position);
        return view;
    }

}
