package com.syvefen.traceability.bind

import com.squareup.moshi.JsonClass

/**
 * 绑定装箱请求中的一项：溯源码装入外箱 packingCode。
 */
@JsonClass(generateAdapter = true)
class BindEncaseData(
    val id: String?,
    val packingCode: String?,
    val packingBindStatus: String = "1",
    val sourceCode: String?
)
