package com.syvefen.traceability.warehouse

import com.squareup.moshi.JsonClass

/**
 * 仓库分页数据。
 */
@JsonClass(generateAdapter = true)
class WarehouseData(
    val count: Int?,
    val firstResult: Int?,
    val html: String?,
    val list: List<Warehouse> = emptyList(),
    val maxResults: Int?,
    val pageNo: Int?,
    val pageSize: Int?
)
