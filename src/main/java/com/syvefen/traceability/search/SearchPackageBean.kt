package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 溯源箱查询的返回结果。
 */
@JsonClass(generateAdapter = true)
class SearchPackageBean(val code: Int, val data: SearchPackageData?, val message: String, val version: String)
