/*
 * Click action that empties the login account field.
 */
package app.login.ui

import android.view.View
import android.widget.EditText
import com.syvefen.traceability.R
import com.syvefen.traceability.login.LoginActivity

/**
 * 清空账号事件；
 */
class ClearAccountAction(
        private val activity: LoginActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        // setText fires any TextWatcher on the field, which can update views that depend on it.
        activity.findViewById<EditText>(R.id.et_account).setText("")
    }
}
