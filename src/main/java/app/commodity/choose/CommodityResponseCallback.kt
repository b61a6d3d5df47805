/*
 * Handles the reply to a commodity search. On failure it closes loading and hands the error to
 * ErrorHandler. On a reply it reads code and message with fastjson, and for code 200 it parses the
 * full body with Moshi and passes the page, total count and list to the presenter. Any other code
 * goes to ResponseCodeHandler and the server message is shown.
 */
package app.commodity.choose

import app.error.ErrorHandler
import app.response.ResponseCodeHandler
import com.alibaba.fastjson.JSON
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.syvefen.traceability.commodity.CommodityBean
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 商品搜索结果回调；
 */
class CommodityResponseCallback(
        private val presenter: CommodityPresenterImpl,
        private val page: Int
) : StringRequestListener {

    /**
     * 商品加载出错回调；
     *
     * @param anError 错误信息
     */
    override fun onError(anError: ANError) {
        // Nothing runs if the view is gone.
        presenter.view?.let {
            it.dismissLoading()
            ErrorHandler.handleAnError(it, anError)
        }
    }

    /**
     * 商品加载结果回调；
     *
     * @param response 返回的JSON字符串
     */
    override fun onResponse(response: String) {
        presenter.view?.let {
            it.dismissLoading()
            // fastjson is used only to read code and message; the typed parse comes after.
            JSON.parseObject(response).let { result ->
                val code = result.getIntValue("code")
                val message = result.getString("message")
                // Only 200 counts as success; any other code yields null, so no data reaches the
                // presenter.
                val commodity = if (code == 200) {
                    Moshi.Builder().let { builder ->
                        builder.add(KotlinJsonAdapterFactory())
                        // fromJson can return null, which also skips the data step.
                        builder.build().adapter(CommodityBean::class.java).fromJson(response)
                    }
                } else {
                    ResponseCodeHandler.handleResponseCode(code)
                    it.showErrorMessage(message)
                    null
                }
                // A null bean, data or list skips onDataLoaded with no further message.
                commodity?.let { bean ->
                    bean.data?.let { cData ->
                        cData.list?.let { list ->
                            presenter.onDataLoaded(page, cData.count, list)
                        }
                    }
                }
            }
        }
    }
}
