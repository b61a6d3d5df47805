/*
 * Minimal presenter contract with a single teardown call, destroy.
 */
package app.mvp

interface Presenter {
    fun destroy()
}
