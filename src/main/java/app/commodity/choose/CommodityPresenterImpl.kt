/*
 * Runs commodity search by sending a paged request whose reply goes to a callback that remembers
 * the page asked for.
 */
package app.commodity.choose

import app.mvp.BaseListPresenter
import app.remote.api.ApiService
import com.androidnetworking.AndroidNetworking
import com.syvefen.traceability.commodity.Commodity

/**
 * 选择商品页面Presenter实现；
 */
class CommodityPresenterImpl(
        view: CommodityView
) : BaseListPresenter<Commodity, CommodityView>(view), CommodityPresenter {

    /**
     * 商品搜索；
     *
     * @param categoryName 商品名称
     * @param page 当前页码
     * @param pageSize 每页数量
     */
    override fun requestCommodity(categoryName: String, page: Int, pageSize: Int) {
        // Cancels any request under the tag "searchCommodity" before the new one goes out.
        AndroidNetworking.cancel("searchCommodity")
        // The callback keeps page so the result is stored under the page requested.
        ApiService.searchGoods(categoryName, page, pageSize, CommodityResponseCallback(this, page))
    }
}
