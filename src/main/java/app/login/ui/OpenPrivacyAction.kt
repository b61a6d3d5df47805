/*
 * Click action that opens PrivacyActivity from the login screen; the clicked view is not used.
 */
package app.login.ui

import android.content.Intent
import android.view.View
import com.syvefen.traceability.login.LoginActivity
import com.syvefen.traceability.privacy.PrivacyActivity

/**
 * 打开隐私声明事件；
 */
class OpenPrivacyAction(
    private val activity: LoginActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        openPrivacy(v)
    }

    /**
     * 打开隐私声明；
     *
     * @param v 被点击的视图
     */
    private fun openPrivacy(@Suppress("UNUSED_PARAMETER") v: View) {
        // The Intent names the activity class directly and carries no extras.
        activity.startActivity(Intent(activity, PrivacyActivity::class.java))
    }
}
