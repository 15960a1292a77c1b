/*
 * Builds the home screen's section list by turning each CommonBean into a section item chosen by
 * its field type, with a NullItem for any type it does not know. The bean itself is returned as
 * the item type. The adapter keeps a reference to the credit section it built most recently, so
 * pauseCreditBanner can reach it later. Attach and detach callbacks start and stop the auto-scroll
 * of top banner sections as their views enter and leave the window.
 */
package com.dradera.gaiyou.ui.index.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.common.adapter.base.NullItem;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.index.adapter.item.AdBanner;
import com.dradera.gaiyou.ui.index.adapter.item.BankNoticeBanner;
import com.dradera.gaiyou.ui.index.adapter.item.CreditBanner;
import com.dradera.gaiyou.ui.index.adapter.item.FinanceBanner;
import com.dradera.gaiyou.ui.index.adapter.item.FunctionBanner;
import com.dradera.gaiyou.ui.index.adapter.item.IndexRecommendBanner;
import com.dradera.gaiyou.ui.index.adapter.item.RichBetterBanner;
import com.dradera.gaiyou.ui.index.adapter.item.TailScrollBanner;
import com.dradera.gaiyou.ui.index.adapter.item.TopScrollBanner;

import java.util.List;

public class IndexAdapter extends BaseRvAdapter {
    /**
     * Last CreditBanner built by createItem. Each "credit" bean replaces it, and it stays null
     * until one is seen.
     */
    private CreditBanner creditBanner;

    public IndexAdapter(Activity activity, List listData) {
        super(activity, listData);
    }

    private int count = 0;

    @Override
    @NonNull
    public AdapterItem createItem(Object data) {
        // The cast means every list entry must be a CommonBean, or a ClassCastException is thrown
        // here.
        CommonBean commonBean = (CommonBean) data;
        // The literal is on the left of each equals, so a null field type matches no branch and
        // falls through to NullItem.
        if ("banner".equals(commonBean.getFieldType())) {
            return new TopScrollBanner(true);
        } else if ("function".equals(commonBean.getFieldType())) {
            return new FunctionBanner();
        } else if ("finance".equals(commonBean.getFieldType())) {
            return new FinanceBanner();
        } else if ("messageNotification".equals(commonBean.getFieldType())) {
            return new BankNoticeBanner();
        } else if ("credit".equals(commonBean.getFieldType())) {
            // Kept in a field so pauseCreditBanner can reach this section after it is created.
            creditBanner = new CreditBanner();
            return creditBanner;
        } else if ("recommend".equals(commonBean.getFieldType())) {
            return new IndexRecommendBanner();
        } else if ("tailBanner".equals(commonBean.getFieldType())) {
            return new TailScrollBanner(false);
        } else if ("adBanner".equals(commonBean.getFieldType())) {
            return new AdBanner();
        }else if ("richBetter".equals(commonBean.getFieldType())) {
            return new RichBetterBanner();
        }
        // Unknown or null field types get an empty placeholder instead of failing.
        return new NullItem();
    }

    @Override
    public Object getItemType(Object data) {
        // The bean object itself serves as the type key, so the key follows each object rather
        // than its field type string.
        return data;
    }

    /**
     * Calls refreshCreditView on the remembered credit section, and does nothing if no credit bean
     * has been turned into an item.
     */
    public void pauseCreditBanner() {
        if (creditBanner != null) {
            creditBanner.refreshCreditView();
        }
    }

    /**
     * Redraws every section after setItems has replaced the list.
     */
    public void refreshBanner() {
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Every holder this adapter creates is assumed to be an RcvAdapterItem. Any other holder
        // would fail this cast.
        BaseRvAdapter.RcvAdapterItem item = (BaseRvAdapter.RcvAdapterItem) holder;
        if (item.getAdapterItem() instanceof TopScrollBanner) {
            ((TopScrollBanner) item.getAdapterItem()).startAutoScroll();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Mirrors the attach callback, so a banner scrolled off screen stops auto-scrolling until
        // it is attached again.
        BaseRvAdapter.RcvAdapterItem item = (BaseRvAdapter.RcvAdapterItem) holder;
        if (item.getAdapterItem() instanceof TopScrollBanner) {
            ((TopScrollBanner) item.getAdapterItem()).stopAutoScroll();
        }
    }


    public interface IChangeCreditBg {
    }

}
