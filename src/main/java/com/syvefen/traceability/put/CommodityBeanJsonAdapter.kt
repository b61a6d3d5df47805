/*
 * Converts CommodityBean to and from JSON with Moshi. fromJson matches each key against a fixed
 * name list and reads values through one shared Int adapter and one shared String adapter. It then
 * builds the bean through a reflected constructor that is cached in constructorRef.
 */
package com.syvefen.traceability.put

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommodityBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CommodityBean>() {
    /**
     * Each name's position here is the index that fromJson's when branches test, so reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "date", "number", "imageUrl", "title", "encoding", "brand", "itemTypes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Looked up on the first decode and then reused; concurrent first calls may each look it up
     * and store it, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<CommodityBean>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CommodityBean").append(')')
    }

    /**
     * A JSON null for any known key throws at once. An absent key other than itemTypes throws only
     * after the whole object is read. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): CommodityBean {
        var id: Int? = null
        var code: String? = null
        var date: String? = null
        var number: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var encoding: String? = null
        var brand: String? = null
        var itemTypes: Int? = 0
        // One bit per defaultable parameter, where a set bit makes the constructor use its
        // default. Starting at -1, every bit is set, and only itemTypes ever clears one, bit 8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("code", "code", reader)
                2 -> date = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("date", "date", reader)
                3 -> number = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("number", "number", reader)
                4 -> imageUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                5 -> title = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("title", "title", reader)
                6 -> encoding = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("encoding", "encoding", reader)
                7 -> brand = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("brand", "brand", reader)
                8 -> {
                    // Reading itemTypes turns mask0 from -1 (0xffffffff) into 0xfffffeff, which is
                    // -257, so the constructor keeps this value. Without the key the bit stays set
                    // and the constructor ignores the 0 passed for itemTypes.
                    itemTypes = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("itemTypes", "itemTypes", reader)
                    // Clear the default-value bit for itemTypes.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are id, seven strings, itemTypes, the mask and a marker, and they
        // must match CommodityBean's constructor order exactly.
        val localConstructor = constructorRef ?:
            CommodityBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                          }
        // Required values are checked in declaration order, so the first missing one is reported.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            code ?: throw Util.missingProperty("code", "code", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            number ?: throw Util.missingProperty("number", "number", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            encoding ?: throw Util.missingProperty("encoding", "encoding", reader),
            brand ?: throw Util.missingProperty("brand", "brand", reader),
            itemTypes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CommodityBean?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are always written in this order, including itemTypes.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("encoding")
        stringAdapter.toJson(writer, value.encoding)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("itemTypes")
        intAdapter.toJson(writer, value.itemTypes)
        writer.endObject()
    }
}
