package app.choosepackage

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import c.a.d.a_2
import c.a.g.p
import c.j.a.E
import c.j.a.b.a.b_2
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.pack.PackageBean

/**
 * Callback for one page request; pageNumber is kept so the result is applied as that page.
 */
class PackageRequestCallback(private val presenter: PackageSearchPresenter, private val pageNumber: Int) : p {
    override fun a(anError: a_2) {
        presenter.view?.run {
            showLoading()
            ErrorHandler.handleAnError(this, anError)
        }
    }

    override fun b(response: String) {
        presenter.view?.run {
            showLoading()
            val jsonObject = JSON.parseObject(response)
            val code = jsonObject.getIntValue("code")
            val message = jsonObject.getString("message")

            var packageBean: PackageBean? = null
            if (code == 200)
                // Only code 200 parses the body into PackageBean and loads data.
                packageBean = E.a_2().run {
                    a(b_2())
                    a().a(PackageBean::class.java).a(response)
                }
            else {
                // Other codes may log the user out, then show the server message.
                ResponseCodeHandler.handleResponseCode(code)
                showErrorMessage(message)
            }

            packageBean?.run {
                presenter.onDataLoaded(pageNumber, data.count, data.list)
            }
        }
    }
}
