package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 溯源码查询的返回结果。
 */
@JsonClass(generateAdapter = true)
class SearchBean(val code: Int, val data: SearchData?, val message: String, val version: String)
