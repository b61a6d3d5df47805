/*
 * Converts a JSON object with nine keys to and from a Commodity. fromJson matches keys by index,
 * sends all eight string values through one shared nullable-string adapter and isNewRecord through
 * a boolean adapter, then constructs the Commodity directly once the object ends. Only isNewRecord
 * is required; every string property may be missing or null and then stays null. toJson writes all
 * nine keys in the order of options.
 */
package com.syvefen.traceability.commodity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommodityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Commodity>() {
  /**
   * Indices 0 to 8 follow this order and must stay in step with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attrSku",
      "brandName", "code", "id", "isNewRecord", "pictureList", "reserve", "skuId",
      "title")

  /**
   * Shared by every string property; the name passed only labels errors and has no effect on which
   * field is read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attrSku")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isNewRecord")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Commodity").append(')') }

  override fun fromJson(reader: JsonReader): Commodity {
    var attrSku: String? = null
    var brandName: String? = null
    var code: String? = null
    var id: String? = null
    var isNewRecord: Boolean? = null
    var pictureList: String? = null
    var reserve: String? = null
    var skuId: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Missing and explicit-null strings both end up as null, so the two cases cannot be told
        // apart after parsing.
        0 -> attrSku = nullableStringAdapter.fromJson(reader)
        1 -> brandName = nullableStringAdapter.fromJson(reader)
        2 -> code = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableStringAdapter.fromJson(reader)
        // A JSON null here throws at once, while an absent key fails only later, when the
        // Commodity is built.
        4 -> isNewRecord = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewRecord",
            "isNewRecord", reader)
        5 -> pictureList = nullableStringAdapter.fromJson(reader)
        6 -> reserve = nullableStringAdapter.fromJson(reader)
        7 -> skuId = nullableStringAdapter.fromJson(reader)
        8 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults are involved, so the primary constructor is called directly, and an absent
    // isNewRecord is the only way construction fails.
    return Commodity(
        attrSku = attrSku,
        brandName = brandName,
        code = code,
        id = id,
        isNewRecord = isNewRecord ?: throw Util.missingProperty("isNewRecord", "isNewRecord",
            reader),
        pictureList = pictureList,
        reserve = reserve,
        skuId = skuId,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: Commodity?) {
    // A null Commodity throws before anything is written, so the writer is left unchanged.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attrSku")
    nullableStringAdapter.toJson(writer, value.attrSku)
    writer.name("brandName")
    nullableStringAdapter.toJson(writer, value.brandName)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("isNewRecord")
    booleanAdapter.toJson(writer, value.isNewRecord)
    writer.name("pictureList")
    nullableStringAdapter.toJson(writer, value.pictureList)
    writer.name("reserve")
    nullableStringAdapter.toJson(writer, value.reserve)
    writer.name("skuId")
    nullableStringAdapter.toJson(writer, value.skuId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
