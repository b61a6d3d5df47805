/*
 * Groups the bind screen's view and presenter. The view builds on BaseContract.BaseView, and the
 * presenter sends either a commodity binding or a box binding.
 */
package com.syvefen.traceability.bind

import com.syvefen.traceability.mvp.presenter.BaseContract

/**
 * 绑定界面的契约：溯源码绑定到商品或装箱.
 */
interface BindContract {
    interface View : BaseContract.BaseView<Presenter> {
        /**
         * Called only when the server answers with code 200.
         */
        fun bindSuccess()
    }

    interface Presenter : BaseContract.BasePresenter {
        fun showBindCode(data: BindCodeBean)

        fun showBindEncase(data: BindEncaseBean)
    }
}
