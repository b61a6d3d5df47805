/*
 * Converts an EncaseData to and from JSON with four optional keys: three strings and a Boolean
 * isNewRecord. fromJson records which keys appeared in a bitmask and passes that mask to
 * EncaseData's default-argument constructor, which is found by reflection and then cached. As a
 * result, absent keys take the class's declared defaults, while keys present with JSON null become
 * null. toJson writes all four properties in a fixed order.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EncaseDataJsonAdapter(moshi: Moshi) : JsonAdapter<EncaseData>() {
  val options: JsonReader.Options = JsonReader.Options
      .of("id", "createDate", "packingCode", "isNewRecord")

  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
    "isNewRecord")

  /**
   * Holds the cached reflective constructor. It is volatile so that a lookup stored by one thread
   * is visible to others. Two threads racing here may each look it up, but each stores an
   * equivalent constructor.
   */
  @Volatile
  var constructorRef: Constructor<EncaseData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EncaseData").append(')') }

  override fun fromJson(reader: JsonReader): EncaseData {
    var id: String? = null
    var createDate: String? = null
    var packingCode: String? = null
    var isNewRecord: Boolean? = null
    // All bits start set, meaning every parameter uses its default, and each key found clears its
    // own bit: bit 0 for id, 1 for createDate, 2 for packingCode and 3 for isNewRecord. For
    // example, if only id and isNewRecord are present, -1 and 0xfffffffe and 0xfffffff7 gives
    // 0xfffffff6. That leaves createDate and packingCode on their defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          createDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          packingCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isNewRecord = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor: Constructor<EncaseData>? = constructorRef
    if (localConstructor == null) {
      // The parameter list is the four properties, then the Int mask, then the marker type. If
      // EncaseData has no constructor with exactly this signature, getDeclaredConstructor throws
      // NoSuchMethodException.
      localConstructor = EncaseData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The trailing null fills the marker parameter, and the mask decides which of the four values
    // are replaced by defaults.
    return localConstructor!!.newInstance(
        id,
        createDate,
        packingCode,
        isNewRecord,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EncaseData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("createDate")
    nullableStringAdapter.toJson(writer, value.createDate)
    writer.name("packingCode")
    nullableStringAdapter.toJson(writer, value.packingCode)
    writer.name("isNewRecord")
    nullableBooleanAdapter.toJson(writer, value.isNewRecord)
    writer.endObject()
  }
}
