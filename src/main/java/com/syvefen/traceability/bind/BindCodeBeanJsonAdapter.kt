/*
 * Converts between a JSON object and BindCodeBean by reading and writing the single key "bindList"
 * and handing the array to a list adapter obtained from Moshi. Reading skips unrecognised keys and
 * throws if bindList is null or never appears. Writing emits exactly one key and refuses a null
 * bean.
 */
package com.syvefen.traceability.bind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class BindCodeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<BindCodeBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bindList")

  /**
   * Resolved once at construction from the given Moshi instance, so each element is converted by
   * whatever adapter Moshi supplies for BindCodeData.
   */
  private val listOfBindCodeDataAdapter: JsonAdapter<List<BindCodeData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BindCodeData::class.java),
      emptySet(), "bindList")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BindCodeBean").append(')') }

  override fun fromJson(reader: JsonReader): BindCodeBean {
    reader.beginObject()
    var bindList: List<BindCodeData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the position of "bindList" in options. An explicit JSON null fails here at
        // once rather than being treated as absent, and a repeated key keeps the last value.
        0 -> bindList = listOfBindCodeDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bindList", "bindList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, bindList is still null and turns into a missing-property error
    // here, after the whole object has been consumed.
    return BindCodeBean(
        bindList = bindList ?: throw Util.missingProperty("bindList", "bindList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BindCodeBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bindList")
    listOfBindCodeDataAdapter.toJson(writer, value.bindList)
    writer.endObject()
  }
}
