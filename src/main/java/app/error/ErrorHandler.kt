/*
 * Turns failures into user messages on a BaseView. Each error is logged first.
 */
package app.error

import android.util.Log
import app.mvp.BaseView
import app.remote.api.SimpleThrowable
import com.androidnetworking.error.ANError
import com.syvefen.traceability.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 错误处理
 */
object ErrorHandler {
    @JvmStatic
    fun handleError(view: BaseView<*>, throwable: Throwable) {
        Log.e("Error", throwable.toString())
        // Checked in order: SimpleThrowable shows its own message, ANError goes to handleAnError,
        // and network exceptions show check_network. Anything else shows action_failed.
        if (throwable is SimpleThrowable) {
            view.showErrorMessage(throwable.message)
        } else if (throwable is ANError) {
            handleAnError(view, throwable)
        } else if (throwable is UnknownHostException || throwable is ConnectException
            || throwable is SocketTimeoutException) {
            view.showMessage(R.string.check_network)
        } else {
            view.showMessage(R.string.action_failed)
        }
    }

    @JvmStatic
    fun handleAnError(view: BaseView<*>, anError: ANError) {
        Log.e("Error", anError.toString())
        // Cancelled requests, such as those cancelled by tag before a new search, show nothing.
        if (anError.errorDetail != "requestCancelledError") {
            // The network exception is looked for two causes down; if it is anywhere else,
            // action_failed is shown instead.
            val cause = anError.cause?.cause
            if (cause is UnknownHostException || cause is ConnectException || cause is SocketTimeoutException) {
                view.showMessage(R.string.check_network)
            } else {
                view.showMessage(R.string.action_failed)
            }
        }
    }
}
