/*
 * View contract for the home screen, adding a success callback to BaseView.
 */
package app.home

import app.mvp.BaseView

interface HomeView : BaseView<HomePresenter> {
    fun onSuccess()
}
