/*
 * Reads and writes LoginBean as a JSON object with four required keys. The nested data object is
 * handed to a LoginData adapter obtained from the same Moshi instance. code is read as an Int, and
 * message and version as Strings. The bean is built only after every key has been read, and
 * writing emits the keys in a fixed order.
 */
package com.syvefen.traceability.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginBean>() {
    /**
     * Indices 0 to 3 from selectName follow this order, and the when branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
            "version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * The whole nested data value is delegated to this adapter, so its format rules come from
     * whatever Moshi supplies for LoginData.
     */
    private val loginDataAdapter: JsonAdapter<LoginData> =
            moshi.adapter(LoginData::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): LoginBean {
        var code: Int? = null
        var data: LoginData? = null
        var message: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values. A JSON null for any known key throws at
            // once instead of counting as missing.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> data = loginDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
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
        // An absent key leaves its local null, which raises missingProperty, checked in the order
        // code, data, message, version.
        return LoginBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data ?: throw Util.missingProperty("data", "data", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        // The nested object is written through the same LoginData adapter used for reading.
        loginDataAdapter.toJson(writer, value.data)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * 31 is the exact result length: a 21-character prefix, 9 for "LoginBean" and 1 for ')'.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginBean").append(')')
    }
}
