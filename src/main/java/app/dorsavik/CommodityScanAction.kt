/*
 * Opens the scanner from DorsaVikActivity through showScanActivity with the arguments 2 and 3.
 */
package app.dorsavik

import android.view.View
import app.scan.showScanActivity
import com.syvefen.traceability.put.DorsaVikActivity

class CommodityScanAction(private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onScanClick(view)
    }

    fun onScanClick(view: View) {
        activity.showScanActivity(2, 3)
    }
}
