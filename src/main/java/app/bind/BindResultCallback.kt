/*
 * Reports the result of a bind request back to the bind screen. fastjson reads only code and
 * message from the body; code 200 ends in the view's bindSuccess, and other codes or network
 * failures go to the shared handlers. Each callback looks up presenter.view when the answer
 * arrives, so a view detached in the meantime receives nothing.
 */
package app.bind

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.alibaba.fastjson.JSON
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.syvefen.traceability.bind.BindPresenter

class BindResultCallback(private val presenter: BindPresenter) : StringRequestListener {

    /**
     * Failures go to ErrorHandler, but only while the view is still attached.
     */
    override fun onError(anError: ANError) {
        presenter.view?.let {
            it.showLoading()
            ErrorHandler.handleAnError(it, anError)
        }
    }

    override fun onResponse(response: String) {
        presenter.view?.let {
            it.showLoading()
            val jso = JSON.parseObject(response)
            // getIntValue yields 0 when the body has no code, so such a body takes the error
            // branch.
            val code = jso.getIntValue("code")
            // Only code 200 counts as bound; other codes go to the response-code handler and the
            // server message is shown, leaving the list as it was.
            if (code == 200) {
                it.bindSuccess()
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                it.showErrorMessage(jso.getString("message"))
            }
        }
    }
}
