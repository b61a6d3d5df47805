package com.syvefen.traceability.scan

import com.squareup.moshi.JsonClass

/**
 * 扫描记录。
 */
@JsonClass(generateAdapter = true)
class ScanBean(val id: String, val number: String, val date: String, val codeId: String)
