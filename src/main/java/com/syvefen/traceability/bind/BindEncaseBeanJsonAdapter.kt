/*
 * Converts between a JSON object and BindCodeBean-like wrapper BindEncaseBean, whose single key
 * "list" holds an array handled by a Moshi-provided adapter for List<BindEncaseData>. Reading
 * skips unrecognised keys and throws on a null or absent list. Writing emits only that key and
 * rejects a null bean.
 */
package com.syvefen.traceability.bind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class BindEncaseBeanJsonAdapter(moshi: Moshi) : JsonAdapter<BindEncaseBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * Resolved once at construction, so element conversion follows the adapter Moshi supplies for
   * BindEncaseData.
   */
  private val listOfBindEncaseDataAdapter: JsonAdapter<List<BindEncaseData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BindEncaseData::class.java),
      emptySet(), "list")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BindEncaseBean").append(')') }

  override fun fromJson(reader: JsonReader): BindEncaseBean {
    reader.beginObject()
    var list: List<BindEncaseData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "list", the only name in options. An explicit null fails here, and a repeated
        // key keeps the last value.
        0 -> list = listOfBindEncaseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "list", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A list that never appeared is reported as a missing property only after the object has been
    // fully read.
    return BindEncaseBean(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BindEncaseBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfBindEncaseDataAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
