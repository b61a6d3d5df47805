/*
 * Handles the server reply to an outbound code submission. A success refreshes the view, a failure
 * shows either the server message or a default hint, and a thrown error goes to ErrorHandler.
 */
package app.dorsavik

import app.error.ErrorHandler
import app.remote.api.SimpleObserver
import app.result.Empty
import app.result.Outcome
import app.result.Success
import com.syvefen.traceability.R
import com.syvefen.traceability.login.CommonBean

internal class PutCodeResultCallback(private val presenter: PutCodePresenter) : SimpleObserver<CommonBean>() {

    public override fun onNext(t: CommonBean) {
        presenter.view?.let {
            // Called first on every reply, success or failure, before any result is shown.
            it.showLoading()
            if (t.isSuccess) {
                it.refresh()
            } else {
                // An empty server message falls back to the default hint
                val outcome: Outcome<Unit> = if (t.message.isEmpty()) {
                    it.showMessage(R.string.tip_code_error)
                    Success(Unit)
                } else {
                    Empty
                }
                // Tracing the failure path: the message "" shows tip_code_error and yields
                // Success, so this when does nothing more. The message "Bad code" yields Empty,
                // and that text is shown as an error.
                when (outcome) {
                    is Empty -> it.showErrorMessage(t.message)
                    is Success -> outcome.value
                }
            }
        }
    }

    public override fun onError(e: Throwable) {
        // Errors also call showLoading before ErrorHandler takes over, so both paths treat loading
        // the same way.
        presenter.view?.let {
            it.showLoading()
            ErrorHandler.handleError(it, e)
        }
    }
}
