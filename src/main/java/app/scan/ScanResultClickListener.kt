/*
 * Click handler on the scanner screen. For some source types it returns the scanned codes to the
 * caller, and it always closes the screen.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.scan.ScanBaseActivity

class ScanResultClickListener(private val activity: ScanBaseActivity, private val sourceType: Int) :
        (View) -> Unit {

    override fun invoke(v: View) {
        // Only these source types hand the scanned codes back to the caller
        when (sourceType) {
            // Types 1, 2 and 5 run the same steps, so a change to one branch needs a matching
            // change to the other.
            1, 2 -> {
                val intent = Intent().apply {
                    // The adapter data must be an ArrayList of Code. Any other list type makes
                    // this cast throw.
                    putExtra("codes", ScanBaseActivity.adapterOf(activity).data as ArrayList<Code>)
                }
                activity.setResult(Activity.RESULT_OK, intent)
            }
            5 -> {
                val intent = Intent().apply {
                    putExtra("codes", ScanBaseActivity.adapterOf(activity).data as ArrayList<Code>)
                }
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
        // finish runs for every source type. A type such as 3 sets no result, so the caller gets
        // Android's default RESULT_CANCELED.
        activity.finish()
    }
}
