package com.syvefen.traceability.login

import com.squareup.moshi.JsonClass

/**
 * 登录用户信息。
 */
@JsonClass(generateAdapter = true)
class LoginData(val token: String, val userId: String, val supplierId: String)
