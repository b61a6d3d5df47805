/*
 * Click handler that switches BindActivity into commodity binding. All the state lives on the
 * activity: the handler sets titleType and reaches the activity_bind views through Kotlin
 * synthetic properties, so it can run only after that layout is set.
 */
package app.bind

import android.view.View
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity
import kotlinx.android.synthetic.main.activity_bind.*

/**
 * 切换回商品绑定 (titleType 1): the packing-box panel is hidden, the code picker comes back, and
 * the commodity row shows the chosen commodity if there is one.
 */
class CommodityModeClick(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onCommodityModeClick(it)
    }

    private fun onCommodityModeClick(view: View) {
        activity.titleType = 1
        activity.tv_title.setText(R.string.bind)
        activity.ll_encase.visibility = View.GONE
        activity.tll_choose.visibility = View.VISIBLE
        // Shown unconditionally, so with nothing chosen the empty row stays visible.
        activity.ll_commodity.visibility = View.VISIBLE
        // With a chosen commodity this swaps ll_commodity for cl_commodity.
        activity.showCommodity()
    }
}
