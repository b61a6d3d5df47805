package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 查询结果的一行：字段名 title 与值 data。
 */
@JsonClass(generateAdapter = true)
class CommodityFiled(val title: String, val data: String?)
