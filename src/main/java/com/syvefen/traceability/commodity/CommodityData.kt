package com.syvefen.traceability.commodity

import com.squareup.moshi.JsonClass

/**
 * 商品分页数据。
 */
@JsonClass(generateAdapter = true)
class CommodityData(
    val count: Int,
    val firstResult: Int,
    val html: String,
    val list: List<Commodity>? = null,
    val maxResults: Int,
    val pageNo: Int,
    val pageSize: Int
)
