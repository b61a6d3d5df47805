package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 溯源箱查询结果。
 */
@JsonClass(generateAdapter = true)
class SearchPackageData(val count: Int, val id: String, val isNewRecord: Boolean, val sourcePackageCode: String)
