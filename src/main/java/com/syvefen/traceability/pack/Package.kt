package com.syvefen.traceability.pack

import com.squareup.moshi.JsonClass

/**
 * 溯源箱（溯源码批次）。
 */
@JsonClass(generateAdapter = true)
class Package(
    val createDate: String?,
    val createName: String?,
    val goodsId: String?,
    val goodsName: String?,
    val id: String?,
    val isHasGoods: String?,
    val isNewRecord: Boolean?,
    val skuId: String?,
    val sourceNumber: Int?,
    val sourcePackageCode: String?,
    val sourcePackageName: String?,
    val state: String?,
    val supplierName: String?
)
