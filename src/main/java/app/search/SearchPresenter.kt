/*
 * Presenter that sends a code lookup to ApiService and sends the reply to SearchResultCallback.
 */
package app.search

import app.mvp.BasePresenter
import app.remote.api.ApiService

class SearchPresenter(view: SearchView) : BasePresenter<SearchView>(view), SearchPresenterContract {
    override fun search(code: String) {
        ApiService.selectOutboundCode(code, SearchResultCallback(this))
    }
}
