package com.syvefen.traceability.search

import com.squareup.moshi.JsonClass

/**
 * 可装箱的溯源码。
 */
@JsonClass(generateAdapter = true)
class EncaseScannerData(
    val id: String? = null,
    val createDate: String? = null,
    val sourceCode: String? = null,
    val isNewRecord: Boolean? = null,
    val count: String? = null
)
