/*
 * Opens ChooseCodeActivity with request code 2, passing the codes already listed and the status
 * "HAVE_OUTBOUND".
 */
package app.dorsavik

import android.content.Intent
import android.view.View
import com.syvefen.traceability.code.ChooseCodeActivity
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.put.DorsaVikActivity

class CommodityChooseCodeAction(private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onChooseCodeClick(view)
    }

    fun onChooseCodeClick(view: View) {
        val intent = Intent(activity, ChooseCodeActivity::class.java)
        // The cast needs the adapter's list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        intent.putExtra("putList", activity.adapter.data as ArrayList<Code>)
        intent.putExtra("status", "HAVE_OUTBOUND")
        activity.startActivityForResult(intent, 2)
    }
}
