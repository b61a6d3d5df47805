/*
 * Checks the login form and starts the login. It hides the keyboard and reads account and
 * password. It stops with a toast if either is empty or a visible slide check is not passed;
 * otherwise it shows loading and calls the presenter.
 */
package app.login.ui

import android.view.View
import android.widget.EditText
import app.keyboard.KeyboardUtils
import com.syvefen.lib_ui.slide.SlideView
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.login.LoginActivity

/**
 * 登录点击事件；
 */
class LoginClickAction(
        private val activity: LoginActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        onLoginClicked(v)
    }

    /**
     * 登录按钮点击事件；
     *
     * @param v 被点击的视图
     */
    private fun onLoginClicked(v: View) {
        // 先隐藏手机的软键盘；
        KeyboardUtils.hideSoftInput(activity)
        // 获取帐号和密码；
        val account = activity.findViewById<EditText>(R.id.et_account).text.toString()
        // Text is not trimmed, so a password of only spaces passes the empty check.
        val password = activity.findViewById<EditText>(R.id.et_password).text.toString()

        // The order matters: account is checked first, so with both fields empty only the account
        // prompt shows.
        when {
            account.isEmpty() -> showRadiusToast(R.string.input_account)
            password.isEmpty() -> showRadiusToast(R.string.input_password)
            // A slide view that is not VISIBLE skips the check; a visible one counts as passed
            // only in STATE_DISMISS.
            activity.findViewById<SlideView>(R.id.slide_view).visibility == View.VISIBLE ->
                // 滑块可见且状态不为 STATE_DISMISS 时，提示先完成滑动验证；
                if (activity.findViewById<SlideView>(R.id.slide_view).slideState != SlideView.STATE_DISMISS)
                    showRadiusToast(activity.getString(R.string.slide_and_verify))
                else loginRequest(account, password)
            else -> loginRequest(account, password)
        }
    }

    /**
     * 真正的登录请求；
     *
     * @param account 账号
     * @param password 密码
     */
    private fun loginRequest(account: String, password: String) {
        activity.showLoading()
        // Loading is shown before the call; a null presenter sends nothing.
        activity.presenter?.login(account, password)
    }
}
