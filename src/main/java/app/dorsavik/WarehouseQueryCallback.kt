/*
 * Handles the warehouse lookup reply. It reads the status code and message first, then fully
 * parses only a 200 response. Details are shown only when exactly one warehouse matches.
 */
package app.dorsavik

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.alibaba.fastjson.JSON
import com.syvefen.traceability.warehouse.WarehouseBean

class WarehouseQueryCallback(private val presenter: PutCodePresenter) : StringRequestListener {

    override fun onError(anError: ANError) {
        presenter.view?.run {
            showLoading()
            ErrorHandler.handleAnError(this, anError)
        }
    }

    override fun onResponse(response: String) {
        presenter.view?.let {
            it.showLoading()
            // fastjson reads only the envelope fields; getIntValue gives 0 for a missing code,
            // which takes the error branch.
            val jso = JSON.parseObject(response)
            val code = jso.getIntValue("code")
            val message = jso.getString("message")
            val bean = if (code == 200) {
                // A new Moshi instance is built for each response. fromJson may return null, which
                // the check below handles.
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(WarehouseBean::class.java)
                        .fromJson(response)
            } else {
                ResponseCodeHandler.handleResponseCode(code)
                it.showErrorMessage(message)
                null
            }
            // Zero or several matches show nothing, so a search for a partial code that hits two
            // warehouses leaves the details empty.
            if (bean != null && bean.data.list.size == 1) {
                it.showDetail(bean.data.list[0].code, bean.data.list[0].wareHouseName)
            }
        }
    }
}
