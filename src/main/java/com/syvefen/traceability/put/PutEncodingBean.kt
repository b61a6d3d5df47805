/*
 * Moshi bean for the outbound-code answer; isSuccess is true only when code is 200.
 */
package com.syvefen.traceability.put

import com.squareup.moshi.JsonClass

/**
 * 出库编码的返回结果，data 即出库编码。
 */
@JsonClass(generateAdapter = true)
class PutEncodingBean(val code: Int, val data: String, val message: String, val version: String) {
    val isSuccess: Boolean get() = code == 200
}
