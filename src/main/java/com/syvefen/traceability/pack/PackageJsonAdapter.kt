/*
 * Converts Package objects to and from JSON objects with Moshi, field by field. One name table
 * maps the thirteen JSON keys to indexes. fromJson walks the object, sends each matched key to a
 * string, boolean or int adapter, and builds a Package from the collected values. toJson writes
 * the same thirteen keys in the same order. Keys that are missing leave their fields null, and
 * unknown keys are skipped.
 */
package com.syvefen.traceability.pack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PackageJsonAdapter(moshi: Moshi) : JsonAdapter<Package>() {
    /**
     * The order here must match the indexes in fromJson's when, because selectName returns a key's
     * position in this list; for example "id" gives 4 and "supplierName" gives 12.
     */
    private val options = JsonReader.Options.of("createDate", "createName", "goodsId", "goodsName", "id", "isHasGoods", "isNewRecord", "skuId",
            "sourceNumber", "sourcePackageCode", "sourcePackageName", "state", "supplierName")

    /**
     * This one adapter is shared by all eleven string fields in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createDate")

    /**
     * javaObjectType requests the boxed Boolean, so Moshi returns a null-tolerant adapter and a
     * JSON null becomes a Kotlin null instead of an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewRecord")

    /**
     * This boxes the type in the same way for sourceNumber, which is the only integer field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sourceNumber")

    override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("Package").append(')').toString()

    /**
     * Every local starts as null, so a key absent from the JSON leaves that Package field null,
     * and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Package {
        var createDate: String? = null
        var createName: String? = null
        var goodsId: String? = null
        var goodsName: String? = null
        var id: String? = null
        var isHasGoods: String? = null
        var isNewRecord: Boolean? = null
        var skuId: String? = null
        var sourceNumber: Int? = null
        var sourcePackageCode: String? = null
        var sourcePackageName: String? = null
        var state: String? = null
        var supplierName: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> createDate = nullableStringAdapter.fromJson(reader)
                1 -> createName = nullableStringAdapter.fromJson(reader)
                2 -> goodsId = nullableStringAdapter.fromJson(reader)
                3 -> goodsName = nullableStringAdapter.fromJson(reader)
                4 -> id = nullableStringAdapter.fromJson(reader)
                5 -> isHasGoods = nullableStringAdapter.fromJson(reader)
                6 -> isNewRecord = nullableBooleanAdapter.fromJson(reader)
                7 -> skuId = nullableStringAdapter.fromJson(reader)
                8 -> sourceNumber = nullableIntAdapter.fromJson(reader)
                9 -> sourcePackageCode = nullableStringAdapter.fromJson(reader)
                10 -> sourcePackageName = nullableStringAdapter.fromJson(reader)
                11 -> state = nullableStringAdapter.fromJson(reader)
                12 -> supplierName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Package(createDate, createName, goodsId, goodsName, id, isHasGoods, isNewRecord, skuId,
                sourceNumber, sourcePackageCode, sourcePackageName, state, supplierName)
    }

    /**
     * A null Package is rejected outright. Null fields reach the writer as JSON nulls, so whether
     * their keys appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Package?) {
        if (value == null) {
            throw NullPointerException("value was null")
        }
        writer.beginObject()
        writer.name("createDate")
        nullableStringAdapter.toJson(writer, value.createDate)
        writer.name("createName")
        nullableStringAdapter.toJson(writer, value.createName)
        writer.name("goodsId")
        nullableStringAdapter.toJson(writer, value.goodsId)
        writer.name("goodsName")
        nullableStringAdapter.toJson(writer, value.goodsName)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("isHasGoods")
        nullableStringAdapter.toJson(writer, value.isHasGoods)
        writer.name("isNewRecord")
        nullableBooleanAdapter.toJson(writer, value.isNewRecord)
        writer.name("skuId")
        nullableStringAdapter.toJson(writer, value.skuId)
        writer.name("sourceNumber")
        nullableIntAdapter.toJson(writer, value.sourceNumber)
        writer.name("sourcePackageCode")
        nullableStringAdapter.toJson(writer, value.sourcePackageCode)
        writer.name("sourcePackageName")
        nullableStringAdapter.toJson(writer, value.sourcePackageName)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("supplierName")
        nullableStringAdapter.toJson(writer, value.supplierName)
        writer.endObject()
    }
}
