/*
 * Converts SearchPackageBean to and from a JSON object with the keys code, data, message and
 * version, delegating data to the Moshi adapter for SearchPackageData and sharing one String
 * adapter between message and version. fromJson collects values into locals as keys arrive in any
 * order, skips unknown keys, and constructs the bean after the object closes. toJson writes the
 * same four keys in a fixed order.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchPackageBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchPackageBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
      "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val nullableSearchPackageDataAdapter: JsonAdapter<SearchPackageData?> =
      moshi.adapter(SearchPackageData::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchPackageBean").append(')') }

  public override fun fromJson(reader: JsonReader): SearchPackageBean {
    var code: Int? = null
    var data: SearchPackageData? = null
    var message: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code, message or version throws unexpectedNull at once, and a missing
        // key is reported by missingProperty when the bean is built; a repeated key keeps its last
        // value.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> data = nullableSearchPackageDataAdapter.fromJson(reader)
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
    return SearchPackageBean(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        data = data,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchPackageBean?) {
    // Null is refused here rather than written as JSON null; callers that need null output go
    // through nullSafe(), which handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    nullableSearchPackageDataAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
