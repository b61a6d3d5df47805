/*
 * Starts ChooseCommodityActivity for a result with request code 1. This differs from the request
 * code 2 used by ChooseCodeClickListener, so the two results can be told apart by their code.
 */
package app.bind

import android.content.Intent
import android.view.View
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.commodity.ChooseCommodityActivity

class ChooseCommodityClickListener(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onChooseCommodityClick(it)
    }

    private fun onChooseCommodityClick(view: View) {
        val intent = Intent(activity, ChooseCommodityActivity::class.java)
        activity.startActivityForResult(intent, 1)
    }
}
