/*
 * Contract for picking trace codes, built on app.mvp's list view and presenter with Code as the
 * item; loadCodes adds package-code and state filters.
 */
package com.syvefen.traceability.code

import app.mvp.ListPresenter
import app.mvp.ListView

/**
 * 选择溯源码页面的契约
 */
interface ChooseCodeContract {
    interface View : ListView<Code, Presenter>

    interface Presenter : ListPresenter<Code> {
        /**
         * 加载溯源码
         *
         * @param packageCode 原包码，空为全部
         * @param state 绑定状态："2" 未绑定，"1" 已绑定（且未出库）
         * @param page 页码
         */
        fun loadCodes(packageCode: String, state: String, page: Int)
    }
}
