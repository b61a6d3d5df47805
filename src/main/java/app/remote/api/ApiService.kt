/*
 * Wraps the HTTP calls of a traceability backend: login, outbound codes and saves, warehouse,
 * package, source-code and goods lists, and binding source codes to goods or packing. Chained
 * flows (login, outbound) return or consume RxJava Observables, while single calls hand the raw
 * response string to a StringRequestListener. Most requests read the session token and authCode
 * from UserPrefs when they are built, and login is what stores the authCode there. Login runs
 * fetchAuthCode, then LoginMapper, then loginWithAuthCode, and outbound runs getOutboundCode, then
 * OutboundMapper, then saveOutbound.
 */
package app.remote.api

import android.util.Log
import app.session.UserPrefs
import com.androidnetworking.interfaces.StringRequestListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alibaba.fastjson.JSON
import com.androidnetworking.AndroidNetworking
import com.syvefen.traceability.bind.BindCodeBean
import com.syvefen.traceability.bind.BindEncaseBean
import com.syvefen.traceability.login.AuthCodeBean
import com.syvefen.traceability.login.CommonBean
import com.syvefen.traceability.put.PutCodeBean
import com.syvefen.traceability.put.PutEncodingBean
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Observable
import org.json.JSONObject

object ApiService {

    //账号登录
    fun login(account: String, password: String, observe: SimpleObserver<String>) {
        // LoginMapper stores the fetched auth code and turns a successful reply into the login
        // request, or into an error for observe.onError. subscribeOn(io) keeps both requests off
        // the main thread, and observeOn delivers the result on the main thread.
        fetchAuthCode()
            .flatMap(LoginMapper(account, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }

    //获取出库编码
    fun getOutboundCode(): Observable<PutEncodingBean> {
        val url = "https://cloud.trace.example/mobile-web/outbound/getOutBoundCode"

        // The headers are read from UserPrefs when the request is built, so this needs a completed
        // login. Nothing is sent until the returned Observable is subscribed, and the reply is
        // parsed into PutEncodingBean.
        return Rx2AndroidNetworking.get(url)
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .build()
            .getObjectObservable(PutEncodingBean::class.java)
    }


    //    溯源码检查
    fun queryUnboundSourceCode(code: String, listener: StringRequestListener) {
        val tag = "requestEncaseInfoaaa"
        Log.e(
            tag,
            "requestEncaseInfo---"
        )

        // The tag "selectCode" is shared with queryUnboundPacking and selectOutboundCode, so a
        // tag-based cancel in the networking library hits any of the three.
        AndroidNetworking.get("https://cloud.trace.example/thousand-web/packing/notBindSourceCode")
            .addQueryParameter("sourceCode", code)
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .setTag("selectCode")
            .build()
            .getAsString(listener)
    }


    //外箱检查
    fun queryUnboundPacking(code: String, listener: StringRequestListener) {
        val tag = "requestEncaseInfo"
        Log.e(
            tag,
            tag + "---"
        )
        AndroidNetworking.get("https://cloud.trace.example/thousand-web/packing/notBindPacking")
            .addQueryParameter("packingCode", code)
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .setTag("selectCode")
            .build()
            .getAsString(listener)
    }


    fun loginWithAuthCode(
        account: String, password: String, authCode: String
    ): Observable<String> {
        // Every value is a string, so toJsonObject sends source as the string "2", not as a
        // number.
        val body = HashMap<String, String>()
        body["account"] = account
        body["password"] = password
        body["source"] = "2"

        val url = "https:///cloud.trace.example/supplier-web/app-login"

        // This carries only the authCode passed in, with no token header. The reply comes back as
        // an unparsed string for the observer to read.
        val request = Rx2AndroidNetworking.post(url)
            .addJSONObjectBody(toJsonObject(body))
            .addHeaders("authCode", authCode)
            .build()

        return request.stringObservable
    }

    //获取校验码
    fun fetchAuthCode(): Observable<AuthCodeBean> {
        // This request sends no token or authCode headers. Its parsed AuthCodeBean is what
        // LoginMapper checks before logging in.
        val body = HashMap<String, String>()
        body["account"] = "platform_user"
        body["password"] = "<PLATFORM_PASSWORD>"

        val url = "https:///cloud.trace.example/supplier-web/getPlatformAuthCode"

        return Rx2AndroidNetworking.post(url)
            .addJSONObjectBody(toJsonObject(body))
            .build()
            .getObjectObservable(AuthCodeBean::class.java)
    }

    //    退出登录接口
    fun logout(listener: StringRequestListener) {
        val url = "https:///cloud.trace.example/supplier-web/logout"
        // The current token and authCode are sent, and the listener gets the raw reply. Nothing
        // here clears UserPrefs.
        val request = AndroidNetworking.get(url)
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .build()

        request.getAsString(listener)
    }

    //获取仓库
    fun listWarehouses(
        supplierId: String, pageNo: Int, pageSize: Int, code: String, listener: StringRequestListener
    ) {
        // The page numbers are turned into strings because query values are strings. For example,
        // pageNo 1 and pageSize 20 become pageNo=1&pageSize=20.
        AndroidNetworking.get(
            "https://cloud.trace.example/mobile-web/warehouse/wareHouseList"
        )
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addQueryParameter("pageNo", pageNo.toString())
            .addQueryParameter("pageSize", pageSize.toString())
            .addQueryParameter("supplierId", supplierId)
            .addQueryParameter("code", code)
            .setTag("searchWarehouse")
            .build()
            .getAsString(listener)
    }

    //溯源箱列表
    fun listPackages(
        pageNo: Int,
        pageSize: Int,
        operateMethod: String,
        code: String,
        listener: StringRequestListener
    ) {
        // The code argument is sent under the key sourcePackageCode.
        AndroidNetworking.get(
            "https://cloud.trace.example/mobile-web/goodsSourcePackage/packageList"
        )
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addQueryParameter("pageNo", pageNo.toString())
            .addQueryParameter("pageSize", pageSize.toString())
            .addQueryParameter("operateMethod", operateMethod)
            .addQueryParameter("sourcePackageCode", code)
            .setTag("searchPackage")
            .build()
            .getAsString(listener)
    }

    //溯源码列表
    fun listSourceCodes(
        packageCode: String,
        state: String,
        pageNum: Int,
        pageSize: Int = 20,
        listener: StringRequestListener
    ) {
        val request = AndroidNetworking.get(
            "https://cloud.trace.example/mobile-web/goodsSource/searchSourceCodeList"
        )
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addQueryParameter("sourcePackageCode", packageCode)
            .addQueryParameter("loginType", "1")
            .addQueryParameter("bindStatus", state)
            .addQueryParameter("pageNo", pageNum.toString())
            .addQueryParameter("pageSize", pageSize.toString())
            .apply {
                // outboundStatus=2 is added for every state except "2". For example, state "1"
                // sends bindStatus=1&outboundStatus=2, while state "2" sends bindStatus=2 alone.
                if (state != "2") {
                    addQueryParameter("outboundStatus", "2")
                }
            }
            .build()

        request.getAsString(listener)

    }

    //出库
    fun submitOutbound(data: PutCodeBean, observe: SimpleObserver<CommonBean>) {
        // OutboundMapper writes the fetched code into every entry of data.outBoundList, so data is
        // changed in place before saveOutbound posts it. A failure in either step reaches
        // observe.onError on the main thread.
        getOutboundCode()
            .flatMap(OutboundMapper(data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }

    fun saveOutbound(data: PutCodeBean): Observable<CommonBean> {
        // fastjson serializes the bean to a string, which is then parsed into an org.json
        // JSONObject because addJSONObjectBody takes that type.
        return Rx2AndroidNetworking.post("https://cloud.trace.example/mobile-web/outbound/save")
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addJSONObjectBody(
                JSONObject(
                    JSON.toJSONString(
                        data
                    )
                )
            )
            .build()
            .getObjectObservable(CommonBean::class.java)
    }

    //出库
    fun selectOutboundCode(code: String, listener: StringRequestListener) {
        AndroidNetworking.get("https://cloud.trace.example/mobile-web/outbound/selectCode")
            .addQueryParameter("sourceCode", code)
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .setTag("selectCode")
            .build()
            .getAsString(listener)
    }

    // 商品
    fun searchGoods(
        categoryName: String,
        currentPage: Int,
        pageSize: Int,
        listener: StringRequestListener
    ) {
        // categoryName is sent under the query key code.
        AndroidNetworking.get("https://cloud.trace.example/mobile-web/goodsSourcePackage/searchGoods2")
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addQueryParameter("loginType", "1")
            .addQueryParameter("code", categoryName)
            .addQueryParameter("pageNo", currentPage.toString())
            .addQueryParameter("pageSize", pageSize.toString())
            .setTag("searchCommodity")
            .build()
            .getAsString(listener)
    }

    // 绑定商品
    fun bindCommodity(
        data: BindCodeBean,
        listener: StringRequestListener
    ) {
        val tag = "requestBindCommodity"
        // The bean is serialized once for this log line and again for the request body below.
        Log.e(
            tag,
            tag + "----" + JSONObject(
                JSON.toJSONString(
                    data
                )
            )
        )
        AndroidNetworking.post(
            "https://cloud.trace.example/thousand-web/goodsSource/bindSourceGoods"
        )
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addJSONObjectBody(
                JSONObject(
                    JSON.toJSONString(
                        data
                    )
                )
            )
            .build()
            .getAsString(listener)
    }

    // 绑定装箱
    fun bindPacking(
        bindEncaseBean: BindEncaseBean,
        listener: StringRequestListener
    ) {
        AndroidNetworking
            .post("https://cloud.trace.example/thousand-web/packing/bindSourcePacking")
            .addHeaders("token", UserPrefs.token)
            .addHeaders("authCode", UserPrefs.authCode)
            .addJSONObjectBody(JSONObject(JSON.toJSONString(bindEncaseBean)))
            .build()
            .getAsString(listener)
    }

    /**
     * Each map entry is copied into a new JSONObject as a string value, and an empty map gives {}.
     * In this object it builds the bodies of the two login-step POSTs.
     */
    fun toJsonObject(params: HashMap<String, String>): JSONObject {
        val json = JSONObject()
        for ((key, value) in params) {
            json.put(key, value)
        }
        return json
    }
}
