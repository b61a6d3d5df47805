/*
 * Fragment counterpart of the presenter activity. The presenter is created when the fragment
 * attaches to its context, and errors are shown as toasts. onDestroy destroys the presenter if one
 * was set through setPresenter.
 */
package com.syvefen.traceability.mvp.view

import android.content.Context
import android.widget.Toast
import com.syvefen.lib_common_ui.loading.ICancelListener
import app.loading.LoadingDialog
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.base.BaseFragment
import com.syvefen.traceability.mvp.presenter.BaseContract

/**
 * The fragment based on MVP pattern.
 *
 * @param P the presenter type.
 */
abstract class PresenterFragment<P : BaseContract.BasePresenter> : BaseFragment(), BaseContract.BaseView<P>, ICancelListener {

    protected var mPresenter: P? = null

    override fun setPresenter(presenter: P?) {
        this.mPresenter = presenter
    }

    protected abstract fun initPresenter(): P

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mPresenter) {
            mPresenter!!.destroy()
        }
    }

    override fun showError(str: String?) {
        showRadiusToast(str)
    }

    override fun hideLoading() {
        // Without a context the fragment is detached, so the dialog is left alone.
        if (null != context) {
            LoadingDialog.dismissAll()
        }
    }

    override fun showError(str: Int) {
        // requireActivity throws if the fragment is no longer attached to an activity.
        val toast = Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onLoadingCancel() {}

}
