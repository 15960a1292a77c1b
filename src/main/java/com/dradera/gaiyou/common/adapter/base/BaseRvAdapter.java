/*
 * Base RecyclerView adapter whose rows are AdapterItem objects from createItem, each held by an
 * RcvAdapterItem holder. getItemViewType turns an item's type object into an index and keeps the
 * object; onCreateViewHolder passes that kept object, not the int it receives, to createItem.
 * Binding converts the item with getConvertedData and hands it to the holder's AdapterItem with
 * its position.
 */
package com.dradera.gaiyou.common.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter implements IAdapter<T> {
    protected Activity activity;
    protected Fragment fragment;
    protected List<T> items;
    private AdapterItemUtil itemTypeUtil = new AdapterItemUtil();
    private Object viewType;
    private int position;

    public BaseRvAdapter(Activity activity, List<T> items) {
        this.items = items;
        this.activity = activity;
    }

    public BaseRvAdapter(Fragment fragment, List<T> items) {
        this.items = items;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }
    public BaseRvAdapter(Activity activity) {
        this.items = new ArrayList<>();
        this.activity = activity;
    }

    public BaseRvAdapter(Fragment fragment) {
        this.items = new ArrayList<>();
        this.activity = fragment.getActivity();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method afterwards.
     */
    public void setItems(@NonNull List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    @Deprecated
    public int getItemViewType(int position) {
        this.position = position;
        T item = items.get(position);
        viewType = getItemType(item);
        return itemTypeUtil.getItemIndex(viewType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on RecyclerView asking getItemViewType for a position before creating that
        // position's holder.
        return new RcvAdapterItem(parent.getContext(), parent, createItem(this.viewType));
    }

    /**
     * Recomputes the item's type for getConvertedData rather than reading the field kept by
     * getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RcvAdapterItem) holder).requireAdapterItem().onUpdateViews(
                ((T) getConvertedData(items.get(position), getItemType(items.get(position)))), position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Inflates the AdapterItem's layout without attaching it to parent, then runs attachView and
     * setupViews once per holder.
     */
    public class RcvAdapterItem extends RecyclerView.ViewHolder {
        private AdapterItem<T> adapterItem;

        public AdapterItem<T> getAdapterItem() {
            return adapterItem;
        }

        protected RcvAdapterItem(Context context, ViewGroup parent, AdapterItem<T> adapterItem) {
            super(LayoutInflater.from(context).inflate(adapterItem.getLayoutId(), parent, false));
            this.adapterItem = adapterItem;
            this.adapterItem.attachView(itemView);
            this.adapterItem.setupViews();
        }

        protected AdapterItem<T> requireAdapterItem() {
            return adapterItem;
        }
    }


    /**
     * The default literal "-1" is one interned String, so all rows share type index 0.
     */
    public Object getItemType(T item) {
        return "-1";
    }

    @Override
    @NonNull
    public Object getConvertedData(T item, Object viewType) {
        return item;
    }
}
