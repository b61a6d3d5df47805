/*
 * Handles the HTTP reply to a package search and hands one parsed page to the presenter. The view
 * is only touched while presenter.view is non-null.
 */
package app.choosepackage

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.pack.PackageBean

/**
 * pageNumber is stored so the reply can be matched to the page that was asked for.
 */
class PackageRequestCallback(private val presenter: PackageSearchPresenter, private val pageNumber: Int) : StringRequestListener {
    override fun onError(anError: ANError) {
        presenter.view?.run {
            showLoading()
            // Request cancellation also lands here, and ErrorHandler shows nothing for it.
            ErrorHandler.handleAnError(this, anError)
        }
    }

    override fun onResponse(response: String) {
        presenter.view?.run {
            showLoading()
            // fastjson reads only code and message first; the whole body is mapped to PackageBean
            // by Moshi only when code is 200.
            val jsonObject = JSON.parseObject(response)
            val code = jsonObject.getIntValue("code")
            val message = jsonObject.getString("message")

            var packageBean: PackageBean? = null
            if (code == 200)
                packageBean = Moshi.Builder().run {
                    add(KotlinJsonAdapterFactory())
                    build().adapter(PackageBean::class.java).fromJson(response)
                }
            else {
                // A non-200 code is passed to ResponseCodeHandler, which may log the user out, and
                // the server's message is shown.
                ResponseCodeHandler.handleResponseCode(code)
                showErrorMessage(message)
            }

            // Skipped when parsing was not done or fromJson returned null, so no page reaches the
            // presenter.
            packageBean?.run {
                presenter.onDataLoaded(pageNumber, data.count, data.list)
            }
        }
    }
}
