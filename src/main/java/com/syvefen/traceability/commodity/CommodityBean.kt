package com.syvefen.traceability.commodity

import com.squareup.moshi.JsonClass

/**
 * 商品搜索的返回结果。
 */
@JsonClass(generateAdapter = true)
class CommodityBean(val code: Int, val data: CommodityData, val message: String, val version: String)
