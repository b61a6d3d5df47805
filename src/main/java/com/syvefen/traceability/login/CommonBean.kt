/*
 * Moshi bean for status-only answers; isSuccess is derived from code and is true only for 200.
 */
package com.syvefen.traceability.login

import com.squareup.moshi.JsonClass

/**
 * 只有状态的通用返回结果。
 */
@JsonClass(generateAdapter = true)
class CommonBean(val code: Int, val message: String, val version: String) {
    val isSuccess: Boolean get() = code == 200
}
