package app.dorsavik

import app.response.ResponseCodeHandler
import c.a.d.a_2
import c.a.g.p
import c.j.a.E
import c.j.a.b.a.b_2
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.warehouse.WarehouseBean

class WarehouseQueryCallback(private val presenter: PutCodePresenter) : p {

    override fun a(anError: a_2?) {
    }

    override fun b(response: String) {
        presenter.view?.let {
            it.showLoading()
            val jso = JSON.parseObject(response)
            val code = jso.getIntValue("code")
            val message = jso.getString("message")
            // Only code 200 is parsed into a WarehouseBean; any other code goes to the
            // response-code handler and the server message is shown.
            val bean = if (code == 200) {
                E.a_2().a(b_2()).a().a<WarehouseBean>(WarehouseBean::class.java)
                        .a(response)
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                it.showErrorMessage(message)
                null
            }
            // The detail is filled in only when exactly one warehouse matches; zero or several
            // matches leave the view unchanged.
            if (bean != null && bean.data.list.size == 1) {
                it.showDetail(bean.data.list[0].code, bean.data.list[0].wareHouseName)
            }
        }
    }
}
