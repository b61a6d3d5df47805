/*
 * Reads and writes AuthCodeBean as a JSON object with four required keys: an Int code and String
 * data, message and version. fromJson stores each value it finds in a nullable local and builds
 * the bean only after the object closes. toJson always writes all four keys in one fixed order.
 */
package com.syvefen.traceability.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthCodeBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthCodeBean>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches 0 to 3
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
            "version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * data, message and version all share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): AuthCodeBean {
        var code: Int? = null
        var data: String? = null
        var message: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. An explicit JSON
            // null for a known key throws here rather than being treated as absent.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
                        "data", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty is thrown for the
        // first such field in this order.
        return AuthCodeBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data ?: throw Util.missingProperty("data", "data", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthCodeBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the result: 21 characters of prefix, 12 for
     * "AuthCodeBean" and 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthCodeBean").append(')')
    }
}
