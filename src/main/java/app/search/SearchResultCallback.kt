/*
 * Handles the search reply by reading the status code and message with fastjson, then fully
 * parsing only a 200 body with Moshi.
 */
package app.search

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.search.SearchBean

class SearchResultCallback(private val presenter: SearchPresenter) : StringRequestListener {

    override fun onError(anError: ANError) {
        presenter.view?.let {
            it.showLoading()
            ErrorHandler.handleAnError(it, anError)
        }
    }

    override fun onResponse(response: String) {
        // Nothing runs if the view is gone, so a late reply after the screen closes is dropped.
        presenter.view?.let {
            it.showLoading()
            val jso = JSON.parseObject(response)
            // A missing code reads as 0 and takes the error branch.
            val code = jso.getIntValue("code")
            val message = jso.getString("message")
            val bean = if (code == 200) {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SearchBean::class.java)
                        .fromJson(response)
            } else {
                // A non-200 code goes to ResponseCodeHandler and also shows the server message.
                ResponseCodeHandler.handleResponseCode(code)
                it.showErrorMessage(message)
                null
            }
            // With a 200 reply, showCommodity runs even when data is null. SearchView then shows
            // no result.
            if (bean != null) {
                it.showCommodity(bean.data)
            }
        }
    }
}
