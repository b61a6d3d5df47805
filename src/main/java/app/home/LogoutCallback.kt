/*
 * Handles the server's answer to a logout request for the home screen. fastjson first reads code
 * and message. Only on 200 is the whole body mapped again into CommonBean with Moshi, and a
 * non-null bean leads to onSuccess.
 */
package app.home

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.login.CommonBean

/**
 * Holds the presenter rather than the view, so a result arriving after destroy finds a null view
 * and is dropped.
 */
class LogoutCallback(private val presenter: HomePresenterImpl) : StringRequestListener {
    override fun onResponse(response: String) {
        presenter.view?.run {
            showLoading()
            val json = JSON.parseObject(response)
            val code = json.getIntValue("code")
            // Read before the branch so the error path can show it; it is null when the body
            // carries no message.
            val msg = json.getString("message")
            // Only code 200 is parsed; other codes go to ResponseCodeHandler with the server
            // message shown, leaving commonBean null so onSuccess is skipped.
            val commonBean = if (code == 200) {
                // A new Moshi with the reflective Kotlin adapter is built for each response; if
                // fromJson returns null, onSuccess is skipped as well.
                Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(CommonBean::class.java)
                        .fromJson(response)
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                showErrorMessage(msg)
                null
            }
            // CommonBean declares no onSuccess, so inside this run the call resolves to the
            // enclosing view; the bean only decides whether the call happens.
            commonBean?.run {
                onSuccess()
            }
        }
    }

    /**
     * Request failures go to ErrorHandler with this view.
     */
    override fun onError(anError: ANError) {
        presenter.view?.run {
            showLoading()
            ErrorHandler.handleAnError(this, anError)
        }
    }
}
