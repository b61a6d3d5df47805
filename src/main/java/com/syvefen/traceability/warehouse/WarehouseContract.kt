/*
 * Declares the warehouse picker's MVP pair on top of the generic list view and list presenter.
 */
package com.syvefen.traceability.warehouse

import app.mvp.ListPresenter
import app.mvp.ListView

/**
 * 选择仓库页面的契约
 */
interface WarehouseContract {
    interface View : ListView<Warehouse, Presenter>

    interface Presenter : ListPresenter<Warehouse> {
        /**
         * 加载仓库列表
         *
         * @param page 页码
         * @param code 搜索的仓库编码或名称
         */
        fun loadPage(page: Int, code: String = "")
    }
}
