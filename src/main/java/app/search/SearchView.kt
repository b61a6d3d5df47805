package app.search

import app.mvp.BaseView
import com.syvefen.traceability.search.SearchData

interface SearchView : BaseView<SearchPresenterContract> {
    /**
     * Called only when the server answers with code 200; null data shows no result.
     */
    fun showCommodity(data: SearchData?)
}
