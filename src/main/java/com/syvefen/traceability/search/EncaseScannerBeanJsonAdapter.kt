/*
 * Maps JSON objects with the keys code, data, message and version to EncaseScannerBean and back,
 * using Moshi's reader and writer. fromJson gathers each value into a local variable through an
 * adapter taken from the Moshi instance, and builds the bean only after the object closes. toJson
 * writes all four names in a fixed order. code, message and version must be present and non-null,
 * while data may be missing or null.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncaseScannerBeanJsonAdapter(moshi: Moshi) : JsonAdapter<EncaseScannerBean>() {
  /**
   * selectName returns the index of the matching name in this list, so the when branches 0 to 3
   * depend on this order; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
      "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val nullableEncaseScannerDataAdapter: JsonAdapter<EncaseScannerData?> =
      moshi.adapter(EncaseScannerData::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Capacity 39 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 17 for the
   * type name and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EncaseScannerBean").append(')') }

  override fun fromJson(reader: JsonReader): EncaseScannerBean {
    var code: Int? = null
    var data: EncaseScannerData? = null
    var message: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once here; a repeated key just overwrites the earlier
        // value, so the last one wins.
        0 -> code = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> data = nullableEncaseScannerDataAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("message", "message", reader)
        3 -> version = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only detected here, after the whole object is read, so a missing code is
    // reported even when every other field was fine.
    return EncaseScannerBean(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        data = data,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EncaseScannerBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    nullableEncaseScannerDataAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
