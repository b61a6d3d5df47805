/*
 * Converts a JSON object with the keys count, firstResult, html, list, maxResults, pageNo and
 * pageSize to and from CommodityData. fromJson keeps each value in a nullable local and records in
 * a bitmask whether list appeared. It then builds the object through a reflected constructor that
 * takes the seven values, that mask and a marker, so the class's own default for list applies when
 * the key is absent. The constructor is looked up on first use and cached in constructorRef.
 * toJson writes all seven keys in a fixed order.
 */
package com.syvefen.traceability.commodity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommodityDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommodityData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", 
      "firstResult", "html", "list", "maxResults", "pageNo", "pageSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "html")

  /**
   * This is the only nullable value here: list may be JSON null or absent, and neither raises an
   * error.
   */
  private val nullableListOfCommodityAdapter: JsonAdapter<List<Commodity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Commodity::class.java),
      emptySet(), "list")

  // Cached synthetic constructor that applies defaults for absent parameters.
  @Volatile
  private var constructorRef: Constructor<CommodityData>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CommodityData").append(')') }

  override fun fromJson(reader: JsonReader): CommodityData {
    // Each set bit marks a constructor parameter as absent so its default is used; starting at -1
    // marks all as absent, and only the list branch ever clears a bit.
    var mask0 = -1
    var count: Int? = null
    var firstResult: Int? = null
    var html: String? = null
    var commodityList: List<Commodity>? = null
    var maxResults: Int? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> firstResult = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstResult",
            "firstResult", reader)
        2 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html",
            reader)
        3 -> {
          commodityList = nullableListOfCommodityAdapter.fromJson(reader)
          // Mark the list parameter (bit 3) as present.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> maxResults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxResults",
            "maxResults", reader)
        5 -> pageNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNo", "pageNo",
            reader)
        6 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the constructor exactly: seven property types, then an Int
    // for the mask and the marker type that ends the defaults constructor.
    val localConstructor: Constructor<CommodityData> = this.constructorRef ?:
        CommodityData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the lookup order; the required ints and html throw if they were never read,
    // commodityList may be null, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        count ?: throw Util.missingProperty("count", "count", reader),
        firstResult ?: throw Util.missingProperty("firstResult", "firstResult", reader),
        html ?: throw Util.missingProperty("html", "html", reader),
        commodityList,
        maxResults ?: throw Util.missingProperty("maxResults", "maxResults", reader),
        pageNo ?: throw Util.missingProperty("pageNo", "pageNo", reader),
        pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CommodityData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("firstResult")
    intAdapter.toJson(writer, value.firstResult)
    writer.name("html")
    stringAdapter.toJson(writer, value.html)
    writer.name("list")
    // A null list goes to the nullable adapter instead of being rejected, unlike a null
    // CommodityData.
    nullableListOfCommodityAdapter.toJson(writer, value.list)
    writer.name("maxResults")
    intAdapter.toJson(writer, value.maxResults)
    writer.name("pageNo")
    intAdapter.toJson(writer, value.pageNo)
    writer.name("pageSize")
    intAdapter.toJson(writer, value.pageSize)
    writer.endObject()
  }
}
