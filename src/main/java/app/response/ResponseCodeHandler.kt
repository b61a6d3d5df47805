/*
 * Response codes 422 and 3004 log the user out; any other code is ignored here.
 */
package app.response

import app.session.LogoutManager

/**
 * 接口返回code处理
 */
object ResponseCodeHandler {
    @JvmStatic
    fun handleResponseCode(code: Int) {
        when (code) {
            422, 3004 -> LogoutManager.logout()
        }
    }
}
