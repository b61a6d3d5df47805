/*
 * Converts SearchBean to and from a JSON object with the keys code, data, message and version,
 * using one Moshi adapter per value type: an Int adapter for code, a SearchData adapter for data
 * and a single String adapter shared by message and version. Reading fills local variables as keys
 * arrive in any order and builds the bean only after the closing brace, so required values are
 * checked once the whole object is consumed. Writing emits the four keys in a fixed order.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchBean>() {
  /**
   * The position of each name here is the number selectName returns, so this order must match the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
      "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val nullableSearchDataAdapter: JsonAdapter<SearchData?> =
      moshi.adapter(SearchData::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SearchBean").append(')') }

  public override fun fromJson(reader: JsonReader): SearchBean {
    var code: Int? = null
    var data: SearchData? = null
    var message: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for code, message or version throws unexpectedNull at once,
        // whereas data accepts null; a required key that never appears is reported instead by
        // missingProperty when the bean is built.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> data = nullableSearchDataAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        3 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchBean(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        data = data,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    nullableSearchDataAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
