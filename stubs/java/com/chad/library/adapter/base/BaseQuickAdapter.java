// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView.Adapter over a live List of
// items, bound one layout a row through convert(helper, item), with an empty view shown while the
// list is empty, a load-more footer (a LoadMoreView) that asks a RequestLoadMoreListener for the
// next page when it is shown, and item clicks reported to an OnItemClickListener.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the load-more footer row. */
    public static final int LOADING_VIEW = 0x00000222;
    /** View type of the row that holds the empty view. */
    public static final int EMPTY_VIEW = 0x00000555;

    /** Called when a row is clicked, with the row's position in getData(). */
    public interface OnItemClickListener {
        @SuppressWarnings("rawtypes")
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called when the load-more footer is shown and the next page should be loaded. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private View mEmptyView;

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts null here, whereas the library starts with a SimpleLoadMoreView; enabling paging
     * without calling setLoadMoreView makes createLoadMoreHolder fail once the footer row is
     * created.
     */
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private boolean mLoadEndGone = false;
    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this.mData = new ArrayList<T>();
        this.mLayoutResId = layoutResId;
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /** The adapter's own list (not a copy): changes made to it show after a notify call. */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Replaces the contents of the adapter's list with the given items. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<T>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void addData(T data) {
        // Notifies the whole list, where the library's addData notifies only the inserted range.
        mData.add(data);
        notifyDataSetChanged();
    }

    /** Appends the given items. */
    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- empty view

    /** The view shown (in place of the rows) while the data is empty. */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /** 1 while the empty view is shown, else 0. */
    public int getEmptyViewCount() {
        // There is no isUseEmpty switch here; the library counts the empty view only while
        // isUseEmpty is true, which is its default.
        return mEmptyView != null && mData.isEmpty() ? 1 : 0;
    }

    // ---------------------------------------------------------------- load more

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    /** Enables paging for the list shown by recyclerView: the footer row appears under the data
     *  and asks listener for more. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (recyclerView != null && mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        this.mRequestLoadMoreListener = listener;
        this.mNextLoadEnable = true;
        this.mLoading = false;
        this.mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** Whether a load-more request is running. */
    public boolean isLoading() {
        return mLoading;
    }

    /** The page asked for has arrived; the footer asks for the next one when shown again. */
    public void loadMoreComplete() {
        mLoading = false;
        mNextLoadEnable = true;
        mLoadEndGone = false;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** Everything is loaded; with gone true the footer disappears, else it shows "all loaded". */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mNextLoadEnable = false;
        mLoadEndGone = gone;
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        notifyDataSetChanged();
    }

    /** 1 while the load-more footer row is part of the list, else 0. */
    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreStatus == LoadMoreView.STATUS_END && mLoadEndGone) {
            return 0;
        }
        return 1;
    }

    // ---------------------------------------------------------------- clicks and views

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** Shows this adapter in recyclerView and keeps the recycler for getViewByPosition. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** The view viewId in the row at position if that row is laid out now, else null. */
    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // No header or footer rows exist here, so adapter positions equal data indexes; the
        // library adds header and footer layouts to the count and offsets positions by the header
        // count.
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        if (position >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** The view type of the data row at position. */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case EMPTY_VIEW: {
                FrameLayout container = new FrameLayout(mContext);
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, emptyRowHeight()));
                return createBaseViewHolder(container);
            }
            case LOADING_VIEW:
                return createLoadMoreHolder(parent);
            default: {
                K holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                return holder;
            }
        }
    }

    /** Creates the holder of a data row of viewType, from mLayoutResId. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                showEmptyView((FrameLayout) holder.itemView);
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                convert(holder, mData.get(position));
                break;
        }
    }

    /** Creates a holder for view. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = mOnItemClickListener;
                if (listener == null) {
                    return;
                }
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION || position >= mData.size()) {
                    return;
                }
                listener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    private int emptyRowHeight() {
        if (mEmptyView != null && mEmptyView.getLayoutParams() != null) {
            int height = mEmptyView.getLayoutParams().height;
            if (height > 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return height;
            }
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void showEmptyView(FrameLayout container) {
        View empty = mEmptyView;
        if (empty == null || empty.getParent() == container) {
            return;
        }
        if (empty.getParent() instanceof ViewGroup) {
            ((ViewGroup) empty.getParent()).removeView(empty);
        }
        container.removeAllViews();
        ViewGroup.LayoutParams source = empty.getLayoutParams();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (source != null) {
            if (source.width != 0) {
                width = source.width;
            }
            if (source.height != 0) {
                height = source.height;
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
            params.setMargins(margins.leftMargin, margins.topMargin,
                    margins.rightMargin, margins.bottomMargin);
        }
        container.addView(empty, params);
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View footer = mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false);
        return createBaseViewHolder(footer);
    }

    private void bindLoadMore(K holder) {
        mLoadMoreView.setLoadMoreStatus(mLoadMoreStatus);
        mLoadMoreView.setLoadMoreEndGone(mLoadEndGone);
        mLoadMoreView.convert(holder);
        if (mLoadMoreStatus != LoadMoreView.STATUS_DEFAULT || mLoading || !mNextLoadEnable
                || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadMoreStatus = LoadMoreView.STATUS_LOADING;
        mLoading = true;
        // Asked after the layout pass that showed the footer, never from inside it.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RequestLoadMoreListener listener = mRequestLoadMoreListener;
                if (listener != null && mLoading) {
                    listener.onLoadMoreRequested();
                }
            }
        });
    }
}
