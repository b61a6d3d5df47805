/*
 * Converts an EncaseBean to and from JSON: an integer code, an optional nested EncaseData object,
 * and message and version strings. fromJson reads each key by its position in options and builds
 * the bean after the object ends. toJson writes the four keys in a fixed order. code, message and
 * version must be present and non-null, while data may be null or missing.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncaseBeanJsonAdapter(moshi: Moshi) : JsonAdapter<EncaseBean>() {
  val options: JsonReader.Options = JsonReader.Options
      .of("code", "data", "message", "version")

  /**
   * Each adapter is looked up once per adapter instance and reused for every read and write.
   * stringAdapter serves both message and version.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  /**
   * The nested object is read and written by whatever EncaseData adapter this Moshi provides, so
   * the rules for its fields live there.
   */
  val nullableEncaseDataAdapter: JsonAdapter<EncaseData?> =
      moshi.adapter(EncaseData::class.java, emptySet(), "data")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EncaseBean").append(')') }

  override fun fromJson(reader: JsonReader): EncaseBean {
      var code: Int? = null
      var data: EncaseData? = null
      var message: String? = null
      var version: String? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                  reader)

              // Both JSON null and a missing data key leave data null, which EncaseBean accepts
              // without a check.
              1 -> data = nullableEncaseDataAdapter.fromJson(reader)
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
      return EncaseBean(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          data = data,
          message = message ?: throw Util.missingProperty("message", "message", reader),
          version = version ?: throw Util.missingProperty("version", "version", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: EncaseBean?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("code")
      intAdapter.toJson(writer, value.code)
      writer.name("data")
      nullableEncaseDataAdapter.toJson(writer, value.data)
      writer.name("message")
      stringAdapter.toJson(writer, value.message)
      writer.name("version")
      stringAdapter.toJson(writer, value.version)
      writer.endObject()
  }
}
