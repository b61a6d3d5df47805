/*
 * Converts a CodeBean to and from a JSON object through Moshi, using the keys code, data, message
 * and version. fromJson reads every key into locals and builds the CodeBean only after endObject,
 * so a missing or null required key fails before any object is made. The delegate adapters come
 * once from the given Moshi and serve every call.
 */
package com.syvefen.traceability.code

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CodeBean>() {
    /**
     * The position of each name here is the number selectName returns and the when branch taken in
     * fromJson, so reordering these strings means renumbering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "data", "message", "version")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val nullableCodeDataAdapter: JsonAdapter<CodeData?> =
        moshi.adapter(CodeData::class.java, emptySet(), "data")

    /**
     * One String adapter serves both message and version.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("CodeBean").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): CodeBean {
        var code: Int? = null
        var codeData: CodeData? = null
        var message: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the last value read wins; a JSON null for code, message or
                // version throws here at once, while an absent key throws only in the
                // missing-property check below.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> codeData = nullableCodeDataAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only data may end up null, whether its key was absent or held null.
        return CodeBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            data = codeData
        )
    }

    override fun toJson(writer: JsonWriter, value: CodeBean?) {
        if (value == null) {
            // Only a non-null CodeBean is accepted; all four keys are then written in a fixed
            // order, with data passed to its adapter even when null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        nullableCodeDataAdapter.toJson(writer, value.data)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
