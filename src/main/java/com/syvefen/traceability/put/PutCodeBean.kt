package com.syvefen.traceability.put

import com.squareup.moshi.JsonClass

/**
 * 出库的请求体。
 */
@JsonClass(generateAdapter = true)
class PutCodeBean(val operatorMethod: Int = 1, val outBoundList: List<OutBean>)
