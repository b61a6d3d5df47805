/*
 * Reads and writes CommonBean as a JSON object with three required keys: an Int code and String
 * message and version. Parsing collects values into nullable locals and constructs the bean only
 * after the object ends. Serializing writes the keys in a fixed order.
 */
package com.syvefen.traceability.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonBean>() {
    /**
     * selectName returns a key's index in this list, and the when branches below match those
     * indices 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): CommonBean {
        var code: Int? = null
        var message: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value. A JSON null for code, message or version throws
            // immediately.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the input fails here, and code is checked first, then message, then
        // version.
        return CommonBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommonBean?) {
        // Only non-null values are accepted, so callers needing nulls must use the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * 32 equals 21 characters of prefix, plus 10 for "CommonBean", plus 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CommonBean").append(')')
    }
}
