package app.search

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import c.a.d.a_2
import c.a.g.p
import c.j.a.E
import c.j.a.b.a.b_2
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.search.SearchBean

class SearchResultCallback(private val presenter: SearchPresenter) : p {

    /**
     * Failures go to ErrorHandler, but only while the view is still attached.
     */
    override fun a(anError: a_2) {
        presenter.view?.let {
            it.showLoading()
            ErrorHandler.handleAnError(it, anError)
        }
    }

    override fun b(response: String) {
        presenter.view?.let {
            it.showLoading()
            val jso = JSON.parseObject(response)
            val code = jso.getIntValue("code")
            val message = jso.getString("message")
            // Only code 200 is parsed into a SearchBean; other codes go to the response-code
            // handler and the server message is shown.
            val bean = if (code == 200) {
                E.a_2().a(b_2()).a().a<SearchBean>(SearchBean::class.java)
                        .a(response)
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                it.showErrorMessage(message)
                null
            }
            if (bean != null) {
                it.showSearchResult(bean.data)
            }
        }
    }
}
