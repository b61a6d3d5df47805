/*
 * Closes the commodity choosing screen when used as a click action.
 */
package app.commodity.choose

import com.syvefen.traceability.commodity.ChooseCommodityActivity

/**
 * 关闭商品选择页面；
 */
class FinishActivityAction(private val activity: ChooseCommodityActivity) :
    (android.view.View) -> Unit {
    /**
     * The clicked view is not used.
     */
    override fun invoke(v: android.view.View) {
        activity.finish()
    }
}
