/*
 * Converts a CommodityFiled to and from a JSON object with the keys title and data. title must be
 * a non-null string, while data may be null or absent. fromJson collects both values while walking
 * the object and checks title once the object is closed. toJson writes title, then data.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommodityFiledJsonAdapter(moshi: Moshi) : JsonAdapter<CommodityFiled>() {
  val options: JsonReader.Options = JsonReader.Options
      .of("title", "data")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * A separate nullable adapter lets data accept JSON null. fromJson leaves data null both when
   * its value is null and when the key is missing.
   */
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
    "data")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommodityFiled").append(')') }

  override fun fromJson(reader: JsonReader): CommodityFiled {
      var title: String? = null
      var data: String? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                  "title", reader)

              1 -> data = nullableStringAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Only title is checked here. For example, {"data":"x"} throws for the missing title, while
      // {"title":"t"} yields a result with data set to null.
      return CommodityFiled(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          data = data
      )
  }

  override fun toJson(writer: JsonWriter, value: CommodityFiled?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.name("data")
      nullableStringAdapter.toJson(writer, value.data)
      writer.endObject()
  }
}
