/*
 * Links fetching an outbound code to saving the outbound record. On success the code is written
 * into each outBoundList entry of the held PutCodeBean, which is then posted. On failure the
 * reply's code goes to handleResponseCode and its message becomes an Rx error.
 */
package app.remote.api

import app.response.ResponseCodeHandler.handleResponseCode
import com.syvefen.traceability.login.CommonBean
import com.syvefen.traceability.put.PutCodeBean
import com.syvefen.traceability.put.PutEncodingBean
import io.reactivex.Observable
import io.reactivex.functions.Function

class OutboundMapper(
    @JvmField val putCode: PutCodeBean
) : Function<PutEncodingBean, Observable<CommonBean>> {
    override fun apply(it: PutEncodingBean): Observable<CommonBean> {
        if (it.isSuccess) {
            val outboundCode = it.data
            for (outBound in putCode.outBoundList) {
                outBound.outboundCode = outboundCode
            }
            return ApiService.saveOutbound(putCode)
        } else {
            handleResponseCode(it.code)
            return Observable.error(SimpleThrowable(it.message))
        }
    }
}
