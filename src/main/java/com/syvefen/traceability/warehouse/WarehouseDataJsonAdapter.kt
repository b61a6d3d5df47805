/*
 * Converts JSON objects to and from WarehouseData, passing each field's value to a delegate
 * adapter that the Moshi instance supplies at construction. Reading keeps the latest value per key
 * in locals, then builds the result through a reflected constructor that also takes a bitmask of
 * supplied parameters. That constructor is looked up once and cached in a field shared by all
 * calls.
 */
package com.syvefen.traceability.warehouse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class WarehouseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WarehouseData>() {

    /**
     * selectName returns a key's index in this list, so the branches in fromJson must follow this
     * exact order; any unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "firstResult", "html",
            "list", "maxResults", "pageNo", "pageSize")

    /**
     * This one adapter serves count, firstResult, maxResults, pageNo and pageSize.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "html")

    private val listOfWarehouseAdapter: JsonAdapter<List<Warehouse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Warehouse::class.java),
            emptySet(), "list")

    /**
     * It is filled on the first fromJson call and is volatile so other threads see it; two threads
     * racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WarehouseData>? = null

    /**
     * 35 is the exact length of the returned text: a 21-character prefix, 13 for the type name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("WarehouseData").append(')') }

    override fun fromJson(reader: JsonReader): WarehouseData {
        var count: Int? = null
        var firstResult: Int? = null
        var html: String? = null
        var list: List<Warehouse>? = null
        var maxResults: Int? = null
        var pageNo: Int? = null
        var pageSize: Int? = null
        // Every bit starts set; a set bit tells the constructor to use that parameter's default
        // value, where one exists.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the value read for it earlier.
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> firstResult = nullableIntAdapter.fromJson(reader)
                2 -> html = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // An explicit JSON null throws here, while an absent list key leaves list null
                    // with its mask bit still set.
                    list = listOfWarehouseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                    // 0xfffffff7 is -1 with bit 3 (value 8) cleared, marking the fourth parameter,
                    // list, as supplied.
                    mask0 = mask0 and 0xfffffff7.toInt()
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
        // Synthetic default-arguments constructor: the mask marks which parameters were read.
        val localConstructor:
            Constructor<WarehouseData>? = constructorRef ?: WarehouseData::class.java.getDeclaredConstructor(
                    Integer::class.javaObjectType,
                    Integer::class.javaObjectType,
                    String::class.java,
                    List::class.java, 
                    Integer::class.javaObjectType,
                    Integer::class.javaObjectType,
                    Integer::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The arguments are the seven fields, the int mask, and null for the marker parameter; the
        // types in the lookup above must match this signature or getDeclaredConstructor throws.
        return localConstructor!!.newInstance(
                count,
                firstResult,
                html,
                list,
                maxResults,
                pageNo,
                pageSize,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: WarehouseData?) {
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        // Every key is named even when its value is null; whether such a pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("firstResult")
        nullableIntAdapter.toJson(writer, value.firstResult)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.name("list")
        listOfWarehouseAdapter.toJson(writer, value.list)
        writer.name("maxResults")
        nullableIntAdapter.toJson(writer, value.maxResults)
        writer.name("pageNo")
        nullableIntAdapter.toJson(writer, value.pageNo)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }

}
