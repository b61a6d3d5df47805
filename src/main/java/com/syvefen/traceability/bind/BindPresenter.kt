/*
 * Sends bind requests through ApiService. Both requests share BindResultCallback, which reports to
 * this presenter's view, so commodity and box binding end in the same success or error path.
 */
package com.syvefen.traceability.bind

import app.bind.BindResultCallback
import app.mvp.BasePresenter
import app.remote.api.ApiService

class BindPresenter(view: BindContract.View) : BasePresenter<BindContract.View>(view), BindContract.Presenter {
    /**
     * 绑定商品; the answer reaches BindContract.View.bindSuccess.
     */
    override fun showBindCode(data: BindCodeBean) {
        ApiService.bindCommodity(data, BindResultCallback(this))
    }

    /**
     * 绑定装箱.
     */
    override fun showBindEncase(data: BindEncaseBean) {
        ApiService.bindPacking(data, BindResultCallback(this))
    }
}
