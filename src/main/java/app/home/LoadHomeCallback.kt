package app.home

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import c.a.d.a_2
import c.a.g.p
import c.j.a.E
import c.j.a.b.a.b_2
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.login.CommonBean

/**
 * Holds the presenter rather than the view, so a result arriving after destroy finds a null view
 * and is dropped.
 */
class LoadHomeCallback(private val presenter: HomePresenterImpl) : p {
    override fun b(response: String) {
        presenter.view?.run {
            showLoading()
            val json = JSON.parseObject(response)
            val code = json.getIntValue("code")
            val msg = json.getString("message")
            // Only code 200 is parsed; other codes go to ResponseCodeHandler with the server
            // message shown, leaving commonBean null so onSuccess is skipped.
            val commonBean = if (code == 200) {
                E.a_2()
                        .a(b_2())
                        .a()
                        .a(CommonBean::class.java)
                        .a(response)
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                showErrorMessage(msg)
                null
            }
            commonBean?.run {
                onSuccess()
            }
        }
    }

    /**
     * Request failures go to ErrorHandler with this view.
     */
    override fun a(anError: a_2) {
        presenter.view?.run {
            showLoading()
            ErrorHandler.handleAnError(this, anError)
        }
    }
}
