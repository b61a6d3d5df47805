/*
 * Serves as a click function that opens a logout confirmation dialog. Confirming hands off to
 * LogoutConfirmListener, which reaches the screen through this object's activity property.
 */
package app.home

import android.view.View
import com.syvefen.lib_ui.dialog.RadiusDialog
import com.syvefen.traceability.R
import com.syvefen.traceability.main.MainActivity

class LogoutDialogFunction(val activity: MainActivity) : (View?) -> Unit {
    override fun invoke(v: View?) {
        showLogoutDialog(v)
    }

    /**
     * The view argument is not used, and the dialog is built from the activity alone.
     */
    fun showLogoutDialog(v: View?) {
        RadiusDialog(activity).builder().run {
            setTitle(activity.getString(R.string.dialog_title))
            setMessage(activity.getString(R.string.dialog_back_app))
            setPositiveButton(activity.getString(R.string.sure), LogoutConfirmListener(this@LogoutDialogFunction))
            setNegativeButton(activity.getString(R.string.cancel), null)
            show()
        }
    }
}
