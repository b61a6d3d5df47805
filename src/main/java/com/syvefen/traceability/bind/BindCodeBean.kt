package com.syvefen.traceability.bind

import com.squareup.moshi.JsonClass

/**
 * 绑定商品的请求体：bindList 每个溯源码一项。
 */
@JsonClass(generateAdapter = true)
class BindCodeBean(val bindList: List<BindCodeData>)
