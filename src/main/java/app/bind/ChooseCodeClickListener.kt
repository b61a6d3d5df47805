/*
 * Opens ChooseCodeActivity for a result with request code 2. It sends status NO_OUTBOUND, and the
 * codes already in the list under the key putList.
 */
package app.bind

import android.content.Intent
import android.view.View
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.code.ChooseCodeActivity
import com.syvefen.traceability.code.Code
import java.util.ArrayList

class ChooseCodeClickListener(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onChooseCodeClick(it)
    }

    private fun onChooseCodeClick(view: View) {
        val intent = Intent(activity, ChooseCodeActivity::class.java)
        intent.putExtra("status", "NO_OUTBOUND")
        // The cast throws ClassCastException if the adapter's data is not a java.util.ArrayList.
        val data = activity.mAdapter.data as ArrayList<Code>
        intent.putExtra("putList", data)
        activity.startActivityForResult(intent, 2)
    }
}
