/*
 * Holds one page counter for paged lists; every public page value is derived from loadedPage.
 */
package com.syvefen.traceability.mvp.view

import app.mvp.ListPresenter
import app.mvp.ListView

/**
 * 带分页列表的MVP Activity；BaseListPresenter 填好 adapter 后以刚加载的页码调用 setLoadType。
 * 只有一个页码计数：page 是已加载到的页（0 为尚未加载），currentPage、pageIndex 与 loadType
 * 都是下一次要加载的页（page + 1）；置 loadType = 1 即从第一页重新加载。
 *
 * @param T 列表项类型
 * @param P presenter类型
 */
abstract class PresenterRecyclerActivity<T, P : ListPresenter<T>> : PresenterActivity<P>(), ListView<T, P> {

    private var loadedPage = 0

    val page: Int
        get() = loadedPage

    val currentPage: Int
        get() = loadedPage + 1

    val pageIndex: Int
        get() = currentPage

    var loadType: Int
        get() = currentPage
        /**
         * JvmName gives the setter the JVM name restartFrom, because setLoadType(int) is already
         * taken by the override of the interface's setLoadType.
         */
        @JvmName("restartFrom") set(value) {
            // Stores one less than the value given, so loadType = 1 sets loadedPage to 0 and
            // currentPage reads 1 again.
            loadedPage = value - 1
        }

    override fun setLoadType(type: Int) = setPage(type)

    /**
     * 一页数据加载完成后调用
     *
     * @param page 该页页码
     */
    open fun setPage(page: Int) {
        loadedPage = page
    }
}
