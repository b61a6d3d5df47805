package app.mvp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A paged list view; BaseListPresenter fills adapter and sets its load-more state.
 */
interface ListView<Item, T : ListPresenter<Item>> : BaseView<T> {
    /**
     * 返回列表视图的适配器
     * @return BaseQuickAdapter<Item, BaseViewHolder>
     */
    val adapter: BaseQuickAdapter<Item, BaseViewHolder>

    /**
     * 加载数据后，设置加载更多的状态
     *
     * @param type Int
     */
    fun setLoadType(type: Int)
}
