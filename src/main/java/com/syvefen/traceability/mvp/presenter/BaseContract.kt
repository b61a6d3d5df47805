/*
 * Bridges activity views to app.mvp: BasePresenter is a plain alias, and BaseView fills in
 * app.mvp's message calls by forwarding them.
 */
package com.syvefen.traceability.mvp.presenter

import app.mvp.Presenter

/**
 * The MVP contract of the activity side, joined to app.mvp: its presenter is app.mvp.Presenter and
 * its view is an app.mvp.BaseView with the error and loading calls the activities use.
 */
interface BaseContract {
    typealias BasePresenter = Presenter

    interface BaseView<P : BasePresenter> : app.mvp.BaseView<P> {
        fun showError(str: String?)

        fun showError(str: Int)

        fun hideLoading()

        /**
         * Both forwards end in showError, so an activity covers them by implementing only the two
         * showError overloads.
         */
        override fun showErrorMessage(msg: String?) = showError(msg)

        override fun showMessage(resId: Int) = showError(resId)
    }
}
