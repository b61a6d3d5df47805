/*
 * Moshi response bean; isSuccess is computed from code on every read and is true only for 200.
 */
package com.syvefen.traceability.login

import com.squareup.moshi.JsonClass

/**
 * 平台授权码的返回结果，data 即授权码。
 */
@JsonClass(generateAdapter = true)
class AuthCodeBean(val code: Int, val data: String, val message: String, val version: String) {
    val isSuccess: Boolean get() = code == 200
}
