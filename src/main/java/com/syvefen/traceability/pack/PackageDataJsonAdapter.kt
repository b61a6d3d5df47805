/*
 * Reads and writes PackageData as a JSON object with seven keys, where only "list" may not be
 * null. fromJson collects each value into a local variable and keeps a bitmask that records
 * whether "list" was present. It then calls PackageData's Kotlin defaults constructor, found once
 * by reflection and cached in constructorRef, passing the values, the mask and a null marker.
 * toJson always writes all seven keys in declaration order.
 */
package com.syvefen.traceability.pack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PackageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PackageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "firstResult",
      "html", "list", "maxResults", "pageNo", "pageSize")

  /**
   * Shared by count, firstResult, maxResults, pageNo and pageSize. These accept JSON null or a
   * missing key, leaving the result null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "html")

  private val listOfPackageAdapter: JsonAdapter<List<Package>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Package::class.java), emptySet(),
      "list")

  override fun toString(): String {
    return "GeneratedJsonAdapter(PackageData)"
  }

  override fun fromJson(reader: JsonReader): PackageData {
    var result0: Int? = null
    var result1: Int? = null
    var result2: String? = null
    var result3: List<Package>? = null
    var result4: Int? = null
    var result5: Int? = null
    var result6: Int? = null
    // All bits start set. A set bit asks the defaults constructor to compute that parameter
    // instead of using the passed value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          result1 = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // Unlike the other six keys, an explicit null for "list" throws rather than being
          // stored.
          result3 = listOfPackageAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("list", "list", reader)
          // This clears bit 3, matching parameter index 3 (list): -1 and 0xfffffff7 gives
          // 0xfffffff7. If "list" is absent, bit 3 stays set and the constructor ignores the null
          // result3.
          mask0 = (0xfffffff7).toInt() and mask0
        }
        4 -> {
          result4 = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          result5 = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          result6 = nullableIntAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // The eight parameters plus the marker type select the Kotlin defaults constructor. The last
    // Int is the mask.
    val constructorResult:Constructor<PackageData> = this.constructorRef ?:
        PackageData::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
        java.lang.Integer::class.javaObjectType, String::class.java,
        java.util.List::class.java, java.lang.Integer::class.javaObjectType,
        java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Arguments follow the constructor's parameter order, and null fills the marker slot.
    return constructorResult.newInstance(
        result0,
        result1,
        result2,
        result3,
        result4,
        result5,
        result6,
        mask0,
        null)
  }

  /**
   * A null value throws NullPointerException before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: PackageData?) {
    if (value == null) {
      throw NullPointerException("value == null")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("firstResult")
    nullableIntAdapter.toJson(writer, value.firstResult)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value.html)
    writer.name("list")
    listOfPackageAdapter.toJson(writer, value.list)
    writer.name("maxResults")
    nullableIntAdapter.toJson(writer, value.maxResults)
    writer.name("pageNo")
    nullableIntAdapter.toJson(writer, value.pageNo)
    writer.name("pageSize")
    nullableIntAdapter.toJson(writer, value.pageSize)
    writer.endObject()
  }

  /**
   * Volatile, so a constructor cached by one thread is visible to others. Threads racing on the
   * first parse may each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<PackageData>? = null
}
