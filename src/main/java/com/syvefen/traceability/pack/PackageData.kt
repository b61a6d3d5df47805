package com.syvefen.traceability.pack

import com.squareup.moshi.JsonClass

/**
 * 溯源箱分页数据。
 */
@JsonClass(generateAdapter = true)
class PackageData(
    val count: Int?,
    val firstResult: Int?,
    val html: String?,
    val list: List<Package> = emptyList(),
    val maxResults: Int?,
    val pageNo: Int?,
    val pageSize: Int?
)
