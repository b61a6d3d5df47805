/*
 * Opens the scan screen, passing the argument pair 5, 7 when titleType is 2 and the pair 1, 3 for
 * any other type.
 */
package app.bind

import android.view.View
import app.scan.showScanActivity
import com.syvefen.traceability.bind.BindActivity

class ScanClickListener(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onScanClick(it)
    }

    private fun onScanClick(view: View) {
        if (activity.titleType == 2) {
            activity.showScanActivity(5, 7)
        } else {
            activity.showScanActivity(1, 3)
        }
    }
}
