/*
 * Converts LoginData to and from a JSON object with three required string members: token, userId
 * and supplierId. fromJson matches each key against the preset options and reads its value through
 * one shared String adapter. It builds LoginData only after the object closes. toJson writes the
 * same three members in a fixed order.
 */
package com.syvefen.traceability.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 登录数据 LoginData 的 Json 适配器（GeneratedJsonAdapter）
 */
class LoginDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoginData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "userId", "supplierId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("LoginData").append(')').toString()

    override fun fromJson(reader: JsonReader): LoginData {
        var token: String? = null
        var userId: String? = null
        var supplierId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, so "userId" maps to 1, and a key
            // that isn't listed gives -1. A null value throws at once instead of leaving the local
            // unset. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> supplierId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplierId", "supplierId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-member checks run only after the whole object is read, so
        // {"token":"a","userId":"b"} fails with missingProperty naming supplierId.
        return LoginData(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            supplierId = supplierId ?: throw Util.missingProperty("supplierId", "supplierId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginData?) {
        // Null is rejected here, so callers that need to write null must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("supplierId")
        stringAdapter.toJson(writer, value.supplierId)
        writer.endObject()
    }
}
