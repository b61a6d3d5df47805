/*
 * Home presenter that sends logout to ApiService and hands itself to LogoutCallback for the reply.
 */
package app.home

import app.mvp.BasePresenter
import app.remote.api.ApiService

class HomePresenterImpl(view: HomeView) : BasePresenter<HomeView>(view), HomePresenter {
    override fun requestLogout() {
        ApiService.logout(LogoutCallback(this))
    }

}
