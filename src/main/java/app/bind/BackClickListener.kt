/*
 * Handles the back click on BindActivity: calling the listener as a (View) -> Unit function
 * finishes the activity.
 */
package app.bind

import android.view.View
import com.syvefen.traceability.bind.BindActivity

class BackClickListener(private val activity: BindActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onBackClick(it)
    }

    private fun onBackClick(view: View) {
        activity.finish()
    }
}
