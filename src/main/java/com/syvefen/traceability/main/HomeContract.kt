/*
 * Aliases so HomeContract.View and Presenter name the app.home types.
 */
package com.syvefen.traceability.main

/**
 * 首页的MVP契约，View 与 Presenter 在 app.home 中；
 */
interface HomeContract {
    typealias View = app.home.HomeView
    typealias Presenter = app.home.HomePresenter
}
