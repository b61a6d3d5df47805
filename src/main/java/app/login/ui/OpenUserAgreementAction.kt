/*
 * Click action that opens UserAgreementActivity from the login screen; the clicked view is
 * ignored.
 */
package app.login.ui

import android.content.Intent
import android.view.View
import com.syvefen.traceability.agreement.UserAgreementActivity
import com.syvefen.traceability.login.LoginActivity

/**
 * 打开用户协议事件；
 */
class OpenUserAgreementAction(
        private val activity: LoginActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        openUserAgreement(v)
    }

    /**
     * 打开用户协议；
     *
     * @param v 被点击的视图
     */
    private fun openUserAgreement(@Suppress("UNUSED_PARAMETER") v: View) {
        // The Intent names the activity class directly and carries no extras or flags.
        activity.startActivity(Intent(activity, UserAgreementActivity::class.java))
    }
}
