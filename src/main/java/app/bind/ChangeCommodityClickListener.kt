/*
 * Click handler for BindActivity that opens ChooseCommodityActivity for a result. Implementing
 * (View) -> Unit lets an instance stand in for a click lambda, and the picked commodity reaches
 * BindActivity's onActivityResult.
 */
package app.bind

import android.content.Intent
import android.view.View
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.commodity.ChooseCommodityActivity

class ChangeCommodityClickListener(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onChooseCommodityClick(it)
    }

    private fun onChooseCommodityClick(view: View) {
        val intent = Intent(activity, ChooseCommodityActivity::class.java)
        // Same request code 1 as ChooseCommodityClickListener, so both results are handled alike.
        activity.startActivityForResult(intent, 1)
    }
}
