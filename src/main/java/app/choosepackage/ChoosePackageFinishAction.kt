/*
 * Closes the package-choosing activity when clicked; invoke forwards to onCloseClick, which
 * ignores the clicked view.
 */
package app.choosepackage

import android.view.View
import com.syvefen.traceability.pack.ChoosePackageActivity

class ChoosePackageFinishAction(private val activity: ChoosePackageActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onCloseClick(view)
    }

    fun onCloseClick(view: View) {
        activity.finish()
    }
}
