/*
 * Converts a ScanBean to and from a JSON object with the four string keys id, number, date and
 * codeId. fromJson matches each key against options by position and reads every value through one
 * shared string adapter. It builds the bean only after the whole object has been consumed. toJson
 * writes the same four keys in a fixed order, and reading requires all four values to be present
 * and non-null.
 */
package com.syvefen.traceability.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ScanBean>() {
  /**
   * selectName returns an index into this list, so the order here must match the branches 0 to 3
   * in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options
      .of("id", "number", "date", "codeId")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ScanBean").append(')') }

  /**
   * Throws JsonDataException as soon as a known key holds JSON null, or after endObject if a key
   * never appeared. A repeated key overwrites its earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): ScanBean {
      var id: String? = null
      var number: String? = null
      var date: String? = null
      var codeId: String? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                  reader)

              1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                  "number", reader)

              2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                  "date", reader)

              3 -> codeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeId",
                  "codeId", reader)

              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return ScanBean(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          number = number ?: throw Util.missingProperty("number", "number", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          codeId = codeId ?: throw Util.missingProperty("codeId", "codeId", reader)
      )
  }

  /**
   * Rejects a null bean outright. Wrapping the adapter with nullSafe() handles null before this
   * method is reached.
   */
  override fun toJson(writer: JsonWriter, value: ScanBean?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("number")
      stringAdapter.toJson(writer, value.number)
      writer.name("date")
      stringAdapter.toJson(writer, value.date)
      writer.name("codeId")
      stringAdapter.toJson(writer, value.codeId)
      writer.endObject()
  }
}
