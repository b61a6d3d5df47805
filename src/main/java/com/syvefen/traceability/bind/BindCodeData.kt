package com.syvefen.traceability.bind

import com.squareup.moshi.JsonClass

/**
 * 绑定商品请求中的一项溯源码。
 */
@JsonClass(generateAdapter = true)
class BindCodeData(
    val bindBy: String,
    val bindStatus: String,
    val goodsId: String,
    val id: String,
    val sourceCode: String,
    val skuId: String,
    val sourcePackageCode: String,
    val state: String,
    val supplierId: String
)
