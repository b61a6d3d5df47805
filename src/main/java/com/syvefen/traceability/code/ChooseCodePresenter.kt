/*
 * Loads pages of trace codes through ApiService and leaves applying them to BaseListPresenter via
 * ListPageCallback.
 */
package com.syvefen.traceability.code

import app.mvp.BaseListPresenter
import app.mvp.ListPageCallback
import app.remote.api.ApiService

/**
 * 选择溯源码页面的Presenter
 */
class ChooseCodePresenter(view: ChooseCodeContract.View) :
        BaseListPresenter<Code, ChooseCodeContract.View>(view), ChooseCodeContract.Presenter {

    /**
     * pageOf yields null when data is null, so that answer changes nothing. Otherwise count is the
     * total and list is the page, for example count 45 with 20 items.
     */
    override fun loadCodes(packageCode: String, state: String, page: Int) {
        // The answer is applied as the page asked for.
        ApiService.listSourceCodes(packageCode, state, page,
                listener = ListPageCallback(this, page, CodeBean::class.java) { bean -> bean.data?.let { it.count to it.list } })
    }
}
