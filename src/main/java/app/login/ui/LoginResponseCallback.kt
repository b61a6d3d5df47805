/*
 * Handles the login reply. It closes loading and reads code and message with fastjson. For code
 * 200 it parses a LoginBean with Moshi, stores token, user id, supplier id and the typed account
 * in UserPrefs, then tells the view. Other codes go to ResponseCodeHandler and show the message.
 * Errors go to ErrorHandler.
 */
package app.login.ui

import app.error.ErrorHandler
import app.remote.api.SimpleObserver
import app.response.ResponseCodeHandler
import app.result.Empty
import app.result.Outcome
import app.result.Success
import app.session.UserPrefs
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.login.LoginBean
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 登录界面服务器请求结果回调；
 */
class LoginResponseCallback(
        private val presenter: LoginPresenterImpl,
        private val account: String
) : SimpleObserver<String>() {

    /**
     * 响应有效处理；
     *
     * @param t 返回JSON字符串
     */
    override fun onNext(t: String) {
        // Nothing runs if the view is gone.
        presenter.view?.let {
            it.dismissLoading()
            val result = JSON.parseObject(t)
            val code = result.getIntValue("code")
            val message = result.getString("message")
            // Only code 200 is parsed; any other code gives null.
            val login = if (code == 200) {
                val builder = Moshi.Builder()
                builder.add(KotlinJsonAdapterFactory())
                // A null from fromJson also ends as Empty below.
                builder.build().adapter(LoginBean::class.java).fromJson(t)
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                it.showErrorMessage(message)
                null
            }

            // 登录成功时保存用户信息并通知页面；
            val outcome: Outcome<Unit> = if (login != null) {
                // Prefs are written before onLoginSuccess, so the view can already read them
                // there.
                UserPrefs.token = login.data.token
                UserPrefs.userId = login.data.userId
                UserPrefs.supplierId = login.data.supplierId
                // account is the value that was typed, not one taken from the reply.
                UserPrefs.account = account
                it.onLoginSuccess()
                Success(Unit)
            } else {
                Empty
            }

            // Empty calls hideLoading after dismissLoading already ran, which by default also
            // calls hideLoading; Success does nothing more.
            when (outcome) {
                is Empty -> it.hideLoading()
                is Success -> outcome.value
            }
        }
    }

    /**
     * 请求错误处理；
     *
     * @param e 错误
     */
    override fun onError(e: Throwable) {
        presenter.view?.let {
            it.dismissLoading()
            // Both dismissLoading and hideLoading run here, whereas onNext calls hideLoading
            // only when login fails.
            it.hideLoading()
            // Loading is closed before the error is shown.
            ErrorHandler.handleError(it, e)
        }
    }
}
