package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 外箱检查的返回结果。
 */
@JsonClass(generateAdapter = true)
class EncaseBean(val code: Int, val data: EncaseData?, val message: String, val version: String)
