// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an item of a BaseMultiItemQuickAdapter
// tells which registered layout (addItemType) shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type of this item, one of the types registered with addItemType. */
    int getItemType();
}
