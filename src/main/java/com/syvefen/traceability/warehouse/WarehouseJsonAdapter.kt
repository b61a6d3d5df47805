/*
 * Converts JSON objects to and from Warehouse, whose fourteen fields are all nullable: thirteen
 * strings and the Boolean isNewRecord. Reading matches each key against a fixed list of names,
 * hands the value to the string or Boolean adapter that the Moshi instance supplies, and passes
 * every collected value to the Warehouse constructor by name. Writing emits the same fourteen
 * keys, always in alphabetical order. The adapter keeps no state between calls beyond its options
 * and delegate adapters.
 */
package com.syvefen.traceability.warehouse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WarehouseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Warehouse>() {

    /**
     * selectName returns a key's index in this list, and the branches in fromJson depend on that
     * index: "id" gives 7, "isNewRecord" gives 9, and an unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abbreviation", "address",
            "addressName", "areaId", "cityId", "code", "contacts", "id", "iphone", "isNewRecord",
            "provinceId", "supplierName", "type", "wareHouseName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "abbreviation")

    /**
     * Only isNewRecord uses this adapter, so a JSON string or number under that key makes the read
     * fail.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isNewRecord")

    /**
     * 31 is the exact length of the returned text: 21 characters of prefix, 9 of type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("Warehouse").append(')') }

    /**
     * A key repeated in the input overwrites the value read for it earlier; any key left out of
     * the input keeps its local at null.
     */
    override fun fromJson(reader: JsonReader): Warehouse {
        var abbreviation: String? = null
        var address: String? = null
        var addressName: String? = null
        var areaId: String? = null
        var cityId: String? = null
        var code: String? = null
        var contacts: String? = null
        var id: String? = null
        var iphone: String? = null
        var isNewRecord: Boolean? = null
        var provinceId: String? = null
        var supplierName: String? = null
        var type: String? = null
        var wareHouseName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> abbreviation = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> addressName = nullableStringAdapter.fromJson(reader)
                3 -> areaId = nullableStringAdapter.fromJson(reader)
                4 -> cityId = nullableStringAdapter.fromJson(reader)
                5 -> code = nullableStringAdapter.fromJson(reader)
                6 -> contacts = nullableStringAdapter.fromJson(reader)
                7 -> id = nullableStringAdapter.fromJson(reader)
                8 -> iphone = nullableStringAdapter.fromJson(reader)
                9 -> isNewRecord = nullableBooleanAdapter.fromJson(reader)
                10 -> provinceId = nullableStringAdapter.fromJson(reader)
                11 -> supplierName = nullableStringAdapter.fromJson(reader)
                12 -> type = nullableStringAdapter.fromJson(reader)
                13 -> wareHouseName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unknown key and skipValue then consumes its whole
                    // value, including any nested object or array, so that the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fourteen arguments are passed explicitly, so a key missing from the JSON becomes
        // null here rather than any constructor default; for example, {"id":"7"} yields a
        // Warehouse whose only non-null field is id.
        return Warehouse(
                abbreviation = abbreviation,
                address = address,
                addressName = addressName,
                areaId = areaId,
                cityId = cityId,
                code = code,
                contacts = contacts,
                id = id,
                iphone = iphone,
                isNewRecord = isNewRecord,
                provinceId = provinceId,
                supplierName = supplierName,
                type = type,
                wareHouseName = wareHouseName
        )
    }

    /**
     * Passing null throws instead of writing a JSON null, and each field is then written under its
     * key even when null, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: Warehouse?) {
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value.abbreviation)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("addressName")
        nullableStringAdapter.toJson(writer, value.addressName)
        writer.name("areaId")
        nullableStringAdapter.toJson(writer, value.areaId)
        writer.name("cityId")
        nullableStringAdapter.toJson(writer, value.cityId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("contacts")
        nullableStringAdapter.toJson(writer, value.contacts)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("iphone")
        nullableStringAdapter.toJson(writer, value.iphone)
        writer.name("isNewRecord")
        nullableBooleanAdapter.toJson(writer, value.isNewRecord)
        writer.name("provinceId")
        nullableStringAdapter.toJson(writer, value.provinceId)
        writer.name("supplierName")
        nullableStringAdapter.toJson(writer, value.supplierName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("wareHouseName")
        nullableStringAdapter.toJson(writer, value.wareHouseName)
        writer.endObject()
    }

}
