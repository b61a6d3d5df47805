package app.commodity.choose

import app.mvp.ListPresenter
import com.syvefen.traceability.commodity.Commodity

/**
 * 选择商品页面的Presenter接口；
 */
interface CommodityPresenter : ListPresenter<Commodity> {

    /**
     * 商品搜索；
     *
     * @param categoryName 商品名称
     * @param page 当前页码
     * @param pageSize 每页数量
     */
    fun requestCommodity(categoryName: String = "", page: Int, pageSize: Int = 20)
}
