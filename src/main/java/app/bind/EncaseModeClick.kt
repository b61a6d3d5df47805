/*
 * Click handler that switches BindActivity into packing-box binding by writing titleType 2 and
 * changing panel visibility through the activity_bind synthetic views.
 */
package app.bind

import android.view.View
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity
import kotlinx.android.synthetic.main.activity_bind.*

/**
 * 标题点击：切换为装箱绑定 (titleType 2). The commodity rows and the code picker are hidden and
 * the packing-box panel is shown; the list stays as it is.
 */
class EncaseModeClick(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onEncaseModeClick(it)
    }

    private fun onEncaseModeClick(view: View) {
        activity.titleType = 2
        activity.tv_title.setText(R.string.bind_encase_title)
        activity.ll_commodity.visibility = View.GONE
        // Hidden as well, because showCommodity in commodity mode may have shown it in place of
        // ll_commodity.
        activity.cl_commodity.visibility = View.GONE
        activity.tll_choose.visibility = View.GONE
        activity.ll_encase.visibility = View.VISIBLE
    }
}
