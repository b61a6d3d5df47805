/*
 * Converts a CodeData page of codes to and from a JSON object through Moshi. fromJson collects the
 * seven keys into locals, then builds CodeData through its constructor that takes an extra int
 * mask and a marker parameter, so Kotlin default values can still apply. That constructor is found
 * by reflection on first use and kept in constructorRef. toJson writes every key in a fixed order,
 * passing nulls to the delegate adapters.
 */
package com.syvefen.traceability.code

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<CodeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "firstResult", "html", "list", "maxResults", "pageNo", "pageSize"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "html")
    private val listOfCodeAdapter: JsonAdapter<List<Code>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Code::class.java), emptySet(), "list")
    /**
     * Volatile so a constructor cached by one thread is seen by the others; two threads racing on
     * first use only look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<CodeData>? = null

    override fun toString(): String {
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("CodeData").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): CodeData {
        var count: Int? = null
        var firstResult: Int? = null
        var html: String? = null
        var list: List<Code>? = null
        var maxResults: Int? = null
        var pageNo: Int? = null
        var pageSize: Int? = null
        // Each set bit in the mask tells the constructor to use the declared default for that
        // parameter; -1 starts with every bit set.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> firstResult = nullableIntAdapter.fromJson(reader)
                2 -> html = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // list is the only key whose JSON null throws here; the other keys accept
                    // null.
                    list = listOfCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    // Clears bit 3, the fourth parameter, so the parsed list is used: for example
                    // -1 and 0xFFFFFFF7 gives -9. If the list key never appears, the bit stays set
                    // and CodeData's own default for list applies.
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                4 -> maxResults = nullableIntAdapter.fromJson(reader)
                5 -> pageNo = nullableIntAdapter.fromJson(reader)
                6 -> pageSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These types must match the declared constructor exactly and in order, with the mask as a
        // primitive int, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CodeData> = constructorRef
            ?: CodeData::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the marker slot of the constructor signature.
        return localConstructor.newInstance(
            count,
            firstResult,
            html,
            list,
            maxResults,
            pageNo,
            pageSize,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CodeData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("firstResult")
        nullableIntAdapter.toJson(writer, value.firstResult)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.name("list")
        listOfCodeAdapter.toJson(writer, value.list)
        writer.name("maxResults")
        nullableIntAdapter.toJson(writer, value.maxResults)
        writer.name("pageNo")
        nullableIntAdapter.toJson(writer, value.pageNo)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }
}
