/*
 * Handles the dialog's confirm button by showing loading, then asking the activity's presenter to
 * log out.
 */
package app.home

import android.view.View

class LogoutConfirmListener(private val owner: LogoutDialogFunction) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.activity.showLoading2()
        owner.activity.presenter?.requestLogout()
    }
}
