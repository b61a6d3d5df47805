/*
 * Maps a flat JSON object of nine string fields to and from BindCodeData. Reading walks the object
 * once and matches each key against a fixed options table by index. Each value is held in a
 * nullable local, and only after endObject does it check that every field was present. An explicit
 * null fails as soon as it is read, while an absent key fails at construction. Unrecognised keys
 * are skipped. Writing emits all nine keys in the same order as the options table, and a null
 * BindCodeData throws.
 */
package com.syvefen.traceability.bind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class BindCodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<BindCodeData>() {
  /**
   * The order of names here fixes the indices in fromJson's when branches, from "bindBy" at 0 to
   * "supplierId" at 8. Inserting or reordering a name shifts every later branch and must be
   * mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bindBy", "bindStatus", "goodsId",
      "id", "sourceCode", "skuId", "sourcePackageCode", "state", "supplierId")

  /**
   * A single String adapter serves all nine fields. Its nullable result is turned into an
   * exception at each use, so no field can hold null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bindBy")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BindCodeData").append(')') }

  override fun fromJson(reader: JsonReader): BindCodeData {
    reader.beginObject()
    var bindBy: String? = null
    var bindStatus: String? = null
    var goodsId: String? = null
    var id: String? = null
    var sourceCode: String? = null
    var skuId: String? = null
    var sourcePackageCode: String? = null
    var state: String? = null
    var supplierId: String? = null
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 without consuming the name. This is why the -1
      // branch calls skipName before skipValue; for example, an extra key "remark" is dropped
      // together with its value.
      when (reader.selectName(options)) {
        0 -> bindBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindBy",
            "bindBy", reader)
        1 -> bindStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindStatus",
            "bindStatus", reader)
        2 -> goodsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId",
            "goodsId", reader)
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> sourceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceCode",
            "sourceCode", reader)
        5 -> skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId", "skuId",
            reader)
        6 -> sourcePackageCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourcePackageCode", "sourcePackageCode", reader)
        7 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        8 -> supplierId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplierId",
            "supplierId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so the first absent field in this list
    // is the one reported. For example, an object holding only "id" fails on bindBy.
    return BindCodeData(
        bindBy = bindBy ?: throw Util.missingProperty("bindBy", "bindBy", reader),
        bindStatus = bindStatus ?: throw Util.missingProperty("bindStatus", "bindStatus", reader),
        goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceCode = sourceCode ?: throw Util.missingProperty("sourceCode", "sourceCode", reader),
        skuId = skuId ?: throw Util.missingProperty("skuId", "skuId", reader),
        sourcePackageCode = sourcePackageCode ?: throw
            Util.missingProperty("sourcePackageCode", "sourcePackageCode", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        supplierId = supplierId ?: throw Util.missingProperty("supplierId", "supplierId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BindCodeData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written unconditionally because the stored values are non-null, so the output
    // always has all nine keys.
    writer.beginObject()
    writer.name("bindBy")
    stringAdapter.toJson(writer, value.bindBy)
    writer.name("bindStatus")
    stringAdapter.toJson(writer, value.bindStatus)
    writer.name("goodsId")
    stringAdapter.toJson(writer, value.goodsId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sourceCode")
    stringAdapter.toJson(writer, value.sourceCode)
    writer.name("skuId")
    stringAdapter.toJson(writer, value.skuId)
    writer.name("sourcePackageCode")
    stringAdapter.toJson(writer, value.sourcePackageCode)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("supplierId")
    stringAdapter.toJson(writer, value.supplierId)
    writer.endObject()
  }
}
