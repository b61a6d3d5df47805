/*
 * Keeps registered logout listeners. On logout it notifies each one in the order they were added,
 * then clears saved user preferences through PrefsCleaner.
 */
package app.session

/**
 * 清除登录用户信息的管理器
 */
object LogoutManager {

    private val listeners = ArrayList<LogoutListener>()

    fun addListener(logoutListener: LogoutListener) {
        listeners += logoutListener
    }

    fun removeListener(logoutListener: LogoutListener) {
        listeners -= logoutListener
    }

    fun logout() {
        listeners.forEach {
            it.onLogout()
        }
        PrefsCleaner.clearUserData()
    }
}
