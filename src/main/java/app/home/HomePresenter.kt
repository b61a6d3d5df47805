/*
 * Presenter contract for the home screen, adding a logout request.
 */
package app.home

import app.mvp.Presenter

interface HomePresenter : Presenter {
    fun requestLogout()
}
