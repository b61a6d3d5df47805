/*
 * Closes DorsaVikActivity when clicked; the view passed to onCloseClick is not used.
 */
package app.dorsavik

import android.view.View
import com.syvefen.traceability.put.DorsaVikActivity

class CommodityFinishAction(private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onCloseClick(view)
    }

    fun onCloseClick(view: View) {
        activity.finish()
    }
}
