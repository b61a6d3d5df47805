/*
 * Click handler that starts the scanner from BindActivity through the showScanActivity extension;
 * the result comes back to BindActivity's onActivityResult.
 */
package app.bind

import android.view.View
import app.scan.showScanActivity
import com.syvefen.traceability.bind.BindActivity

class ScanEncaseClick(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onScanEncaseClick(it)
    }

    /**
     * Scans a packing box (source 4); the box comes back as "encasebean" under request code 6.
     */
    private fun onScanEncaseClick(view: View) {
        activity.showScanActivity(4, 6)
    }
}
