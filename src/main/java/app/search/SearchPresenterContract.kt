package app.search

import app.mvp.Presenter

interface SearchPresenterContract : Presenter {
    /**
     * Looks up the given code; results reach SearchView.showCommodity.
     */
    fun search(code: String)
}
