/*
 * Asks the presenter for the next page of commodities when the list reaches its end, keeping the
 * current search text from et_commodity.
 */
package app.commodity.choose

import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.traceability.R
import com.syvefen.traceability.commodity.ChooseCommodityActivity

/**
 * 商品列表加载监听器；
 */
class CommodityLoadMoreListener(
        private val activity: ChooseCommodityActivity
) : BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 上拉加载商品列表；
     */
    override fun onLoadMoreRequested() {
        // The page asked for is activity.page + 1, so after page 3 it requests page 4; a null
        // presenter sends nothing.
        activity.presenter?.requestCommodity(
                activity.findViewById<ClearTextEditText>(R.id.et_commodity).text.toString(),
                activity.page + 1
        )
    }
}
