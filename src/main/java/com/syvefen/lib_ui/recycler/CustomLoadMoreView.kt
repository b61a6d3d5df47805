/*
 * Footer for BaseQuickAdapter's load-more. The adapter shows whichever of the three view ids fits
 * its state, so all three must exist in view_custom_load_more.
 */
package com.syvefen.lib_ui.recycler

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.syvefen.lib_ui.R

/**
 * 列表底部的加载更多视图：加载中、加载失败（点击重试）与没有更多。
 */
class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_custom_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
