/*
 * Fetches warehouse pages for the signed-in supplier and hands each page to the list base class.
 */
package com.syvefen.traceability.warehouse

import app.mvp.BaseListPresenter
import app.mvp.ListPageCallback
import app.remote.api.ApiService
import app.session.UserPrefs
import com.androidnetworking.AndroidNetworking

/**
 * 选择仓库页面的Presenter；仓库按 UserPrefs 中的供应商列出。
 */
class WarehousePresenter(view: WarehouseContract.View) :
        BaseListPresenter<Warehouse, WarehouseContract.View>(view), WarehouseContract.Presenter {

    override fun loadPage(page: Int, code: String) {
        // Drops any request still in flight under this tag, so a slower earlier search cannot land
        // after a newer one.
        AndroidNetworking.cancel("searchWarehouse")
        // The callback reduces each WarehouseBean to its total count and its rows.
        ApiService.listWarehouses(UserPrefs.supplierId, page, pageSize, code,
                ListPageCallback(this, page, WarehouseBean::class.java) { it.data.count to it.data.list })
    }
}
