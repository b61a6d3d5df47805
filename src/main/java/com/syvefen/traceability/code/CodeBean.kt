package com.syvefen.traceability.code

import com.squareup.moshi.JsonClass

/**
 * 溯源码列表的返回结果。
 */
@JsonClass(generateAdapter = true)
class CodeBean(val code: Int, val data: CodeData?, val message: String, val version: String)
