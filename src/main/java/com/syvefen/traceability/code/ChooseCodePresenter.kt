package com.syvefen.traceability.code

import app.error.ErrorHandler
import app.mvp.BaseListPresenter
import app.remote.api.ApiService
import app.response.ResponseCodeHandler
import com.alibaba.fastjson.JSON
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 选择溯源码页面的Presenter
 */
class ChooseCodePresenter(view: ChooseCodeContract.View) :
        BaseListPresenter<Code, ChooseCodeContract.View>(view), ChooseCodeContract.Presenter {

    override fun loadCodes(packageCode: String, state: String, page: Int) {
        // The answer is applied as the page asked for.
        ApiService.listSourceCodes(packageCode, state, page, listener = object : StringRequestListener {
            override fun onResponse(response: String) {
                view?.run {
                    showLoading()
                    val result = JSON.parseObject(response)
                    val code = result.getIntValue("code")
                    if (code == 200) {
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(CodeBean::class.java)
                                .fromJson(response)?.data?.let { onDataLoaded(page, it.count, it.list) }
                    } else {
                        ResponseCodeHandler.handleResponseCode(code)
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
