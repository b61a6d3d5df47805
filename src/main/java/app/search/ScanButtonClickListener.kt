/*
 * Search-screen click handler that opens the scanner.
 */
package app.search

import android.view.View
import app.scan.showScanActivity
import com.syvefen.traceability.search.SearchActivity

class ScanButtonClickListener(private val activity: SearchActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Source 3 and request code 3. Source 3 returns no codes from ScanResultClickListener.
        activity.showScanActivity(3, 3)
    }
}
