package com.syvefen.traceability.put

import com.squareup.moshi.JsonClass

/**
 * 出库请求中的一项溯源码；outboundCode 在取得出库编码后写入。
 */
@JsonClass(generateAdapter = true)
class OutBean(
    val createAccount: String,
    val memberId: String,
    var outboundCode: String,
    val outboundStatus: String,
    val sourceCode: String,
    val supplierId: String,
    val updateAccount: String,
    val warehouseId: String
)
