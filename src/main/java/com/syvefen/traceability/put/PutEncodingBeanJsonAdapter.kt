/*
 * Converts between JSON objects and PutEncodingBean values, whose int code and three strings
 * (data, message and version) are all required and non-null. fromJson maps each key by its
 * position in the options table and skips unknown keys. It shares one String adapter among the
 * three string properties and builds the bean only after the object closes, reporting any missing
 * key. toJson writes the four keys in a fixed order.
 */
package com.syvefen.traceability.put

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutEncodingBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutEncodingBean>() {
    /**
     * Position in this list drives the when cases in fromJson: 0 is code and 3 is version.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
            "version")

    /**
     * The Int adapter returns a boxed value, so a JSON null arrives as null and is caught by the
     * unexpectedNull check instead of being read as a number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): PutEncodingBean {
        reader.beginObject()

        // A null left after the loop means the key was never seen; explicit nulls have already
        // thrown inside the loop.
        var code: Int? = null
        var data: String? = null
        var message: String? = null
        var version: String? = null

        while (reader.hasNext()) {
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
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in the order code, data, message, version, so when several keys are missing
        // only the first is reported.
        return PutEncodingBean(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                data = data ?: throw Util.missingProperty("data", "data", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * A null bean is refused; otherwise all four keys are written, with code going through the int
     * adapter and the rest through the string adapter.
     */
    override fun toJson(writer: JsonWriter, value: PutEncodingBean?) {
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
     * The capacity of 37 is the result's length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "PutEncodingBean" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PutEncodingBean").append(')')
    }
}
