package com.syvefen.traceability.pack

import com.squareup.moshi.JsonClass

/**
 * 溯源箱列表的返回结果。
 */
@JsonClass(generateAdapter = true)
class PackageBean(val code: Int, val data: PackageData, val message: String, val version: String)
