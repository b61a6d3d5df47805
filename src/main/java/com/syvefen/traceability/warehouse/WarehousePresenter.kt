package com.syvefen.traceability.warehouse

import app.error.ErrorHandler
import app.mvp.BaseListPresenter
import app.remote.api.ApiService
import app.response.ResponseCodeHandler
import app.session.UserPrefs
import com.alibaba.fastjson.JSON
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 选择仓库页面的Presenter；仓库按 UserPrefs 中的供应商列出。
 */
class WarehousePresenter(view: WarehouseContract.View) :
        BaseListPresenter<Warehouse, WarehouseContract.View>(view), WarehouseContract.Presenter {

    override fun loadPage(page: Int, code: String) {
        AndroidNetworking.cancel("searchWarehouse")
        ApiService.listWarehouses(UserPrefs.supplierId, page, pageSize, code, object : StringRequestListener {
            override fun onResponse(response: String) {
                view?.run {
                    showLoading()
                    val result = JSON.parseObject(response)
                    val resultCode = result.getIntValue("code")
                    if (resultCode == 200) {
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(WarehouseBean::class.java)
                                .fromJson(response)?.let { onDataLoaded(page, it.data.count, it.data.list) }
                    } else {
                        ResponseCodeHandler.handleResponseCode(resultCode)
                        showErrorMessage(result.getString("message"))
                    }
                }
            }

            override fun onError(anError: ANError) {
                view?.run {
                    showLoading()
                    ErrorHandler.handleAnError(this, anError)
                }
            }
        })
    }
}
