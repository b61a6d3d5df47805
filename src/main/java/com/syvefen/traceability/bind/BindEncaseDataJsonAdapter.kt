/*
 * Reads and writes BindEncaseData as a JSON object with the keys id, packingCode,
 * packingBindStatus and sourceCode through Moshi. fromJson collects the four values and builds the
 * object through a reflected constructor that also takes a default mask, so parameters whose bit
 * stays set keep their Kotlin defaults. toJson writes the four properties in a fixed order.
 */
package com.syvefen.traceability.bind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Kotlin Moshi实现的JsonAdapter
 */
class BindEncaseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BindEncaseData>() {

    /**
     * selectName returns a key's index in this order (0 to 3), which the when in fromJson switches
     * on; -1 means an unknown key.
     */
    private val options = JsonReader.Options.of("id", "packingCode", "packingBindStatus", "sourceCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packingBindStatus")

    @Volatile
    private var constructorRef: Constructor<BindEncaseData>? = null

    override fun fromJson(reader: JsonReader): BindEncaseData {
        var id: String? = null
        var packingCode: String? = null
        var packingBindStatus: String? = null
        var sourceCode: String? = null
        // Bits still set mark parameters that keep their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> packingCode = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null here fails with unexpectedNull instead of falling back
                    // to the default; only an absent key keeps the default.
                    packingBindStatus = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("packingBindStatus", "packingBindStatus", reader)
                    // Clears bit 2, the third parameter, so the read value is used; with
                    // packingBindStatus present the mask goes from -1 to -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> sourceCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are consumed so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<BindEncaseData> = this.constructorRef
                ?: BindEncaseData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, packingCode, packingBindStatus, sourceCode, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: BindEncaseData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("packingCode")
        nullableStringAdapter.toJson(writer, value.packingCode)
        writer.name("packingBindStatus")
        stringAdapter.toJson(writer, value.packingBindStatus)
        writer.name("sourceCode")
        nullableStringAdapter.toJson(writer, value.sourceCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BindEncaseData" + ')'
    }

}
