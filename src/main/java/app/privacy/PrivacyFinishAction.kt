/*
 * Closes PrivacyActivity when clicked; the view passed to onCloseClick is not used.
 */
package app.privacy

import android.view.View
import com.syvefen.traceability.privacy.PrivacyActivity

class PrivacyFinishAction(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onCloseClick(view)
    }

    fun onCloseClick(view: View) {
        activity.finish()
    }
}
