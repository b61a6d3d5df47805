package com.syvefen.traceability.warehouse

import com.squareup.moshi.JsonClass

/**
 * 仓库列表的返回结果。
 */
@JsonClass(generateAdapter = true)
class WarehouseBean(val code: Int?, val data: WarehouseData, val message: String?, val version: String?)
