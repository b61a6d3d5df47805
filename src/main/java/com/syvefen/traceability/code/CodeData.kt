package com.syvefen.traceability.code

import com.squareup.moshi.JsonClass

/**
 * 溯源码分页数据。
 */
@JsonClass(generateAdapter = true)
class CodeData(
    val count: Int?,
    val firstResult: Int?,
    val html: String?,
    val list: List<Code> = emptyList(),
    val maxResults: Int?,
    val pageNo: Int?,
    val pageSize: Int?
)
