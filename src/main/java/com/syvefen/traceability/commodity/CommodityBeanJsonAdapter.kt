/*
 * Converts a JSON object with the keys code, data, message and version to and from a CommodityBean
 * using Moshi. fromJson matches each key against options by index and hands its value to an
 * adapter obtained from the Moshi instance at construction. It builds the bean only after the
 * whole object has been read. toJson writes the same four keys in a fixed order.
 */
package com.syvefen.traceability.commodity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommodityBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommodityBean>() {
  /**
   * The order here fixes the indices selectName returns: code is 0, data 1, message 2 and version
   * 3, so reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", 
      "data", "message", "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  private val commodityDataAdapter: JsonAdapter<CommodityData> =
      moshi.adapter(CommodityData::class.java, emptySet(), "data")

  /**
   * Also reads and writes version; the last argument only names the property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CommodityBean").append(')') }

  override fun fromJson(reader: JsonReader): CommodityBean {
    var code: Int? = null
    var data: CommodityData? = null
    var message: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here rather than counting as absent; if a key
        // repeats, the later value overwrites the earlier one.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> data = commodityDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties are required, so any key never seen throws a missing-property error, but
    // only after the object has been fully consumed.
    return CommodityBean(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommodityBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order they had when read.
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    commodityDataAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
