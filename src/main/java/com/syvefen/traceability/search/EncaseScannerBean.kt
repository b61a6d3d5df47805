package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 装箱溯源码检查的返回结果。
 */
@JsonClass(generateAdapter = true)
class EncaseScannerBean(val code: Int, val data: EncaseScannerData?, val message: String, val version: String)
