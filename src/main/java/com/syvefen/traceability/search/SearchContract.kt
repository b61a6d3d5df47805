/*
 * Maps the search screen's MVP roles onto interfaces defined in app.search.
 */
package com.syvefen.traceability.search

import app.search.SearchPresenterContract
import app.search.SearchView

/**
 * 查询页的MVP约定：视图与presenter即 app.search 中的 SearchView 与 SearchPresenterContract。
 */
interface SearchContract {
    typealias View = SearchView
    typealias Presenter = SearchPresenterContract
}
