package app.commodity.choose

import app.mvp.ListView
import com.syvefen.traceability.commodity.Commodity

/**
 * 选择商品页面的View接口；
 */
interface CommodityView : ListView<Commodity, CommodityPresenter> {
    /**
     * 请求的回答到达后关闭加载框；
     */
    fun dismissLoading()
}
