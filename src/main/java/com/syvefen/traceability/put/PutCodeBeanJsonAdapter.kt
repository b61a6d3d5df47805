/*
 * Converts between JSON and PutCodeBean, where operatorMethod is an optional int and outBoundList
 * is a required list of OutBean. Because operatorMethod may be absent, fromJson records which
 * arguments were supplied in a bitmask. It then calls PutCodeBean's Kotlin default-argument
 * constructor through reflection, so the class's own default applies when the key is missing. That
 * constructor is looked up once and cached in a volatile field shared by all calls.
 */
package com.syvefen.traceability.put

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutCodeBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutCodeBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("operatorMethod", "outBoundList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "operatorMethod")

    /**
     * Types.newParameterizedType builds the List<OutBean> type, so Moshi returns a list adapter
     * that decodes each element as an OutBean.
     */
    private val listOfOutBeanAdapter: JsonAdapter<List<OutBean>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OutBean::class.java),
            emptySet(), "outBoundList")

    /**
     * The field is volatile so that a constructor cached by one thread is seen by others; if two
     * threads race, both look up the same constructor and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<PutCodeBean>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PutCodeBean").append(')')
    }

    override fun fromJson(reader: JsonReader): PutCodeBean {
        // The 0 only fills the primitive slot; when the key is absent, the mask tells the
        // constructor to ignore it and use its default.
        var operatorMethod: Int? = 0
        reader.beginObject()
        var outBoundList: List<OutBean>? = null
        // A set bit means "use the default"; -1 starts with every bit set, and clearing bit 0 with
        // 0xfffffffe gives -2, which marks operatorMethod as supplied.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operatorMethod = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("operatorMethod", "operatorMethod", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // outBoundList has no mask bit, so it is required: a null value throws here and a
                // missing key throws when the constructor is called.
                1 -> outBoundList = listOfOutBeanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("outBoundList", "outBoundList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the int, the List, the int mask and the marker, which matches
        // the default-argument constructor's signature.
        val localConstructor = constructorRef
                ?: PutCodeBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        return localConstructor.newInstance(
                operatorMethod,
                outBoundList ?: throw Util.missingProperty("outBoundList", "outBoundList", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PutCodeBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operatorMethod")
        // operatorMethod is always written, even when it holds the default value, so reading the
        // output back gives the same value.
        intAdapter.toJson(writer, value.operatorMethod)
        writer.name("outBoundList")
        listOfOutBeanAdapter.toJson(writer, value.outBoundList)
        writer.endObject()
    }
}
