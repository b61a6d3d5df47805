/*
 * Contract every screen view offers presenters: loading, messages and presenter binding.
 */
package app.mvp

import android.support.annotation.StringRes

interface BaseView<T : Presenter> {
    fun showLoading()
    fun showErrorMessage(msg: String?)
    fun showMessage(@StringRes resId: Int)
    fun setPresenter(presenter: T?)
}
