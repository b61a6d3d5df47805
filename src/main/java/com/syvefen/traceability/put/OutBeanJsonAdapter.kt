/*
 * Converts between JSON objects and OutBean values using Moshi, where every one of the eight
 * properties is a required, non-null string. Reading matches each key against a fixed options
 * table by position and sends every value through one shared String adapter. Unknown keys are
 * skipped, and the OutBean is built only after the object is closed, failing if any key was
 * absent. Writing emits the same eight keys in a fixed order. The options list and the index cases
 * in fromJson must change together, or values land in the wrong property.
 */
package com.syvefen.traceability.put

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutBean>() {
    /**
     * selectName returns a key's position in this list, so 0 means createAccount and 7 means
     * warehouseId; the when branches in fromJson depend on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createAccount", "memberId",
            "outboundCode", "outboundStatus", "sourceCode", "supplierId",
            "updateAccount", "warehouseId")

    /**
     * This one String adapter serves all eight properties; "createAccount" is only the property
     * name handed to Moshi with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "createAccount")

    override fun fromJson(reader: JsonReader): OutBean {
        reader.beginObject()

        // Each local starts as null, so a value still null after the loop means its key never
        // appeared, because explicit JSON nulls are rejected inside the loop.
        var createAccount: String? = null
        var memberId: String? = null
        var outboundCode: String? = null
        var outboundStatus: String? = null
        var sourceCode: String? = null
        var supplierId: String? = null
        var updateAccount: String? = null
        var warehouseId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, while an absent key throws
                // missingProperty later, so the two cases give different errors.
                0 -> createAccount = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createAccount", "createAccount", reader)
                1 -> memberId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberId", "memberId", reader)
                2 -> outboundCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("outboundCode", "outboundCode", reader)
                3 -> outboundStatus = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("outboundStatus", "outboundStatus", reader)
                4 -> sourceCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sourceCode", "sourceCode", reader)
                5 -> supplierId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("supplierId", "supplierId", reader)
                6 -> updateAccount = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updateAccount", "updateAccount", reader)
                7 -> warehouseId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("warehouseId", "warehouseId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the whole value are consumed, so the reader stays
                    // positioned at the next key; in {"x":{"a":[1]},"memberId":"m"} the nested
                    // object under x is skipped entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing checks run in argument order, so when both memberId and warehouseId are
        // absent the error names memberId.
        return OutBean(
                createAccount = createAccount ?: throw Util.missingProperty("createAccount",
                        "createAccount", reader),
                memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
                outboundCode = outboundCode ?: throw Util.missingProperty("outboundCode",
                        "outboundCode", reader),
                outboundStatus = outboundStatus ?: throw Util.missingProperty("outboundStatus",
                        "outboundStatus", reader),
                sourceCode = sourceCode ?: throw Util.missingProperty("sourceCode", "sourceCode",
                        reader),
                supplierId = supplierId ?: throw Util.missingProperty("supplierId", "supplierId",
                        reader),
                updateAccount = updateAccount ?: throw Util.missingProperty("updateAccount",
                        "updateAccount", reader),
                warehouseId = warehouseId ?: throw Util.missingProperty("warehouseId", "warehouseId",
                        reader)
        )
    }

    /**
     * A null bean is refused instead of being written as JSON null; non-null beans get all eight
     * keys, each written through the shared String adapter.
     */
    override fun toJson(writer: JsonWriter, value: OutBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createAccount")
        stringAdapter.toJson(writer, value.createAccount)
        writer.name("memberId")
        stringAdapter.toJson(writer, value.memberId)
        writer.name("outboundCode")
        stringAdapter.toJson(writer, value.outboundCode)
        writer.name("outboundStatus")
        stringAdapter.toJson(writer, value.outboundStatus)
        writer.name("sourceCode")
        stringAdapter.toJson(writer, value.sourceCode)
        writer.name("supplierId")
        stringAdapter.toJson(writer, value.supplierId)
        writer.name("updateAccount")
        stringAdapter.toJson(writer, value.updateAccount)
        writer.name("warehouseId")
        stringAdapter.toJson(writer, value.warehouseId)
        writer.endObject()
    }

    /**
     * The capacity of 29 matches the result's length: "GeneratedJsonAdapter(" is 21 characters,
     * "OutBean" is 7 and ")" is 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("OutBean").append(')')
    }
}
