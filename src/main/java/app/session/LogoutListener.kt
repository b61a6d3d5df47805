/*
 * Callback that LogoutManager calls on each registered listener during logout.
 */
package app.session

interface LogoutListener {
    fun onLogout()
}
