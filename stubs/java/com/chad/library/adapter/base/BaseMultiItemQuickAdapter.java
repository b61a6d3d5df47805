// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a BaseQuickAdapter whose items
// (MultiItemEntity) pick their row layout by item type, each type registered with addItemType.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Rows of items whose getItemType() is type are inflated from layoutResId. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int index = layouts.indexOfKey(viewType);
        // The library throws no IllegalStateException here; an unregistered type gets a not-found
        // layout id there, and inflating that id fails with a resource error.
        if (index < 0) {
            throw new IllegalStateException("No layout registered with addItemType for item type "
                    + viewType + " in " + getClass().getName());
        }
        return createBaseViewHolder(getItemView(layouts.valueAt(index), parent));
    }
}
