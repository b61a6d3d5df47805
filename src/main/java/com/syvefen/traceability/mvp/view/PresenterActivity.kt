/*
 * Base activity that pairs a screen with a presenter of type P. It sends the view callbacks for
 * errors to a rounded toast and the loading callbacks to the shared loading dialog. The presenter
 * is set through setPresenter, and onDestroy destroys it if one was set.
 */
package com.syvefen.traceability.mvp.view

import com.syvefen.lib_common_ui.loading.ICancelListener
import app.loading.LoadingDialog
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.base.BaseActivity
import com.syvefen.traceability.mvp.presenter.BaseContract

/**
 * 使用了MVP架构的Activity.
 * @param P the presenter type.
 */
abstract class PresenterActivity<P : BaseContract.BasePresenter> : BaseActivity(), BaseContract.BaseView<P>, ICancelListener {

    protected var mPresenter: P? = null

    val presenter: P?
        get() = mPresenter

    override fun setPresenter(presenter: P?) {
        mPresenter = presenter
    }

    protected abstract fun initPresenter(): P

    override fun initBefore() {
        super.initBefore()
        // The presenter returned here is not stored; mPresenter holds a value only after
        // setPresenter is called.
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mPresenter) {
            mPresenter!!.destroy()
        }
    }

    /**
     *显示加载框（请求发出前）
     */
    open fun showLoading2() {
        LoadingDialog.show(this)
    }

    /**
     * Called by the answer callbacks once the answer is in: closes the loading dialog.
     */
    override fun showLoading() = hideLoading()

    override fun showError(str: String?) {
        showRadiusToast(str)
    }

    override fun showError(str: Int) {
        showRadiusToast(str)
    }

    override fun hideLoading() {
        LoadingDialog.dismissAll()
    }

    override fun onLoadingCancel() {}
}
