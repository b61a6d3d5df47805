package com.syvefen.traceability.warehouse

import com.squareup.moshi.JsonClass

/**
 * 仓库。
 */
@JsonClass(generateAdapter = true)
class Warehouse(
    val abbreviation: String?,
    val address: String?,
    val addressName: String?,
    val areaId: String?,
    val cityId: String?,
    val code: String?,
    val contacts: String?,
    val id: String?,
    val iphone: String?,
    val isNewRecord: Boolean?,
    val provinceId: String?,
    val supplierName: String?,
    val type: String?,
    val wareHouseName: String?
)
