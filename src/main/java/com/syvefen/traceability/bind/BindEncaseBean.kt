package com.syvefen.traceability.bind

import com.squareup.moshi.JsonClass

/**
 * 绑定装箱的请求体：list 每个溯源码一项。
 */
@JsonClass(generateAdapter = true)
class BindEncaseBean(val list: List<BindEncaseData>)
