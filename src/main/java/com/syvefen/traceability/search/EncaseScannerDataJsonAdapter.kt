/*
 * Maps JSON objects with the keys id, createDate, sourceCode, isNewRecord and count to
 * EncaseScannerData and back through Moshi. Every field is nullable, so fromJson accepts missing
 * or null values, and it records in a bit mask which keys actually appeared. It then builds the
 * object through the constructor that takes that mask. Absent keys fall back to the defaults
 * declared in EncaseScannerData, while keys present with a null value keep null. The constructor
 * lookup is cached in a volatile field for later calls.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EncaseScannerDataJsonAdapter(moshi: Moshi) : JsonAdapter<EncaseScannerData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createDate", "sourceCode",
      "isNewRecord", "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewRecord")

  /**
   * Filled on the first fromJson; if threads race, each looks up the same constructor and the last
   * write wins.
   */
  @Volatile
  private var constructorRef: Constructor<EncaseScannerData>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EncaseScannerData").append(')') }

  override fun fromJson(reader: JsonReader): EncaseScannerData {
    var id: String? = null
    var createDate: String? = null
    var sourceCode: String? = null
    var isNewRecord: Boolean? = null
    var count: String? = null
    // Starts with all bits set, which means every parameter takes its default; each key read
    // clears its own bit: id bit 0, createDate bit 1, sourceCode bit 2, isNewRecord bit 3 and
    // count bit 4.
    var mask: Int = -1 and 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = nullableStringAdapter.fromJson(reader)
            // The bit is cleared even when the value is JSON null, so an explicit null replaces
            // the default.
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            createDate = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            sourceCode = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            isNewRecord = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            count = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<EncaseScannerData> = this.constructorRef
        ?: EncaseScannerData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: JSON with only id and count leaves the mask at 0xffffffee, so createDate,
    // sourceCode and isNewRecord get their defaults; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        createDate,
        sourceCode,
        isNewRecord,
        count,
        mask,
        null
    )
  }

  /**
   * Every key is written in the same order as options, and null fields go to the nullable adapters
   * rather than being skipped here.
   */
  override fun toJson(writer: JsonWriter, value: EncaseScannerData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("createDate")
    nullableStringAdapter.toJson(writer, value.createDate)
    writer.name("sourceCode")
    nullableStringAdapter.toJson(writer, value.sourceCode)
    writer.name("isNewRecord")
    nullableBooleanAdapter.toJson(writer, value.isNewRecord)
    writer.name("count")
    nullableStringAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
