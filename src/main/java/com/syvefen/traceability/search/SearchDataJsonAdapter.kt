/*
 * Converts SearchData to and from a JSON object of fourteen keys, all nullable strings except the
 * nullable isNewRecord flag and the non-null Long sourceCreateDate. fromJson reads keys in any
 * order into locals and clears one bit of mask0 for each key seen. It then builds the object
 * through the SearchData constructor that takes that mask, so keys missing from the JSON get the
 * class's default values rather than null. That constructor is found by reflection on the first
 * read and cached in constructorRef for later reads, while toJson writes all fourteen keys back in
 * a fixed order.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchData>() {
  /**
   * Positions in this list are both the case numbers in fromJson and the bit numbers cleared in
   * mask0, so reordering names requires changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attrSku", "brandName",
      "goodsTitle", "isNewRecord", "orderId", "warehouseName", "outboundCode", "outboundStatus",
      "sourceCode", "bindStatus", "sourceCodeId", "sourceCreateDate", "goodsPicture", "goodsCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attrSku")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewRecord")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceCreateDate")

  @Volatile
  private var constructorRef: Constructor<SearchData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SearchData").append(')') }

  public override fun fromJson(reader: JsonReader): SearchData {
    // 0L is what the constructor receives when the key is absent; bit 11 of mask0 then stays set,
    // which tells the constructor to use its default for this parameter instead.
    var sourceCreateDate_ = 0L
    reader.beginObject()
    // A cleared bit marks a constructor parameter read from JSON; set bits take their defaults.
    var mask0 = -1
    var attrSku: String? = null
    var brandName: String? = null
    var goodsTitle: String? = null
    var isNewRecord: Boolean? = null
    var orderId: String? = null
    var warehouseName: String? = null
    var outboundCode: String? = null
    var outboundStatus: String? = null
    var sourceCode: String? = null
    var bindStatus: String? = null
    var sourceCodeId: String? = null
    var goodsPicture: String? = null
    var goodsCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attrSku = nullableStringAdapter.fromJson(reader)
          // Case n clears bit n: 0xfffffffe clears bit 0, so JSON holding only attrSku leaves
          // mask0 at -2 and every other parameter defaulted. An explicit JSON null still clears
          // the bit and passes null rather than the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          brandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          goodsTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isNewRecord = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          warehouseName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          outboundCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          outboundStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          sourceCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          bindStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sourceCodeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // Unlike the other keys, a JSON null here throws, because the value feeds a primitive
          // long parameter.
          sourceCreateDate_ = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sourceCreateDate", "sourceCreateDate", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          goodsPicture = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          goodsCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
        // The parameter types must match the SearchData constructor exactly: the fourteen property
        // types in declaration order, then the Int mask and the marker type. If the class's
        // properties change without this list changing, getDeclaredConstructor throws
        // NoSuchMethodException.
        val constructor = SearchData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        // The trailing null fills the marker parameter, which only serves to select this
        // constructor's signature.
        constructor.newInstance(attrSku, brandName, goodsTitle, isNewRecord, orderId, warehouseName,
            outboundCode, outboundStatus, sourceCode, bindStatus, sourceCodeId, sourceCreateDate_,
            goodsPicture, goodsCode, mask0, null)
    } else {
        localConstructorRef.newInstance(attrSku, brandName, goodsTitle, isNewRecord, orderId,
            warehouseName, outboundCode, outboundStatus, sourceCode, bindStatus, sourceCodeId,
            sourceCreateDate_, goodsPicture, goodsCode, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SearchData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attrSku")
    nullableStringAdapter.toJson(writer, value.attrSku)
    writer.name("brandName")
    nullableStringAdapter.toJson(writer, value.brandName)
    writer.name("goodsTitle")
    nullableStringAdapter.toJson(writer, value.goodsTitle)
    writer.name("isNewRecord")
    nullableBooleanAdapter.toJson(writer, value.isNewRecord)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("warehouseName")
    nullableStringAdapter.toJson(writer, value.warehouseName)
    writer.name("outboundCode")
    nullableStringAdapter.toJson(writer, value.outboundCode)
    writer.name("outboundStatus")
    nullableStringAdapter.toJson(writer, value.outboundStatus)
    writer.name("sourceCode")
    nullableStringAdapter.toJson(writer, value.sourceCode)
    writer.name("bindStatus")
    nullableStringAdapter.toJson(writer, value.bindStatus)
    writer.name("sourceCodeId")
    nullableStringAdapter.toJson(writer, value.sourceCodeId)
    writer.name("sourceCreateDate")
    longAdapter.toJson(writer, value.sourceCreateDate)
    writer.name("goodsPicture")
    nullableStringAdapter.toJson(writer, value.goodsPicture)
    writer.name("goodsCode")
    nullableStringAdapter.toJson(writer, value.goodsCode)
    writer.endObject()
  }
}
