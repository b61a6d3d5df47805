/*
 * Generic listener shared by the list presenters. Each request creates one with the page it asked
 * for, the response bean class and a function that extracts (total, items). Because the page is
 * fixed at creation, a slow answer is filed under the page that requested it.
 */
package app.mvp

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.alibaba.fastjson.JSON
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The answer to one list page: code 200 is parsed into [type] and the page that [pageOf] reads
 * from it (total, items) goes to onDataLoaded as the page asked for; other codes go to
 * ResponseCodeHandler with the server message shown, and failures to ErrorHandler.
 */
class ListPageCallback<T, B>(
    private val presenter: BaseListPresenter<T, *>,
    private val page: Int,
    private val type: Class<B>,
    private val pageOf: (B) -> Pair<Int?, List<T>>?
) : StringRequestListener {

    override fun onResponse(response: String) {
        presenter.view?.run {
            showLoading()
            val result = JSON.parseObject(response)
            // getIntValue gives 0 when code is missing, so such a body takes the error branch.
            val code = result.getIntValue("code")
            if (code == 200) {
                // A null anywhere in this chain, from Moshi or from pageOf when the bean has no
                // data, ends quietly, with no onDataLoaded and no message.
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(type)
                        .fromJson(response)?.let(pageOf)?.let { presenter.onDataLoaded(page, it.first, it.second) }
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                showErrorMessage(result.getString("message"))
            }
        }
    }

    override fun onError(anError: ANError) {
        presenter.view?.run {
            showLoading()
            ErrorHandler.handleAnError(this, anError)
        }
    }
}
