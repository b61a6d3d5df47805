package com.syvefen.traceability.login

import com.squareup.moshi.JsonClass

/**
 * 登录的返回结果。
 */
@JsonClass(generateAdapter = true)
class LoginBean(val code: Int, val data: LoginData, val message: String, val version: String)
