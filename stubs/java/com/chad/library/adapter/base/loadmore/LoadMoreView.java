// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the load-more footer row of a BaseQuickAdapter.
// A subclass names the footer layout and the three views in it (loading, load failed, all
// loaded); the adapter sets the status and this class shows the matching view.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** Idle: the next time the footer is shown, more data is requested. */
    public static final int STATUS_DEFAULT = 1;
    /** A request for more data is running. */
    public static final int STATUS_LOADING = 2;
    /** Everything is loaded. */
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /** Whether the footer disappears (instead of showing the "all loaded" view) at the end. */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    /** Shows the view that matches the current status in the footer row held by holder. */
    public void convert(BaseViewHolder holder) {
        // STATUS_DEFAULT shows the loading view too: the request starts as soon as it is shown.
        boolean loading = loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT;
        // In the library's 2.x LoadMoreView, STATUS_DEFAULT hides all three views; this stub shows
        // the loading view at that status instead.
        show(holder, getLoadingViewId(), loading);
        // No load fails here (the adapter has no loadMoreFail): the fail view stays hidden.
        show(holder, getLoadFailViewId(), false);
        int endId = getLoadEndViewId();
        if (endId != 0) {
            // Here the end-gone flag hides just the end view. The library shows the end view at
            // STATUS_END and leaves the end-gone case to its adapter, which drops the footer row.
            show(holder, endId, loadMoreStatus == STATUS_END && !loadMoreEndGone);
        }
    }

    private static void show(BaseViewHolder holder, @IdRes int id, boolean visible) {
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The footer's layout. */
    @LayoutRes
    public abstract int getLayoutId();

    /** The view shown while more data loads. */
    @IdRes
    protected abstract int getLoadingViewId();

    /** The view shown after a failed load. */
    @IdRes
    protected abstract int getLoadFailViewId();

    /** The view shown when everything is loaded (0 if the layout has none). */
    @IdRes
    protected abstract int getLoadEndViewId();
}
